/*
 * Holds static helpers for sharing: a keyword filter over studio vod lists and a confirmation
 * dialog for a chosen share channel. The dialog's layout is inflated by AdDialog and filled by a
 * ShareDialogBinder, which receives the link, icon, message, view model and channel.
 */
package studio;

import android.text.TextUtils;

import cc.vod.film.R;

import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.StudioVodListBean;

import dialog.AdDialog;

import java.util.ArrayList;

import app.callback.MainViewModel;

public abstract class ShareUtils {

    public static boolean initialized;

    /**
     * Returns a new list of each vod whose id and name are both non-empty and whose name or type
     * contains keyword; the input list is not changed. An empty keyword matches every such vod,
     * because contains with an empty string is true. An empty input gives an empty list.
     */
    public static ArrayList filterStudioVods(ArrayList studios, String keyword) {
        ArrayList<StudioVodListBean.StudioVod> searchList = new ArrayList();
        if (!studios.isEmpty()) {
            ArrayList<StudioVodListBean.StudioVod> list = studios;
            for (StudioVodListBean.StudioVod vod : list) {
                String liveName = vod.getLiveName();
                String liveId = vod.getLiveId();
                String liveType = vod.getLiveType();
                if (!TextUtils.isEmpty(liveId)) {
                    // liveType is read only when the name does not match, and a null type does
                    // not match.
                    if (!TextUtils.isEmpty(liveName) && (liveName.contains(keyword) || (liveType != null && liveType.contains(keyword)))) {
                        searchList.add(vod);
                    }
                }
            }
        }
        return searchList;
    }


    /**
     * A null context returns without showing anything.
     */
    public static void showShareDialog(final BaseActivity context, final ShareChannel shareChannel, final String link, final MainViewModel mainViewModel) {
        if (context == null) {
            return;
        }

        String alertMsg;
        int logoResId;
        // CHANNEL_QQ and CHANNEL_ZONE share one message, and CHANNEL_PYQ and the default share
        // another. Every channel without a case, including CHANNEL_WX and CHANNEL_LINK, gets the
        // icon_wx logo.
        switch (shareChannel) {
            case CHANNEL_QQ:
                logoResId = R.drawable.icon_qq;
                alertMsg = "打开QQ发送给好友";
                break;
            case CHANNEL_ZONE:
                logoResId = R.drawable.icon_zone;
                alertMsg = "打开QQ发送给好友";
                break;
            case CHANNEL_PYQ:
                logoResId = R.drawable.icon_pyq;
                alertMsg = "打开微信发送给好友";
                break;
            default:
                logoResId = R.drawable.icon_wx;
                alertMsg = "打开微信发送给好友";
                break;
        }
        AdDialog.create(context, R.layout.dialog_share_detail,
                        new ShareDialogBinder(link, logoResId, alertMsg, mainViewModel, shareChannel, context))
                .show(true);

    }
}
