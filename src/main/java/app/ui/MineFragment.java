/*
 * Builds the personal centre screen. initView registers for EventBus, binds the views and shows
 * either the user-info block or the login block. It attaches click handlers and observes user info
 * and coin data. It collects banner ads from the userinfo ad config, requests user info, and
 * finally builds a banner from the first banner ad if there is one. pauseBanner and resumeBanner
 * stop and restart that banner. onMessageEvent refreshes the avatar or nickname, or reloads user
 * info, on global events until onDestroy unregisters.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.CompositePageTransformer;

import app.base.BaseFragment;
import app.callback.MainViewModel;
import callback.LoadCallback;
import app.media.BannerClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import event.MessageEvent;
import app.ui.listener.ComingSoonClickListener;
import app.ui.listener.ResponseObserver;
import app.vod.list.BannerImageAdapter;
import app.openid.BannerTracker;

import cc.vod.film.R;

import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.bean.BannerAdv;
import com.priletec.shiguang.bean.InitBean;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    public ImageView settingsIcon;
    public ImageView noticeIcon;
    public ImageView avatarView;
    public RelativeLayout userInfoLayout;
    public TextView userNameText; // 用户名称
    public TextView levelGradeText; // 会员等级
    public TextView levelUpgradeDesc;
    public TextView inviteCodeText;
    public TextView inviteCodeCopyText;
    public LinearLayout loginLayout;
    public TextView watchCountRemainText;
    public TextView downloadCountRemainText;
    public LinearLayout promoteLayout;
    public TextView promoteDescText;
    public Banner banner;
    public RelativeLayout bannerContainer;
    public RelativeLayout downloadHistoryLayout;
    public RelativeLayout watchHistoryLayout;
    public RelativeLayout collectHistoryLayout;
    public RelativeLayout memberRechargeLayout;
    public RelativeLayout goldExchangeLayout;
    public TextView goldExchangeDesc;
    public RelativeLayout goldWalletLayout;
    public RelativeLayout memberExchangeLayout;
    public RelativeLayout taskLayout;
    public RelativeLayout questionLayout;
    public RelativeLayout feedbackLayout;
    public RelativeLayout bbs1Layout;
    public TextView bbs1Text;
    public RelativeLayout bbs2Layout;
    public TextView bbs2Text;
    public RelativeLayout bbs3Layout;
    public TextView bbs3Text;
    public MainViewModel viewModel;
    /**
     * Collects the config ads whose type is "1"; it is cleared and refilled on each initView.
     */
    public ArrayList advType1List = new ArrayList<>();
    /**
     * Holds type "0" ads that have an image and type "4" ads that have at least one picture; only
     * the first entry becomes the banner.
     */
    public ArrayList bannerAdvList = new ArrayList<>();
    public String inviteText;
    public String vipText;
    public String pointsText;
    public final ArrayList pendingList = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_mine;
    }

    @Override
    public final void initView() {
        // 订阅事件
        EventBus.getDefault().register(this);

        settingsIcon = (ImageView) findView(R.id.iv_settings);
        noticeIcon = (ImageView) findView(R.id.iv_notice);
        avatarView = (ImageView) findView(R.id.iv_avatar);
        userInfoLayout = (RelativeLayout) findView(R.id.layout_user_info_login);
        userNameText = (TextView) findView(R.id.tv_user_name); // 用户名称
        ImageView levelImage = (ImageView) findView(R.id.iv_level);  // 等级图标
        levelGradeText = (TextView) findView(R.id.tv_level_grade);  // 会员等级
        TextView vipExpireText = (TextView) findView(R.id.tv_user_expire);  // 会员到期时间
        levelUpgradeDesc = (TextView) findView(R.id.tv_level_upgrade_desc);
        LinearLayout codeLayout = (LinearLayout) findView(R.id.layout_code);
        inviteCodeText = (TextView) findView(R.id.tv_invite_code);
        inviteCodeCopyText = (TextView) findView(R.id.tv_invite_code_copy);
        loginLayout = (LinearLayout) findView(R.id.layout_user_login);
        LinearLayout watchCountRemainLayout = (LinearLayout) findView(R.id.layout_watch_count_remain);
        watchCountRemainText = (TextView) findView(R.id.tv_watch_count_remain);
        LinearLayout downloadCountRemainLayout = (LinearLayout) findView(R.id.layout_download_count_remain);
        downloadCountRemainText = (TextView) findView(R.id.tv_download_count_remain);
        promoteLayout = (LinearLayout) findView(R.id.layout_promote);
        promoteDescText = (TextView) findView(R.id.tv_promote_desc);
        bannerContainer = (RelativeLayout) findView(R.id.layout_banner_container);
        downloadHistoryLayout = (RelativeLayout) findView(R.id.layout_download_history);
        watchHistoryLayout = (RelativeLayout) findView(R.id.layout_watch_history);
        collectHistoryLayout = (RelativeLayout) findView(R.id.layout_collect_history);
        memberRechargeLayout = (RelativeLayout) findView(R.id.layout_member_recharge);
        goldExchangeLayout = (RelativeLayout) findView(R.id.layout_gold_exchange);
        goldExchangeDesc = (TextView) findView(R.id.tv_gold_exchange_desc);
        goldWalletLayout = (RelativeLayout) findView(R.id.layout_gold_wallet);
        memberExchangeLayout = (RelativeLayout) findView(R.id.layout_member_exchange);
        taskLayout = (RelativeLayout) findView(R.id.layout_task);
        questionLayout = (RelativeLayout) findView(R.id.layout_question);
        feedbackLayout = (RelativeLayout) findView(R.id.layout_feedback);
        bbs1Layout = (RelativeLayout) findView(R.id.layout_bbs1);
        bbs1Text = (TextView) findView(R.id.tv_bbs1);
        bbs2Layout = (RelativeLayout) findView(R.id.layout_bbs2);
        bbs2Text = (TextView) findView(R.id.tv_bbs2);
        bbs3Layout = (RelativeLayout) findView(R.id.layout_bbs3);
        bbs3Text = (TextView) findView(R.id.tv_bbs3);

        // 是否登录
        if (com.bumptech.glide.c_2.f()) {
            // Exactly one of the two blocks is visible: user info when the check passes, the login
            // prompt otherwise.
            userInfoLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        } else {
            userInfoLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }

        // Each VodClickListener gets a distinct index from 0 to 16, so one class handles every
        // clickable row. Recharge and question use ComingSoonClickListener instead.
        settingsIcon.setOnClickListener(new VodClickListener(this, 9));
        avatarView.setOnClickListener(new VodClickListener(this, 10));
        loginLayout.setOnClickListener(new VodClickListener(this, 11));
        inviteCodeCopyText.setOnClickListener(new VodClickListener(this, 12));
        promoteLayout.setOnClickListener(new VodClickListener(this, 13));
        downloadHistoryLayout.setOnClickListener(new VodClickListener(this, 14));
        watchHistoryLayout.setOnClickListener(new VodClickListener(this, 15));
        collectHistoryLayout.setOnClickListener(new VodClickListener(this, 16));
        memberRechargeLayout.setOnClickListener(new ComingSoonClickListener(13));
        goldExchangeLayout.setOnClickListener(new VodClickListener(this, 0));
        goldWalletLayout.setOnClickListener(new VodClickListener(this, 1));
        memberExchangeLayout.setOnClickListener(new VodClickListener(this, 2));
        taskLayout.setOnClickListener(new VodClickListener(this, 3));
        noticeIcon.setOnClickListener(new VodClickListener(this, 4));
        feedbackLayout.setOnClickListener(new VodClickListener(this, 5));
        questionLayout.setOnClickListener(new ComingSoonClickListener(12));
        bbs1Layout.setOnClickListener(new VodClickListener(this, 6));
        bbs2Layout.setOnClickListener(new VodClickListener(this, 7));
        bbs3Layout.setOnClickListener(new VodClickListener(this, 8));

        // Both observers are attached before loadUserInfo runs further down, so its result has a
        // subscriber.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.userInfoLiveData.observe(this, new UserInfoObserver2(this));
        viewModel.coinLiveData.observe(this, new ResponseObserver(this, 13));

        // 读取个人中心的广告配置
        InitBean initBean = LoadCallback.initBean;
        // A null at any step of the config chain skips ad parsing and leaves both lists as they
        // were.
        if (initBean != null) {
            InitBean.Advconf advconf = initBean.getAdvconf();
            if (advconf != null) {
                InitBean.Advconf.Userinfo userinfo = advconf.getUserinfo();
                if (userinfo != null) {
                    List<BannerAdv> bannerAdv1 = userinfo.getBannerAdv1();
                    // The lists are cleared rather than appended to, so running initView again
                    // does not duplicate ads.
                    if (advType1List == null) {
                        advType1List = new ArrayList<>();
                    } else {
                        advType1List.clear();
                    }
                    if (bannerAdvList == null) {
                        bannerAdvList = new ArrayList<>();
                    } else {
                        bannerAdvList.clear();
                    }
                    // Each ad has a single type string, so it lands in at most one list. For
                    // example, types "0" with an empty image, "4" with two pictures, and "1" give
                    // one type 4 entry in bannerAdvList and one entry in advType1List.
                    if (bannerAdv1 != null && bannerAdv1.size() > 0) {
                        for (int i = 0; i < bannerAdv1.size(); i++) {
                            BannerAdv banner = bannerAdv1.get(i);
                            String type = banner.getAdvType();
                            if (TextUtils.equals("1", type)) {
                                advType1List.add(banner);
                            }
                            if (TextUtils.equals("0", type) && !TextUtils.isEmpty(banner.getAdvImage())) {
                                bannerAdvList.add(banner);
                            }
                            if (TextUtils.equals("4", type)) {
                                List<AdvPics> advPics = banner.getAdvPics();
                                if (advPics != null && advPics.size() > 0) {
                                    bannerAdvList.add(banner);
                                }
                            }
                        }
                    }
                }
            }
        }

        // 获取数据
        viewModel.loadUserInfo();

        // Returning here skips only the banner; the user-info request has already been sent.
        if (bannerAdvList == null || bannerAdvList.size() == 0) {
            return;
        }

        // 获取 banner
        BannerAdv bannerAdv = (BannerAdv) bannerAdvList.get(0);
        BannerAdv.AdvSize advSize = bannerAdv.getAdvSize();
        String height = advSize.getHeight();
        String width = advSize.getWidth();

        ArrayList<AdvPics> bannerDataList = new ArrayList<>();  // banner 数据集合
        String advType = bannerAdv.getAdvType();
        String advId = bannerAdv.getAdvId();  // 展示记录上报使用
        // A type "4" ad contributes its own picture list as slides. A type "0" ad is wrapped into
        // a single AdvPics carrying its image and link.
        if (TextUtils.equals("4", advType)) {
            List<AdvPics> advPics = bannerAdv.getAdvPics();
            bannerDataList.addAll(advPics);
        } else if (TextUtils.equals("0", advType)) {
            String advImage = bannerAdv.getAdvImage();
            String advLink = bannerAdv.getAdvLink();
            AdvPics advPics = new AdvPics();
            advPics.setLink(advLink);
            advPics.setImage(advImage);
            bannerDataList.add(advPics);  // 无子内容时构造轮播对象
        }

        if (bannerDataList.size() == 0) {
            return;
        }

        // 设置 banner 布局
        View adContainerView = LayoutInflater.from(activity).inflate(R.layout.layout_ad_banner_local_container, null);
        banner = adContainerView.findViewById(R.id.adv_banner);
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        int maxWidth = kotlin.text.d_2.e(activity) - AutoSizeUtils.dp2px(activity, 32);
        // Width and height come from the ad config as strings and are converted to ints here.
        int bHeight = org.slf4j.helpers.CommonUtils.toInt(height);
        int bWidth = org.slf4j.helpers.CommonUtils.toInt(width);
        // Keeps the ad's aspect ratio. With maxWidth 1000, height 300 and width 1200, the banner
        // is 1000 * 300 / 1200 = 250 px high. Multiplying before dividing keeps integer precision.
        if (bWidth > 0) {
            bannerParams.height = maxWidth * bHeight / bWidth;
        } else {
            // Without a positive width the fixed 240:1036 ratio is used; maxWidth 1036 gives a 240
            // px banner.
            bannerParams.height = maxWidth * 240 / 1036;
        }
        bannerParams.width = maxWidth;
        banner.setLayoutParams(bannerParams);
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(bannerDataList, 0);
        banner.setAdapter(bannerImageAdapter);
        banner.addPageTransformer(new CompositePageTransformer());
        // Slides scroll for 300 ms and advance every 5000 ms when auto loop is on.
        banner.setScrollTime(300);
        banner.setLoopTime(5000);
        // activity is cast to LifecycleOwner, so the banner follows the activity's lifecycle
        // rather than the fragment's.
        banner.addBannerLifecycleObserver((LifecycleOwner) activity);
        banner.isAutoLoop(bannerDataList.size() > 1);  // 只有一个时不自动轮播
        banner.setUserInputEnabled(bannerDataList.size() > 1);  // 只有一个时不滑动
        // The click listener receives advType and advId, the values used for reporting.
        banner.setOnBannerListener(new BannerClickListener(this, advType, advId, 4));
        // A one-element array gives BannerTracker a flag it can change and this method shares.
        final boolean[] isFirst = {true};
        BannerTracker listener = new BannerTracker(this, isFirst, bannerDataList, advType, advId, 7);
        banner.addOnPageChangeListener(listener);
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container fills the parent's width and sizes its height to the banner.
        bannerContainer.addView(adContainerView, adLayoutParams);

        // Banner 数量为1直接上报
        if (bannerDataList.size() <= 1 && TextUtils.equals("4", advType)) {
            AdvPics advPics = bannerDataList.get(0);
            String pid = advPics.getId();
            if (TextUtils.equals("4", advType)) {
                com.bumptech.glide.c_2.k(advId, pid, "1");
            }
        }
    }

    @Override
    public final void pauseBanner() {
        // banner stays null when initView returned before building it, so these calls do nothing
        // then.
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public final void resumeBanner() {
        if (banner != null) {
            banner.start();
        }
    }

    // 界面销毁时取消订阅
    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 接收全局事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A null event is ignored.
        if (event == null) return;

        switch (event.type) {
            // 修改头像后刷新本地
            case "msg_type_change_avatar_success":
                // These returns leave the whole method when the view has not been bound yet.
                if (avatarView == null) return;

                // The stored avatar_url is turned into a drawable resource id and shown through
                // setImageResource.
                String avatarUrl = (String) kotlin.collections.PrefUtils.get("", "avatar_url");
                int resourceId = kotlin.text.d_2.d(avatarUrl);
                avatarView.setImageResource(resourceId);

                break;

            // 修改名称后刷新本地
            case "msg_type_change_nickname_success":
                if (userNameText == null) return;

                String nickName = (String) kotlin.collections.PrefUtils.get("", "nick_name");
                // An empty nickname falls back to the stored user_name.
                if (TextUtils.isEmpty(nickName)) {
                    nickName = (String) kotlin.collections.PrefUtils.get("", "user_name");
                }
                userNameText.setText(nickName);

                break;

            case "msg_type_refresh_vip":
            case "msg_type_refresh_points":
            case "msg_type_login_out":
            case "msg_type_login_success":
                // These four events all re-request user info; the result reaches the screen
                // through UserInfoObserver2.
                viewModel.loadUserInfo();

                break;

            // Any other event type is ignored.
            default:

                break;
        }
    }
}
