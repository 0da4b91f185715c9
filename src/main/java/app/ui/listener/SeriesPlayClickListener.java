/*
 * Handles the clicks on the series play screen by the type given at construction. Type 0 closes
 * the activity and type 1 opens a bottom popup with the episode grid. Any other value, including
 * the 2 given to the popup's close icon, dismisses the popup if it is showing. The popup is kept
 * in the activity's popupWindow field and built from videoList and seriesName. It is scrolled to
 * the episode now playing, and its items are handled by SeriesItemClickListener.
 */
package app.ui.listener;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.ui.activity.CupVodSeriesPlayActivity;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

import java.util.List;

import app.util.ToastUtils;

import adapter.BaseItemAdapter;

import app.vod.list.CupItemAdapter;

import callback.SeriesItemClickListener;

public final class SeriesPlayClickListener implements View.OnClickListener {
    public final int type;
    public final CupVodSeriesPlayActivity activity;

    public SeriesPlayClickListener(CupVodSeriesPlayActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.finish();

                return;
            case 1:

                List quanJi = activity.videoList;
                // A null videoList means the episodes are not loaded yet, so only a toast is
                // shown. An empty but loaded list opens nothing and shows no toast.
                if (quanJi == null) {
                    ToastUtils.show("正在获取数据稍后再试~");
                    return;
                }
                String song = activity.seriesName;
                int quan = quanJi.size();
                PopupWindow popupWindow = activity.popupWindow;
                // Building only when no popup is showing keeps a second tap from stacking one
                // popup on another.
                if (popupWindow == null || !popupWindow.isShowing()) {

                    if (!quanJi.isEmpty()) {

                        View view2 = View.inflate(activity.mActivity, R.layout.popu_series_short_vod, null);
                        ImageView cancel = view2.findViewById(R.id.iv_close);
                        TextView songName = view2.findViewById(R.id.tv_series_name_list);
                        TextView quanName = view2.findViewById(R.id.tv_series_name_list_count);
                        RecyclerView rv = view2.findViewById(R.id.rv_series_vod_list);

                        // Three columns, so 12 episodes fill four rows.
                        V7GridLayoutManager llm = new V7GridLayoutManager(activity.mActivity, 3);
                        rv.setLayoutManager(llm);
                        BaseItemAdapter resourcesAdapter = new CupItemAdapter(7);
                        rv.setAdapter(resourcesAdapter);
                        resourcesAdapter.setList(quanJi);

                        // The playing holder's layout position in the player list is used directly
                        // as the grid index. Position 0 needs no scroll, since the grid starts
                        // there.
                        RecyclerView.ViewHolder dqVH = activity.currentHolder;
                        if (dqVH != null) {
                            int position = dqVH.getLayoutPosition();
                            if (position > 0) {
                                rv.scrollToPosition(position);
                            }
                        }
                        cancel.setOnClickListener(new SeriesPlayClickListener(activity, 2));
                        resourcesAdapter.setOnItemClickListener(new SeriesItemClickListener(this.activity, quanJi, resourcesAdapter));

                        songName.setText(song);
                        // For example, a list of 12 episodes shows "12集全".
                        quanName.setText(quan + "集全");
                        // 初始化弹窗
                        activity.popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 设置弹出框消失的回调
                        activity.popupWindow.setOnDismissListener(new DismissAlphaRestorer(activity, 4));
                        activity.popupWindow.setTouchable(true);
                        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        //声明一个 WindowManager.LayoutParams 对象，用于定义窗口的布局参数
                        WindowManager.LayoutParams params = activity.mActivity.getWindow().getAttributes();
                        //将窗口的透明度设置为 0.7f，产生背景变暗效果
                        params.alpha = 0.7f;
                        //更新窗口的布局参数，使其生效
                        activity.mActivity.getWindow().setAttributes(params);
                        activity.popupWindow.setOutsideTouchable(true);
                        //使弹窗可以获得焦点并响应用户输入事件
                        activity.popupWindow.setFocusable(true);
                        activity.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
                        //设置窗口在屏幕底部显示
                        activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
                    }
                }

                return;
            default:
                PopupWindow popupWindow2 = activity.popupWindow;
                // Checks isShowing as well as null, since the field is not cleared here when a
                // popup closes.
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    activity.popupWindow.dismiss();
                }

                return;
        }
    }
}
