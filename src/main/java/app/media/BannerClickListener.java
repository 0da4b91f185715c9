/*
 * Handles taps on banner pictures and, for an instance built from a class name, renders a
 * "Name{field=value, ...}" text; the kind field picks which of these an instance does. Each
 * constructor fills first, second and third with different types, so a method works only on an
 * instance made by the matching constructor. A tap casts the item to a picture, reports it through
 * c_2.k when first is "4", then opens the picture's link from the owner's context. The class-name
 * form keeps a chain of value holders whose head is a blank sentinel, and toString walks that
 * chain.
 */
package app.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import adapter.BaseItemAdapter;

import app.ui.MineFragment;
import app.util.ToastUtils;
import app.vod.list.HomeMultiAdapter;

import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.data.AppDataBase_Impl;
import com.priletec.shiguang.player.controller.VodControllerOriginal;
import com.youth.banner.listener.OnBannerListener;

import java.util.Arrays;

public final class BannerClickListener implements OnBannerListener {
    // Selects which of the shared behaviours this instance carries.
    public final int kind;
    /**
     * Depending on the constructor: a string compared with "4" on tap, the database, or the class
     * name.
     */
    public final Object first;
    /**
     * Depending on the constructor: a string passed on when a tap is reported, the insert adapter,
     * or the sentinel head of the holder chain.
     */
    public final Object second;
    /**
     * Depending on the constructor: the banner owner, the delete adapter, or a holder-chain
     * reference that starts out equal to the head.
     */
    public Object third;

    /**
     * The owner is the screen part that shows the banner (the player controller, a list adapter,
     * a fragment or an activity); a tapped link opens from its context.
     */
    public BannerClickListener(Object owner, String str, String str2, int i) {
        this.kind = i;
        this.third = owner;
        this.first = str;
        this.second = str2;
    }

    /**
     * The three branches do the same work: a null item is ignored, the id report runs only when
     * first equals "4", and a null or empty link opens nothing. For example, with first "3" the
     * report is skipped and only the link is opened.
     */
    @Override
    public void OnBannerClick(Object obj, int i) {
        switch (this.kind) {
            case 2:
                AdvPics advPics = (AdvPics) obj;
                if (advPics != null) {
                    if (TextUtils.equals("4", (String) this.first)) {
                        String id = advPics.getId();
                        com.bumptech.glide.c_2.k((String) this.second, id, "2");
                    }
                    String link = advPics.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        // contextOf can give null, for an owner of another type or for a fragment
                        // that has no context.
                        ToastUtils.openLink(contextOf(this.third), link);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                AdvPics advPics2 = (AdvPics) obj;
                if (advPics2 != null) {
                    if (TextUtils.equals("4", (String) this.first)) {
                        String id2 = advPics2.getId();
                        com.bumptech.glide.c_2.k((String) this.second, id2, "2");
                    }
                    String link2 = advPics2.getLink();
                    if (!TextUtils.isEmpty(link2)) {
                        ToastUtils.openLink(contextOf(this.third), link2);
                        return;
                    }
                    return;
                }
                return;
            default:
                AdvPics advPics3 = (AdvPics) obj;
                if (advPics3 != null) {
                    if (TextUtils.equals("4", (String) this.first)) {
                        String id3 = advPics3.getId();
                        com.bumptech.glide.c_2.k((String) this.second, id3, "2");
                    }
                    String link3 = advPics3.getLink();
                    if (!TextUtils.isEmpty(link3)) {
                        ToastUtils.openLink(contextOf(this.third), link3);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1: {
                // Renders "ClassName{name=value, ...}" from the chain of value holders.
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.first);
                builder.append('{');
                // Starts after the sentinel head, which carries no name or value, so an empty
                // chain gives "Name{}".
                ValueHolder holder = (ValueHolder) ((ValueHolder) this.second).next;
                String separator = "";
                while (holder != null) {
                    Object value = holder.value;
                    boolean isDerivedHolder = holder instanceof com.google.common.base.p_2;
                    builder.append(separator);
                    String name = (String) holder.name;
                    // A holder without a name prints only its value, as in "Point{x=1, 2}".
                    if (name != null) {
                        builder.append(name);
                        builder.append('=');
                    }
                    // Arrays, primitive ones included, are wrapped in a one-element array and the
                    // outer brackets cut off: int[]{1, 2} gives "[[1, 2]]", which is cut to "[1,
                    // 2]".
                    if (value != null && value.getClass().isArray()) {
                        String arrayText = Arrays.deepToString(new Object[]{value});
                        builder.append(arrayText, 1, arrayText.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    holder = (ValueHolder) holder.next;
                    // The separator is empty only before the first entry, giving "x=1" and then ",
                    // y=null".
                    separator = ", ";
                }
                return builder.append('}').toString();
            }
            default:
                // Other kinds fall back to Object's default text.
                return super.toString();
        }
    }

    /**
     * Database form: kind 0, holding the database together with an insert adapter and a delete
     * adapter.
     */
    public BannerClickListener(AppDataBase_Impl appDataBase_Impl) {
        this.kind = 0;
        this.first = appDataBase_Impl;
        this.second = new RecordInsertAdapter(appDataBase_Impl, 2);
        this.third = new RecordDeleteAdapter(appDataBase_Impl, 3);
        new RecordQueryAdapter(appDataBase_Impl, 2);
        new RecordQueryAdapter(appDataBase_Impl, 3);
    }

    /**
     * Starts the holder chain with a fresh sentinel that serves as both the head and the current
     * end.
     */
    public BannerClickListener(String className) {
        this.kind = 1;
        this.second = new ValueHolder();
        this.third = this.second;
        this.first = className;
    }

    /**
     * The context of the screen a banner is on: the owner itself (an activity), or the context of
     * the fragment, view or list adapter that shows the banner.
     */
    private static Context contextOf(Object owner) {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getContext();
        }
        if (owner instanceof View) {
            return ((View) owner).getContext();
        }
        // An owner of any other type gives null.
        return owner instanceof BaseItemAdapter ? ((BaseItemAdapter) owner).context : null;
    }
}
