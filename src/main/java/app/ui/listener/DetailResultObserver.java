/*
 * Drives the CupDetailActivity screen from view-model results, with type picking the branch once
 * at construction. Type 0 decrypts the result data into a LookVodBean to refresh the favourite
 * state on the detail fragment, then dispatches on the code: "1" sets up the player, "0" toasts,
 * "2" opens a VIP dialog, "3" asks the view model for an ad unlock. Type 1 sets up the player on
 * success or toasts the error. Any other type writes the comment count into the second tab's
 * badge. It reads activity fields assigned by VodDetailObserver.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.LookVodBean;
import com.priletec.shiguang.bean.VodCommentBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import studio.ItemClickListener;
import helper.CryptoUtils;
import dialog.AdDialog;
import app.ui.VodDetailFragment;
import app.util.ToastUtils;
import vip.VipHelper;

public final class DetailResultObserver implements Observer {
    public final CupDetailActivity activity;
    /**
     * Types 0 and 1 expect a BaseBean payload; every other value expects a VodCommentBean.
     */
    public final int type;

    public DetailResultObserver(CupDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                BaseBean lookVodResultBean = (BaseBean) obj;
                if (lookVodResultBean != null) {
                    String code = lookVodResultBean.getCode();
                    // Decryption or parse failures are swallowed here, including a null
                    // LookVodBean from Gson on empty input, which throws at getIsFav. The code
                    // dispatch below still runs in those cases.
                    try {
                        String data = CryptoUtils.decrypt(lookVodResultBean.getData());
                        Gson gson = new Gson();
                        LookVodBean data2 = gson.fromJson(data, LookVodBean.class);
                        String isFav = data2.getIsFav();
                        // The field named seriesAdapter holds the VodDetailFragment created by
                        // VodDetailObserver. It is null until details have loaded, and the
                        // favourite update is then skipped.
                        VodDetailFragment detailFragment = activity.seriesAdapter;
                        if (detailFragment != null) {
                            if (detailFragment.vodInfo != null) {
                                detailFragment.vodInfo.setIsFav(isFav);
                            }
                            if (detailFragment.favoriteIcon != null) {
                                //1已收藏
                                if (TextUtils.equals("1", isFav)) {
                                    detailFragment.favoriteIcon.setImageResource(R.drawable.icon_item_collected);
                                } else {
                                    detailFragment.favoriteIcon.setImageResource(R.drawable.icon_item_collect);
                                }
                            }
                        }
                    } catch (Throwable th) {
                    }
                    // The code was read before decryption, so the branch chosen here does not
                    // depend on whether the payload parsed.
                    if (TextUtils.equals("1", code)) {
                        CupDetailActivity.setupPlayer(activity);
                    } else {
                        if (TextUtils.equals("0", code)) {
                            ToastUtils.showToast(lookVodResultBean.getMsg());
                        } else {
                            if (TextUtils.equals("2", code)) {
                                int style = CupDetailActivity.defaultValue;
                                BaseActivity context = activity.context;
                                VipHelper vipHelper = new VipHelper();
                                // The VIP dialog is built from its own layout with a click
                                // listener wrapping a new VipHelper created for this dialog.
                                AdDialog adDialog = AdDialog.create(context,
                                        R.layout.dialog_look_vod_vip, new ItemClickListener(vipHelper, 0));
                                adDialog.show(true);
                            } else if (TextUtils.equals("3", code)) {
                                // This relies on activity.vodInfo and activity.vodDetails being
                                // non-null; VodDetailObserver assigns both. The key joins video id
                                // and episode index, e.g. id "123" at playIndex 4 gives "123_4",
                                // so it differs per episode.
                                int playIndex = activity.vodInfo.playIndex;
                                String vodId = activity.vodDetails.getVodId() + "_" + playIndex;
                                activity.viewModel.loadAdUnlock(vodId);
                            }
                        }
                    }
                }
                return;
            case 1:
                BaseBean baseBean = (BaseBean) obj;
                if (baseBean == null) {
                    return;
                }
                if (TextUtils.equals("1", baseBean.getCode())) {
                    // Success here leads to the same player setup as code "1" in type 0.
                    CupDetailActivity.setupPlayer(activity);
                    return;
                } else {
                    String msg = baseBean.getMsg();
                    ToastUtils.showToast(TextUtils.isEmpty(msg) ? "发生未知错误~, 请重试" : msg);
                    return;
                }
            default:
                VodCommentBean bean = (VodCommentBean) obj;
                if (bean != null) {
                    String count = bean.getCount();
                    // A negative result is clamped to 0. The badge then shows the count plus one,
                    // e.g. "5" displays 6 and "0" displays 1.
                    int commentCount = org.slf4j.helpers.CommonUtils.toInt(count);
                    if (commentCount < 0) {
                        commentCount = 0;
                    }
                    try {
                        if (activity.tabLayout != null) {
                            // Tab index 1 is the comment tab created by VodDetailObserver. Any
                            // exception from the tab layout is logged and not rethrown.
                            TextView rtv = activity.tabLayout.getMsgView(1);
                            if (rtv != null) {
                                rtv.setText((commentCount + 1) + "");
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return;
        }
    }
}
