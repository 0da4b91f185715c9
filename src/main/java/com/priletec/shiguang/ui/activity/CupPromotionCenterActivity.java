/*
 * Shows the user's promotion center: profile, invite code, level progress, and per-level counts of
 * promotions, watches and downloads. init only looks up views and wires clicks; it fills no data
 * itself. Data takes one path: loadShare on the activity-scoped MainViewModel posts into
 * shareInfoLiveData, and PromotionCenterObserver, built with this activity, receives the result.
 * The four clickable views share PromotionCenterClickListener and are told apart by an integer
 * code.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import app.ui.listener.PromotionCenterClickListener;
import app.ui.listener.PromotionCenterObserver;

public class CupPromotionCenterActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * View fields are public, and both the click listener and the observer receive this activity,
     * so they can reach these fields directly.
     */
    public TextView titleView;
    public ImageView avatarView;
    public RelativeLayout backLayout;
    public TextView promotionHistoryView;
    public TextView userNameView;
    /**
     * Copy trigger for the invite code; the code text itself sits in inviteCodeView.
     */
    public TextView inviteCodeCopyView;
    public TextView levelGradeView;
    /**
     * Progress bar shown between level1View and level2View; init leaves its value untouched.
     */
    public ProgressBar levelProgress;
    public TextView level1View;
    public TextView level2View;
    public TextView inviteCodeView;

    /**
     * Six level rows, v1 to v6, each with a promotion, watch and download count view; rows v1 to
     * v5 also have a divider below, and v6 has none.
     */
    public RelativeLayout v1Layout;
    public TextView v1PromotionNumView;
    public TextView v1WatchCountView;
    public TextView v1DownloadCountView;
    public View divider1;

    public RelativeLayout v2Layout;
    public TextView v2PromotionNumView;
    public TextView v2WatchCountView;
    public TextView v2DownloadCountView;
    public View divider2;

    public RelativeLayout v3Layout;
    public TextView v3PromotionNumView;
    public TextView v3WatchCountView;
    public TextView v3DownloadCountView;
    public View divider3;

    public RelativeLayout v4Layout;
    public TextView v4PromotionNumView;
    public TextView v4WatchCountView;
    public TextView v4DownloadCountView;
    public View divider4;

    public RelativeLayout v5Layout;
    public TextView v5PromotionNumView;
    public TextView v5WatchCountView;
    public TextView v5DownloadCountView;
    public View divider5;

    public RelativeLayout v6Layout;
    public TextView v6PromotionNumView;
    public TextView v6WatchCountView;
    public TextView v6DownloadCountView;
    public TextView promotionView;
    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_promotion_center;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);

        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        promotionHistoryView = (TextView) findViewById(R.id.tv_promotion_history);
        RelativeLayout userInfoLayout = (RelativeLayout) findViewById(R.id.layout_user_info);  // 获取用户信息容器
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        inviteCodeCopyView = (TextView) findViewById(R.id.tv_invite_code_copy);
        levelGradeView = (TextView) findViewById(R.id.tv_level_grade);
        levelProgress = (ProgressBar) findViewById(R.id.progress);
        level1View = (TextView) findViewById(R.id.tv_level1);
        level2View = (TextView) findViewById(R.id.tv_level2);
        LinearLayout inviteCodeLayout = (LinearLayout) findViewById(R.id.layout_code);  // 获取邀请码容器
        inviteCodeView = (TextView) findViewById(R.id.tv_invite_code);

        // 访客相关的视图
        RelativeLayout visitorLayout = (RelativeLayout) findViewById(R.id.layout_visitor);
        TextView visitorLevelGradeView = (TextView) findViewById(R.id.tv_visitor_level_grade);
        TextView visitorPromotionNumView = (TextView) findViewById(R.id.tv_visitor_promotion_num);
        TextView visitorWatchCountView = (TextView) findViewById(R.id.tv_visitor_watch_count);
        TextView visitorDownloadCountView = (TextView) findViewById(R.id.tv_visitor_download_count);

        v1Layout = (RelativeLayout) findViewById(R.id.layout_v1);
        v1PromotionNumView = (TextView) findViewById(R.id.tv_v1_promotion_num);
        v1WatchCountView = (TextView) findViewById(R.id.tv_v1_watch_count);
        v1DownloadCountView = (TextView) findViewById(R.id.tv_v1_download_count);
        divider1 = (View) findViewById(R.id.view_divider_1);
        v2Layout = (RelativeLayout) findViewById(R.id.layout_v2);
        v2PromotionNumView = (TextView) findViewById(R.id.tv_v2_promotion_num);
        v2WatchCountView = (TextView) findViewById(R.id.tv_v2_watch_count);
        v2DownloadCountView = (TextView) findViewById(R.id.tv_v2_download_count);
        divider2 = (View) findViewById(R.id.view_divider_2);
        v3Layout = (RelativeLayout) findViewById(R.id.layout_v3);
        v3PromotionNumView = (TextView) findViewById(R.id.tv_v3_promotion_num);
        v3WatchCountView = (TextView) findViewById(R.id.tv_v3_watch_count);
        v3DownloadCountView = (TextView) findViewById(R.id.tv_v3_download_count);
        divider3 = (View) findViewById(R.id.view_divider_3);
        v4Layout = (RelativeLayout) findViewById(R.id.layout_v4);
        v4PromotionNumView = (TextView) findViewById(R.id.tv_v4_promotion_num);
        v4WatchCountView = (TextView) findViewById(R.id.tv_v4_watch_count);
        v4DownloadCountView = (TextView) findViewById(R.id.tv_v4_download_count);
        divider4 = (View) findViewById(R.id.view_divider_4);
        v5Layout = (RelativeLayout) findViewById(R.id.layout_v5);
        v5PromotionNumView = (TextView) findViewById(R.id.tv_v5_promotion_num);
        v5WatchCountView = (TextView) findViewById(R.id.tv_v5_watch_count);
        v5DownloadCountView = (TextView) findViewById(R.id.tv_v5_download_count);
        divider5 = (View) findViewById(R.id.view_divider_5);
        v6Layout = (RelativeLayout) findViewById(R.id.layout_v6);
        v6PromotionNumView = (TextView) findViewById(R.id.tv_v6_promotion_num);
        v6WatchCountView = (TextView) findViewById(R.id.tv_v6_watch_count);
        v6DownloadCountView = (TextView) findViewById(R.id.tv_v6_download_count);

        promotionView = (TextView) findViewById(R.id.tv_promotion);

        // The same layout_back and tv_title ids are used by the other screens here, so each one
        // sets its own title text.
        titleView.setText("推广中心");
        // Codes 0 to 3 map to back, promote, promotion history and copy invite code inside
        // PromotionCenterClickListener.
        backLayout.setOnClickListener(new PromotionCenterClickListener(this, 0));
        promotionView.setOnClickListener(new PromotionCenterClickListener(this, 1));
        promotionHistoryView.setOnClickListener(new PromotionCenterClickListener(this, 2));
        inviteCodeCopyView.setOnClickListener(new PromotionCenterClickListener(this, 3));

        // ViewModelProvider scoped to this activity hands back the same MainViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is started, and delivery ends once it is destroyed.
        viewModel.shareInfoLiveData.observe(this, new PromotionCenterObserver(this));
        // Starts the request; its outcome reaches the screen only through the observer registered
        // above.
        viewModel.loadShare();
    }

}
