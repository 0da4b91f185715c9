/*
 * Plays one of three roles, chosen by mode. It can be a banner page listener that records each
 * shown ad once per host, or a binder of an ad dialog's texts and clicks. The no-argument instance
 * is a client that fetches an OUID over the OpenID binder. The fields are reused differently in
 * each role. OpenIdConnection must fill service before getOuid can run.
 */
package app.openid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import aidl.OpenIdProxy;
import aidl.OpenIdService;

import cc.vod.film.R;

import click.BackClickListener;

import com.bumptech.glide.c_2;
import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.player.controller.VodControllerOriginal;
import com.priletec.shiguang.ui.activity.CupDetailActivity;
import com.youth.banner.listener.OnPageChangeListener;

import app.log.LogHelper;

import dialog.AdDialog;
import dialog.AdViewBinder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.vod.list.HomeMultiAdapter;

import listener.DialogClickListener;

import app.vod.list.HomeModuleAdapter;
import app.ui.ChannelCategoryFragment;
import app.ui.MineFragment;

public final class BannerTracker implements OnPageChangeListener, AdViewBinder {
    /**
     * In banner modes, a one-element boolean array shared with the host, which re-arms it. In mode
     * 4 it is the link text. In the no-argument form it is the OpenIdService that OpenIdConnection
     * sets.
     */
    public Object service;
    /**
     * The host whose dedup list is updated, cast to a type chosen by mode. In mode 4 it is the
     * activity, and in the no-argument form an OpenIdConnection pointing back to this tracker.
     */
    public final Object context;
    /**
     * Banner modes record only when this equals "4". Mode 4 shows it as the title. getOuid fills
     * it with the app's package name when it is empty.
     */
    public String packageName;
    /**
     * Banner modes prefix dedup entries with it, and mode 4 shows it as the content. getOuid
     * caches the hex SHA-1 of the signing certificate here.
     */
    public String signature;
    /**
     * Banner modes index this ArrayList of AdvPics by page position. In mode 4 it is a target
     * string. In the no-argument form it is the monitor that OpenIdConnection notifies.
     */
    public final Object advPics;

    @Override
    public void onPageSelected(int position) {
        // Each case repeats the same steps against a different host list. It takes the id of the
        // ad at the selected position. Only when packageName is "4" and the entry signature + ","
        // + id is absent from the list does it call c_2.k and add the entry. With tag "home" and
        // id "17" the entry is "home,17", and selecting that page again does nothing.
        switch (mode) {
            case 0:
            default:
                LogHelper.logValue(position, "onPageSelected position: ", "****");

                String name0 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                if (TextUtils.equals("4", packageName)) {
                    MineFragment fragment0 = (MineFragment) context;
                    // Checking before adding keeps c_2.k to at most one call per entry for as long
                    // as that entry stays in the host's list.
                    if (!fragment0.pendingList.contains(signature + "," + name0)) {
                        c_2.k(signature, name0, "1");
                        fragment0.pendingList.add(signature + "," + name0);
                    }
                }
                break;
            case 1: {
                LogHelper.logValue(position, "onPageSelected position: ", "****");
                String name1 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                if (TextUtils.equals("4", packageName)) {
                    VodControllerOriginal player = (VodControllerOriginal) context;
                    if (!player.adList.contains(signature + "," + name1)) {
                        c_2.k(signature, name1, "1");
                        player.adList.add(signature + "," + name1);
                    }
                }
            }   break;
            case 2: {
                LogHelper.logValue(position, "onPageSelected position: ", "****");
                String name2 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                if (TextUtils.equals("4", packageName)) {
                    CupDetailActivity activity2 = (CupDetailActivity) context;
                    if (!activity2.adList.contains(signature + "," + name2)) {
                        c_2.k(signature, name2, "1");
                        activity2.adList.add(signature + "," + name2);
                    }
                }
            }   break;
            case 3: {
                LogHelper.logValue(position, "onPageSelected position: ", "****");
                String name3 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                if (TextUtils.equals("4", packageName)) {
                    HomeMultiAdapter adapter = (HomeMultiAdapter) context;
                    if (!adapter.banners.contains(signature + "," + name3)) {
                        c_2.k(signature, name3, "1");
                        adapter.banners.add(signature + "," + name3);
                    }
                }
            }   break;
            case 5: {
                LogHelper.logValue(position, "onPageSelected position: ", "****");
                String name5 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                if (TextUtils.equals("4", packageName)) {
                    ChannelCategoryFragment fragment5 = (ChannelCategoryFragment) context;
                    if (!fragment5.vodList.contains(signature + "," + name5)) {
                        c_2.k(signature, name5, "1");
                        fragment5.vodList.add(signature + "," + name5);
                    }
                }
            }   break;
            case 6: {
                LogHelper.logValue(position, "onPageSelected position: ", "****");
                String name6 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                if (TextUtils.equals("4", packageName)) {
                    HomeModuleAdapter fragment6 = (HomeModuleAdapter) context;
                    if (!fragment6.reportedAds.contains(signature + "," + name6)) {
                        c_2.k(signature, name6, "1");
                        fragment6.reportedAds.add(signature + "," + name6);
                    }
                }
            }   break;
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {
        // Does the same recording as onPageSelected, but gated by the shared flag. Only the first
        // scroll callback after the host sets flag[0] to true looks at the ad at the scroll
        // position. The flag is then cleared, so later scroll frames skip the check.
        switch (mode) {
            case 0:
            default: {
                LogHelper.logValue(position, "onPageScrolled  position: ", "****");
                boolean[] scrolling0 = (boolean[]) service;
                if (scrolling0[0]) {
                    String name0 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                    if (TextUtils.equals("4", packageName)) {
                        MineFragment fragment0 = (MineFragment) context;
                        if (!fragment0.pendingList.contains(signature + "," + name0)) {
                            c_2.k(signature, name0, "1");
                            fragment0.pendingList.add(signature + "," + name0);
                        }
                    }
                    // The flag is cleared even when packageName is not "4" or the entry already
                    // existed, so each arming allows exactly one check.
                    scrolling0[0] = false;
                }
            }   break;

            case 1: {
                LogHelper.logValue(position, "onPageScrolled  position: ", "****");
                boolean[] scrolling1 = (boolean[]) service;
                if (scrolling1[0]) {
                    String name1 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                    if (TextUtils.equals("4", packageName)) {
                        VodControllerOriginal player = (VodControllerOriginal) context;
                        if (!player.adList.contains(signature + "," + name1)) {
                            c_2.k(signature, name1, "1");
                            player.adList.add(signature + "," + name1);
                        }
                    }
                    scrolling1[0] = false;
                }

            }   break;
            case 2: {
                LogHelper.logValue(position, "onPageScrolled  position: ", "****");
                boolean[] scrolling2 = (boolean[]) service;
                if (scrolling2[0]) {
                    String name2 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                    if (TextUtils.equals("4", packageName)) {
                        CupDetailActivity activity2 = (CupDetailActivity) context;
                        if (!activity2.adList.contains(signature + "," + name2)) {
                            c_2.k(signature, name2, "1");
                            activity2.adList.add(signature + "," + name2);
                        }
                    }
                    scrolling2[0] = false;
                }

            }   break;
            case 3: {
                LogHelper.logValue(position, "onPageScrolled  position: ", "****");
                boolean[] scrolling3 = (boolean[]) service;
                if (scrolling3[0]) {
                    String name3 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                    if (TextUtils.equals("4", packageName)) {
                        HomeMultiAdapter adapter = (HomeMultiAdapter) context;
                        if (!adapter.banners.contains(signature + "," + name3)) {
                            c_2.k(signature, name3, "1");
                            adapter.banners.add(signature + "," + name3);
                        }
                    }
                    scrolling3[0] = false;
                }
            }   break;
            case 5: {
                LogHelper.logValue(position, "onPageScrolled  position: ", "****");
                boolean[] scrolling5 = (boolean[]) service;
                if (scrolling5[0]) {
                    String name5 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                    if (TextUtils.equals("4", packageName)) {
                        ChannelCategoryFragment fragment5 = (ChannelCategoryFragment) context;
                        if (!fragment5.vodList.contains(signature + "," + name5)) {
                            c_2.k(signature, name5, "1");
                            fragment5.vodList.add(signature + "," + name5);
                        }
                    }
                    scrolling5[0] = false;
                }
            }   break;
            case 6: {
                LogHelper.logValue(position, "onPageScrolled  position: ", "****");
                boolean[] scrolling6 = (boolean[]) service;
                if (scrolling6[0]) {
                    String name6 = ((ArrayList<AdvPics>)advPics).get(position).getId();
                    if (TextUtils.equals("4", packageName)) {
                        HomeModuleAdapter fragment6 = (HomeModuleAdapter) context;
                        if (!fragment6.reportedAds.contains(signature + "," + name6)) {
                            c_2.k(signature, name6, "1");
                            fragment6.reportedAds.add(signature + "," + name6);
                        }
                    }
                    scrolling6[0] = false;
                }
            }   break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Every mode only logs the new scroll state; nothing is recorded here.
        switch (mode) {
            case 0:
            default:
                LogHelper.logValue(state, "onPageScrollStateChanged state: ", "****");
                break;
            case 1:
                LogHelper.logValue(state, "onPageScrollStateChanged state: ", "****");
                break;
            case 2:
                LogHelper.logValue(state, "onPageScrollStateChanged state: ", "****");
                break;
            case 3:
                LogHelper.logValue(state, "onPageScrollStateChanged state: ", "****");
                break;
            case 5:
                LogHelper.logValue(state, "onPageScrollStateChanged state: ", "****");
                break;
            case 6:
                LogHelper.logValue(state, "onPageScrollStateChanged state: ", "****");
                break;
        }
    }

    /**
     * Builds the OpenID client form. advPics becomes a fresh lock object, and context becomes an
     * OpenIdConnection bound to this instance, so connecting it fills service. packageName and
     * signature start as null, so getOuid derives them.
     */
    public BannerTracker() {
        service = null;
        packageName = null;
        signature = null;
        advPics = new Object();
        context = new OpenIdConnection(this);
        mode = 0;
    }

    /**
     * Banner form. scrolling is the flag array shared with the host, name is the value tested
     * against "4" and tag is the dedup prefix. mode picks the host type: 0 or any unlisted value
     * means MineFragment, 1 VodControllerOriginal, 2 CupDetailActivity, 3 HomeMultiAdapter, 5
     * ChannelCategoryFragment and 6 HomeModuleAdapter.
     */
    public BannerTracker(Object context, boolean[] scrolling, ArrayList advPics, String name, String tag, int mode) {
        this.service = scrolling;
        this.packageName = name;
        this.signature = tag;
        this.advPics = advPics;
        this.context = context;
        this.mode = mode;
    }

    // Selects the kind of host this instance works for.
    public final int mode;

    /**
     * Dialog form, always mode 4. title, content and linkName become the dialog's texts, while
     * target is kept in advPics and the activity in context.
     */
    public BannerTracker(String title, String content, String linkName, String target, AppCompatActivity activity) {
        packageName = title;
        signature = content;
        service = linkName;
        advPics = target;
        context = activity;
        mode = 4;
    }

    @Override
    public void bindView(AdDialog dialog, View view) {
        // The inflated layout must contain all four ids: findViewById returns null for a missing
        // one, and setText would then throw.
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        TextView link = (TextView) view.findViewById(R.id.tv_link_name);
        TextView positive = (TextView) view.findViewById(R.id.tv_positive);

        title.setText(packageName);
        content.setText(signature);
        link.setText((String)service);
        // Link clicks go to a listener that holds this whole tracker, while the positive button's
        // listener holds the dialog.
        link.setOnClickListener(new BackClickListener(this, 21));
        positive.setOnClickListener(new DialogClickListener(dialog, 1));
    }

    /**
     * Needs service to hold the OpenIdService that OpenIdConnection set. It makes a synchronous
     * binder call and rethrows a failure reported by the remote side.
     */
    public String getOuid(Context appContext) throws RemoteException {
        // The caller's identity is resolved lazily and cached in the fields, so later calls skip
        // the package manager and the hashing.
        if (TextUtils.isEmpty(packageName)) {
            packageName = appContext.getPackageName();
        }
        if (TextUtils.isEmpty(signature)) {
            String tempPackageName = packageName;
            String fingerprint = null;
            Signature[] signatureArr;
            try {
                signatureArr = appContext.getPackageManager().getPackageInfo(tempPackageName, 64).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signatureArr = null;
            }
            // Only the first signing certificate is hashed. If the lookup fails or finds no
            // certificates, fingerprint stays null, signature is set to null, and the next call
            // tries again.
            if (signatureArr != null && signatureArr.length > 0) {
                byte[] signatureBytes = signatureArr[0].toByteArray();
                try {
                    // If SHA1 is unavailable, the catch below leaves fingerprint null.
                    MessageDigest interpreter = MessageDigest.getInstance("SHA1");
                    if (interpreter != null) {
                        byte[] hashValue = interpreter.digest(signatureBytes);
                        StringBuilder builder = new StringBuilder();
                        for (byte b : hashValue) {
                            // OR-ing with 256 forces a three-digit hex string whose last two
                            // digits are the byte, which keeps the leading zero. Byte 0x0A gives
                            // 0x10A, so "10a" becomes "0a"; byte -1 masks to 255, so "1ff" becomes
                            // "ff". A 20-byte SHA-1 yields 40 characters.
                            String temp = Integer.toHexString(b & 255 | 256).substring(1, 3);
                            builder.append(temp);
                        }
                        fingerprint = builder.toString();
                    }
                } catch (NoSuchAlgorithmException e2) {
                    e2.printStackTrace();
                }
            }
            signature = fingerprint;
        }
        OpenIdService openIdService = (OpenIdService) service;
        String callerPackage = packageName;
        String callerSignature = signature;
        OpenIdProxy proxy = (OpenIdProxy) openIdService;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String ouid;
        try {
            // The write order is the layout the remote side reads: interface token, package,
            // signature, then the literal "OUID". Reordering these writes breaks the call.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(callerPackage);
            data.writeString(callerSignature);
            data.writeString("OUID");
            proxy.remote.transact(1, data, reply, 0);
            // readException throws any exception the remote side wrote into the reply before the
            // string is read.
            reply.readException();
            ouid = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        // A null or empty reply becomes "", so callers never receive null.
        return TextUtils.isEmpty(ouid) ? "" : ouid;
    }
}
