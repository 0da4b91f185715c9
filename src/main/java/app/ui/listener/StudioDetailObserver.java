/*
 * Reacts to two BaseBean results on the studio detail screen. For action 0, code "1" starts
 * playback, and any other code shows the server message or a fallback text. For other actions,
 * code "1" plays, "0" shows the message, "2" opens the VIP dialog and "3" requests an ad unlock
 * for the current episode.
 */
package app.ui.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import cc.vod.film.R;

import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;

import vip.VipHelper;
import dialog.AdDialog;
import studio.ItemClickListener;
import app.util.ToastUtils;

public final class StudioDetailObserver implements Observer {
    public final CupStudioDetailActivity activity;
    public final int action;

    public StudioDetailObserver(CupStudioDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onChanged(Object o) {
        CupStudioDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                final BaseBean baseBean = (BaseBean) o;
                if (baseBean != null) {
                    final String baseCode = baseBean.getCode();
                    // The early return on success skips the toast below.
                    if (TextUtils.equals("1", baseCode)) {
                        CupStudioDetailActivity.playVod(activity);
                        return;
                    }
                    final String baseMsg = baseBean.getMsg();
                    // The fallback text replaces an empty message, and a null bean shows nothing.
                    ToastUtils.show(TextUtils.isEmpty(baseMsg) ? "发生未知错误~, 请重试" : baseMsg);
                }
                break;
            default:
                final BaseBean imBaseBean = (BaseBean) o;
                // A null bean and any code other than "0" to "3" produce no reaction.
                if (imBaseBean != null) {
                    final String baseCode = imBaseBean.getCode();
                    if (TextUtils.equals("1", baseCode)) {
                        CupStudioDetailActivity.playVod(activity);
                    } else if (TextUtils.equals("0", baseCode)) {
                        // Unlike action 0, this branch passes an empty message to the toast
                        // without a fallback.
                        ToastUtils.show(imBaseBean.getMsg());
                    } else if (TextUtils.equals("2", baseCode)) {
                        final VipHelper dialogData = new VipHelper();
                        AdDialog.create(activity.context,
                                R.layout.dialog_look_vod_vip,
                                new ItemClickListener(dialogData, 0)
                        ).show(true);
                        return;
                    } else if (TextUtils.equals("3", baseCode)) {
                        imBaseBean.getData();

                        final int playIndex = activity.vodInfo.playIndex;
                        // The unlock key joins the live id and the play index with an underscore;
                        // for example, live id 42 and play index 3 give "42_3".
                        final String liveKey = activity.studioVod.getLiveId() + "_" + playIndex;
                        activity.viewModel.loadAdUnlock(liveKey);
                    }
                }
                break;
        }
    }
}
