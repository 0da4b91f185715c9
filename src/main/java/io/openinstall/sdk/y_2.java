/*
 * Dispatches one click to one of three behaviours chosen by kind; any kind other than 1 or 2 runs
 * the select-all branch. Each branch casts host, view and extra to the types that kind expects, so
 * an instance built with mismatched values fails on its first click with a ClassCastException.
 */
package io.openinstall.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cc.vod.film.R;

import com.priletec.shiguang.bean.Video;

import java.util.List;
import java.util.regex.Pattern;

import app.dispatch.RefreshListener;
import app.ui.ActivityNavigator;
import app.ui.VodActionClickListener;
import app.util.ToastUtils;
import app.vod.list.CupItemAdapter;
import dialog.AdDialog;
import m2.ActionCallback;

/**
 * A click handler of the app (not of the OpenInstall SDK) whose kind picks the control:
 * 1 the save button of the phone-number dialog (host: the dialog's RefreshListener, view: the
 * number field, extra: the dialog), 2 the sort icon of the episode grid pop-up and 3 "select all"
 * of the download pop-up (host: the detail page, view: the icon, extra: the pop-up's adapter).
 */
public final class y_2 implements View.OnClickListener {
    public final Object host;
    public final View view;
    public final Object extra;
    public final int kind;

    public y_2(Object host, View view, Object extra, int kind) {
        this.host = host;
        this.view = view;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                String phone = ((EditText) view).getText().toString().trim();
                // Pattern.matches needs the whole text to match: an optional plus sign with
                // digits, then 1, a digit from 3 to 9 and nine more digits, eleven digits in all
                // without the prefix.
                if (!Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", phone)) {
                    ToastUtils.show("请输入正确的手机号码~!");
                    return;
                }
                // PrefUtils takes the value first and the key second.
                kotlin.collections.PrefUtils.put(phone, "dy_recharge_phone_num");
                AdDialog dialog = (AdDialog) extra;
                // Dismissed only while showing, and always before the confirm action runs.
                if (dialog.showing) {
                    dialog.dismiss();
                }
                ((ActionCallback) ((RefreshListener) host).target).onLogoutClick();
                return;
            }
            case 2: {
                // The same toggle as the page's own sort icon; the grid shows the same list, so it
                // only has to be redrawn.
                ActivityNavigator page = (ActivityNavigator) host;
                // Runs before the icon is set, so the icon reads page.sortDesc after the page has
                // handled the click; true shows the up arrow, false the down arrow.
                new VodActionClickListener(page, 10).onClick(v);
                ((ImageView) view).setImageResource(page.sortDesc ? R.drawable.icon_video_sort_up : R.drawable.icon_video_sort_down);
                ((CupItemAdapter) extra).notifyDataSetChanged();
                return;
            }
            default: {
                CupItemAdapter adapter = (CupItemAdapter) extra;
                List<Video> videos = adapter.data;
                // An empty list counts as not all selected, so the click only turns the icon to
                // the checked picture and changes nothing else.
                boolean allSelected = !videos.isEmpty();
                for (Video video : videos) {
                    allSelected &= video.downloadSelected;
                }
                // All checked unchecks every episode; otherwise every episode gets checked.
                for (Video video : videos) {
                    // With three episodes of which two are checked, allSelected ends false and all
                    // three become checked; the icon then shows the checked picture.
                    video.downloadSelected = !allSelected;
                }
                ((ImageView) view).setImageResource(!allSelected ? R.drawable.icon_set_true : R.drawable.icon_set_false);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
