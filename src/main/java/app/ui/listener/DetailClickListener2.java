/*
 * Handles the clicks on the detail screen, choosing one of four actions by the type given at
 * construction and acting on fields of the CupDetailActivity it holds. Type 0 builds a bottom
 * popup that lists the play sources from vodDetails. It marks the source matching vodInfo.playFlag
 * and stores the popup in the activity's popupWindow field. The popup's close icon gets a type 3
 * instance of this same class, which dismisses whatever that field holds. Types 1 and 2 tear down
 * the ad views, and type 1 also cancels the ad timer and records the play position.
 */
package app.ui.listener;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;

import java.util.List;

import app.vod.list.VodPlayUrlAdapter;

public final class DetailClickListener2 implements View.OnClickListener {
    /**
     * Fixed per instance: 0 opens the source popup, 1 skips the ad and 2 closes it. Every other
     * value, including the 3 given to the popup's close icon, dismisses the popup.
     */
    public final int type;
    public final CupDetailActivity activity;


    public DetailClickListener2(CupDetailActivity detailActivity, int type) {
        this.type = type;
        this.activity = detailActivity;
    }

    public final void onClick(View view) {
        int i = type;
        CupDetailActivity detailActivity = activity;
        switch (i) {
            case 0:
                VodDetailsBean vodDetailsBean = detailActivity.vodDetails;
                // With no details loaded, or an empty source list, the click does nothing and no
                // popup is created.
                if (vodDetailsBean != null) {
                    List<VodDetailsBean.VodPlayUrl> list = vodDetailsBean.getVodPlayUrl();
                    if (list != null && !list.isEmpty()) {

                        // Marks each source whose key equals the current playFlag;
                        // TextUtils.equals treats two nulls as equal. With keys "a" and "b" and
                        // playFlag "b", only the second is selected. Every flag is overwritten on
                        // each open, so a selection left from an earlier open is cleared.
                        String dqgl = detailActivity.vodInfo.playFlag;
                        for (VodDetailsBean.VodPlayUrl gl : list) {
                            gl.selected = TextUtils.equals(dqgl, gl.getKey());
                        }
                        View views = View.inflate(detailActivity.mActivity, R.layout.popu_checkall_resource_lines, null);
                        RecyclerView lines = views.findViewById(R.id.rv_lines);
                        ImageView cancel = views.findViewById(R.id.iv_close);

                        LinearLayoutManager llm1 = new LinearLayoutManager(detailActivity.mActivity);
                        lines.setLayoutManager(llm1);
                        VodPlayUrlAdapter resourcesPopAdapter = new VodPlayUrlAdapter();
                        lines.setAdapter(resourcesPopAdapter);

                        resourcesPopAdapter.setList(list);

                        cancel.setOnClickListener(new DetailClickListener2(detailActivity, 3));
                        // The adapter and PlayUrlSelectListener both receive the same list object
                        // the flags were just set on.
                        resourcesPopAdapter.setOnItemClickListener(new PlayUrlSelectListener(detailActivity, list, resourcesPopAdapter));

                        // 初始化弹窗
                        detailActivity.popupWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 设置弹出框消失的回调
                        detailActivity.popupWindow.setOnDismissListener(new DismissAlphaRestorer(detailActivity, 1));
                        detailActivity.popupWindow.setTouchable(true);
                        detailActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        //声明一个 WindowManager.LayoutParams 对象，用于定义窗口的布局参数
                        WindowManager.LayoutParams params = detailActivity.getWindow().getAttributes();
                        //将窗口的透明度设置为 0.7f，产生背景变暗效果
                        params.alpha = 0.7f;
                        //更新窗口的布局参数，使其生效
                        detailActivity.getWindow().setAttributes(params);
                        detailActivity.popupWindow.setOutsideTouchable(true);
                        //使弹窗可以获得焦点并响应用户输入事件
                        detailActivity.popupWindow.setFocusable(true);
                        detailActivity.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
                        //设置窗口在屏幕底部显示
                        detailActivity.popupWindow.showAtLocation((View) detailActivity.findViewById(R.id.rootView), Gravity.BOTTOM, 0, 0);
                    }
                }
                return;
            case 1:
                if (detailActivity.adLayout != null) {
                    detailActivity.adLayout.removeAllViews();
                    detailActivity.adLayout.setVisibility(View.GONE);
                }
                //广告跳过按钮
                if (detailActivity.countTimeView != null) {
                    detailActivity.countTimeView.setVisibility(View.GONE);
                }
                // Same teardown as the ad countdown's finish in DetailCountdownTimer: the views
                // are hidden first, then the timer is cancelled, then the play position is
                // recorded.
                detailActivity.cancelAdTimer();
                detailActivity.recordPlayPosition();
                return;
            case 2:
                // Unlike type 1, closing the ad here leaves the ad timer running and records no
                // position.
                if (detailActivity.adLayout != null) {
                    detailActivity.adLayout.removeAllViews();
                    detailActivity.adLayout.setVisibility(View.GONE);
                }
                if (detailActivity.adCloseView != null) {
                    detailActivity.adCloseView.setVisibility(View.GONE);
                }
                return;
            default:
                PopupWindow popupWindow = detailActivity.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return;
        }
    }
}
