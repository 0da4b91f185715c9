/*
 * Hosts the app's main tabs and the home-screen popup ad. init builds the bottom navigation menu
 * and a fragments list in the same order: home, short video, make money, studio, an optional game
 * tab, then mine. The game entry exists only when LoadCallback.gameUrl is non-empty, and
 * switchFragment swaps the visible fragment by its index in that list. init also sorts the home ad
 * config from LoadCallback.initBean into lists. showAdvDialog then uses advSwitchCounter and
 * firstScreenSwitchNum to decide whether to show a full-screen ad, both at start-up and on each
 * "msg_type_change_foreground" event. Destroying this activity finishes the activities tracked in
 * PlayerHelper and ends the process.
 */
package com.priletec.shiguang.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.util.UnstableApi;

import app.ui.ShortVodFragment;
import app.ui.WebProgressHost;
import app.ui.HomeFragment;
import app.ui.StudioVodFragment;
import app.ui.MineFragment;
import app.ui.MakeMoneyFragment;

import app.ui.listener.ActivityCountDownTimer;
import app.ui.listener.AdBannerBinder;
import app.ui.listener.DialogButtonColorizer;
import app.ui.listener.HomeNavigationListener;
import app.ui.listener.MenuLongPressListener;

import app.vod.list.ShortVodAdapter;

import cc.vod.film.R;

import com.bumptech.glide.c_2;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.bean.BannerAdv;
import com.priletec.shiguang.bean.InitBean;
import com.priletec.shiguang.widget.CustomBottomNavigationView;

import app.base.BaseFragment;

import callback.LoadCallback;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import listener.DialogClickListener;

import dialog.AdDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.helpers.CommonUtils;

import player.PlayerHelper;

@UnstableApi
public class CupHomeActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public CustomBottomNavigationView bottomNavigationView;
    /**
     * Starts at Integer.MAX_VALUE so the first showAdvDialog call clears the firstScreenSwitchNum
     * threshold. It is reset to 0 whenever an ad attempt passes the interval check.
     */
    public int advSwitchCounter = Integer.MAX_VALUE;
    /**
     * A raw list in the same order as the menu. With a game tab, mine sits at index 5; without
     * one, at index 4. Indexes passed to switchFragment therefore depend on gameUrl.
     */
    public ArrayList fragments;
    /**
     * Index in fragments of the fragment currently shown; it starts at 0, the home fragment.
     */
    public int currentTabIndex = 0;
    public long elapsedMillis = 0;
    /**
     * Filled in init: popupAdvs holds home ads of type "1". bannerAdvs holds type "0" ads that
     * have an image and type "4" ads that have pictures, and it is the only list showAdvDialog
     * reads.
     */
    public ArrayList<BannerAdv> popupAdvs = new ArrayList<>();
    public ArrayList<BannerAdv> bannerAdvs = new ArrayList<>();
    public int firstScreenSwitchNum;
    public ActivityCountDownTimer advTimer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_home;
    }

    @Override
    public final void init() {
        EventBus.getDefault().register(this);
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.o(this);

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // A null tint list keeps the selector drawables' own colours instead of tinting the icons.
        bottomNavigationView.setItemIconTintList(null);
        Menu menu = bottomNavigationView.getMenu();
        // The menu is cleared and rebuilt in code, so any items defined in the layout are
        // replaced.
        menu.clear();

        menu.add(0, R.id.menu_home, 0, "首页").setIcon(R.drawable.selector_bottom_navigation_item_home);
        menu.add(0, R.id.menu_short_video, 0, "短剧").setIcon(R.drawable.selector_bottom_navigation_item_short_vod);
        menu.add(0, R.id.menu_make_money, 0, "赚钱").setIcon(R.drawable.selector_bottom_navigation_item_make_money);
        menu.add(0, R.id.menu_studio, 0, "直播").setIcon(R.drawable.selector_bottom_navigation_item_studio);
        if (!TextUtils.isEmpty(LoadCallback.gameUrl)) {
            menu.add(0, R.id.menu_game, 0, "游戏").setIcon(R.drawable.selector_bottom_navigation_item_game);
        }
        menu.add(0, R.id.menu_mine, 0, "我的").setIcon(R.drawable.selector_bottom_navigation_item_mine);

        bottomNavigationView.setOnNavigationItemSelectedListener(new HomeNavigationListener(this));
        // Long-press handlers are found by menu id inside the navigation view's first child. Codes
        // 0 to 4 go to home, short video, studio, game and mine; the make-money item gets none.
        bottomNavigationView.getChildAt(0).findViewById(R.id.menu_home).setOnLongClickListener(new MenuLongPressListener(0));
        bottomNavigationView.getChildAt(0).findViewById(R.id.menu_short_video).setOnLongClickListener(new MenuLongPressListener(1));
        bottomNavigationView.getChildAt(0).findViewById(R.id.menu_studio).setOnLongClickListener(new MenuLongPressListener(2));
        if (!TextUtils.isEmpty(LoadCallback.gameUrl)) {
            bottomNavigationView.getChildAt(0).findViewById(R.id.menu_game).setOnLongClickListener(new MenuLongPressListener(3));
        }
        bottomNavigationView.getChildAt(0).findViewById(R.id.menu_mine).setOnLongClickListener(new MenuLongPressListener(4));

        // If init runs again, the list is cleared rather than appended to, so indexes stay aligned
        // with the rebuilt menu.
        if (fragments == null) {
            fragments = new ArrayList();
        } else {
            fragments.clear();
        }

        HomeFragment homeFragment = new HomeFragment();
        fragments.add(homeFragment);

        ShortVodFragment shortVodFragment = new ShortVodFragment();
        fragments.add(shortVodFragment);

        MakeMoneyFragment makeMoneyFragment = new MakeMoneyFragment();
        fragments.add(makeMoneyFragment);

        StudioVodFragment studioVodFragment = new StudioVodFragment();
        fragments.add(studioVodFragment);

        // Added under the same gameUrl check as the menu item, which keeps list positions and menu
        // order in step.
        if (!TextUtils.isEmpty(LoadCallback.gameUrl)) {
            WebProgressHost webProgressHost = new WebProgressHost();
            fragments.add(webProgressHost);
        }

        MineFragment mineFragment = new MineFragment();
        fragments.add(mineFragment);

        if (bottomNavigationView != null) {
            bottomNavigationView.setSelectedItemId(R.id.menu_home);
        }
        InitBean initBean = LoadCallback.initBean;
        if (initBean != null) {
            InitBean.Advconf advconf = initBean.getAdvconf();

            if (advconf != null) {
                // The threshold that showAdvDialog compares advSwitchCounter against.
                firstScreenSwitchNum = CommonUtils.toInt(advconf.getFirstScreenSwitchNum());
                InitBean.Advconf.Home home = advconf.getHome();
                if (home != null) {
                    List<BannerAdv> bannerAdv1 = home.getBannerAdv1();
                    if (popupAdvs == null) {
                        popupAdvs = new ArrayList<>();
                    } else {
                        popupAdvs.clear();
                    }
                    if (bannerAdvs == null) {
                        bannerAdvs = new ArrayList<>();
                    } else {
                        bannerAdvs.clear();
                    }

                    // Entries are sorted by advType. Type "1" goes to popupAdvs. Type "0" goes to
                    // bannerAdvs only with a non-empty image, and type "4" only with a non-empty
                    // picture list. Any other type is dropped. The picture check lets
                    // showAdvDialog pick a random picture from a list it knows is not empty.
                    if (bannerAdv1 != null && bannerAdv1.size() > 0) {
                        for (BannerAdv bannerAdv : bannerAdv1) {
                            String advType = bannerAdv.getAdvType();
                            if (TextUtils.equals("1", advType)) {
                                popupAdvs.add(bannerAdv);
                            }
                            if (TextUtils.equals("0", advType)) {
                                String advImage = bannerAdv.getAdvImage();
                                if (!TextUtils.isEmpty(advImage)) {
                                    bannerAdvs.add(bannerAdv);
                                }
                            }
                            if (TextUtils.equals("4", advType)) {
                                List<AdvPics> advPics = bannerAdv.getAdvPics();
                                if (advPics != null && advPics.size() > 0) {
                                    bannerAdvs.add(bannerAdv);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs after the lists and firstScreenSwitchNum are set, since showAdvDialog reads them.
        // If initBean, its ad config or its home section is missing, the lists keep their earlier
        // contents, which are empty on the first init.
        showAdvDialog();

        // Any earlier timer is cancelled first so two timers never run at once, and elapsedMillis
        // restarts from 0 for the new timer.
        if (advTimer != null) {
            advTimer.cancel();
            advTimer = null;
        }
        elapsedMillis = 0;

        advTimer = new ActivityCountDownTimer(this, 0);
        advTimer.start();
    }

    /**
     * Hides the fragment at currentTabIndex and shows the one at i, adding it to
     * R.id.ll_frameLayout the first time. currentTabIndex is updated after the old fragment is
     * read. When i equals the current index, the same fragment is hidden and then shown, so it
     * stays visible. An out-of-range index or other failure is printed and ignored.
     */
    public static void switchFragment(CupHomeActivity cupHomeActivity, int i) {
        if (cupHomeActivity.fragments == null) {
            return;
        }
        try {
            FragmentManager fragmentManager = cupHomeActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            BaseFragment fragment = (BaseFragment) cupHomeActivity.fragments.get(i);
            BaseFragment lastFragment = (BaseFragment) cupHomeActivity.fragments.get(cupHomeActivity.currentTabIndex);
            cupHomeActivity.currentTabIndex = i;
            fragmentTransaction.hide(lastFragment);
            if (!fragment.isAdded()) {
                fragmentTransaction.remove(fragment);
                fragmentTransaction.add(R.id.ll_frameLayout, fragment);
            }
            fragmentTransaction.show(fragment);
            // commitAllowingStateLoss lets the switch run even after the activity state has been
            // saved, at the cost that this transaction may be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (advTimer != null) {
            advTimer.cancel();
            advTimer = null;
        }
        EventBus.getDefault().unregister(this);

        // Every tracked activity not already finishing is finished and the list is cleared. The
        // process is then killed and System.exit(0) runs, so closing this activity ends the whole
        // app. If anything throws, the list is cleared and the process is left running.
        try {
            if (PlayerHelper.activities != null && PlayerHelper.activities.size() > 0) {
                int size = PlayerHelper.activities.size();
                for (int i = 0; i < size; i++) {
                    Activity activity = (Activity) PlayerHelper.activities.get(i);
                    if (PlayerHelper.activities.get(i) != null) {
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
                PlayerHelper.activities.clear();
            }

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            PlayerHelper.activities.clear();
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. If the short-video tab's adapter has its popup showing,
        // the press only dismisses that popup; otherwise an exit confirmation dialog appears.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseFragment fragment = (BaseFragment) fragments.get(currentTabIndex);
            if (fragment != null && fragment instanceof ShortVodFragment) {
                ShortVodFragment shortVodFragment = (ShortVodFragment)fragment;
                ShortVodAdapter adapter = shortVodFragment.adapter;
                if (adapter != null) {
                    PopupWindow popupWindow = adapter.popupWindow;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        fragment = (BaseFragment) fragments.get(currentTabIndex);
                        if (fragment != null && fragment instanceof ShortVodFragment) {
                            shortVodFragment = (ShortVodFragment)fragment;
                            adapter = shortVodFragment.adapter;
                            if (adapter != null) {
                                popupWindow = adapter.popupWindow;
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        }
                        return true;
                    }
                }
            }
            // The positive button goes to DialogClickListener(this, 1), and the null negative
            // listener means cancel just dismisses the dialog. DialogButtonColorizer is applied on
            // show, once the dialog's buttons exist.
            final AlertDialog d = new AlertDialog.Builder(context).setTitle(R.string.wenxintishi).setMessage(R.string.sftcyy_).setPositiveButton(R.string.sure, new DialogClickListener(this, 1)).setNegativeButton(R.string.quxiao, null).create();
            d.setOnShowListener(new DialogButtonColorizer(this, d));
            d.show();
            return true;
        }

        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        // Maps a "tab_to_select" extra to a menu item. A missing extra or an unknown value does
        // nothing.
        String tab_to_select = intent.getStringExtra("tab_to_select");
        if (tab_to_select == null) {
            return;
        }

        // Without a game URL there is no game menu item, so a request for that tab is dropped
        // before the switch.
        if (TextUtils.isEmpty(LoadCallback.gameUrl) && TextUtils.equals(tab_to_select, "tab_id_game")) {
            return;
        }

        switch (tab_to_select) {
            case "tab_id_home":
                if (bottomNavigationView != null) {
                    bottomNavigationView.setSelectedItemId(R.id.menu_home);
                }
                break;

            case "tab_id_short_vod":
                if (bottomNavigationView != null) {
                    bottomNavigationView.setSelectedItemId(R.id.menu_short_video);
                }
                break;

            case "tab_id_make_money":
                if (bottomNavigationView != null) {
                    bottomNavigationView.setSelectedItemId(R.id.menu_make_money);
                }
                break;

            case "tab_id_studio":
                if (bottomNavigationView != null) {
                    bottomNavigationView.setSelectedItemId(R.id.menu_studio);
                }
                break;

            case "tab_id_game":
                if (bottomNavigationView != null) {
                    bottomNavigationView.setSelectedItemId(R.id.menu_game);
                }
                break;

            case "tab_id_mine":
                if (bottomNavigationView != null) {
                    bottomNavigationView.setSelectedItemId(R.id.menu_mine);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent messageEvent) {
        // Only the foreground-change event is handled. It gives showAdvDialog another chance,
        // which also advances advSwitchCounter.
        String type = messageEvent.type;
        switch (type) {
            case "msg_type_change_foreground":
                showAdvDialog();
                break;
        }
    }

    /**
     * Shows at most one full-screen ad per call, and only when advSwitchCounter >
     * firstScreenSwitchNum and CommonUtils.isAdIntervalOver() both hold. Passing both resets the
     * counter to 0, and the closing increment makes it 1. With firstScreenSwitchNum = 2, ads can
     * appear on calls 1, 4, 7 and so on: calls 2 and 3 leave the counter at 2 and 3, and call 4
     * sees 3 > 2. While the counter is still MAX_VALUE it is never incremented.
     */
    public final void showAdvDialog() {
        if (advSwitchCounter > firstScreenSwitchNum) {
            if (CommonUtils.isAdIntervalOver()) {
                advSwitchCounter = 0;
                // With no banner ad, the counter is set to 1 and the method returns before the
                // closing increment, giving the same count as after a shown ad.
                if (bannerAdvs == null || bannerAdvs.size() == 0) {
                    advSwitchCounter++;
                    return;
                }
                BannerAdv bannerAdv = bannerAdvs.get(0);
                String advType = bannerAdv.getAdvType();
                String advId = bannerAdv.getAdvId();
                BannerAdv.AdvSize advSize = bannerAdv.getAdvSize();
                // width and height stay 0 when advSize is missing. rate is height/width only when
                // both are positive, otherwise 0 is passed to AdBannerBinder. For example, 750 by
                // 1334 gives about 1.779.
                float width = 0;
                float height = 0;
                if (advSize != null) {
                    width = CommonUtils.toInt(advSize.getWidth());
                    height = CommonUtils.toInt(advSize.getHeight());
                }

                float rate = 0;
                if (width > 0 && height > 0) {
                    rate = height / width;
                }
                AdvPics pic = null;
                // Type "4" shows a randomly chosen picture; its list is non-empty because init
                // only keeps such ads when they have pictures. Type "0" wraps its own image and
                // link in a new AdvPics, setting only those two fields here.
                if (TextUtils.equals("4", advType)) {
                    List<AdvPics> advPics = bannerAdv.getAdvPics();
                    pic = advPics.get(new Random().nextInt(advPics.size()));
                } else if (TextUtils.equals("0", advType)) {
                    String advImage = bannerAdv.getAdvImage();
                    String advLink = bannerAdv.getAdvLink();
                    pic = new AdvPics();
                    pic.setLink(advLink);
                    pic.setImage(advImage);
                }

                if (pic != null) {
                    String image = pic.getImage();
                    String link = pic.getLink();
                    String id = pic.getId();
                    String type = pic.getType();
                    // No dialog is shown for an empty image, but the counter is still incremented
                    // below.
                    if (!TextUtils.isEmpty(image)) {
                        AdDialog.create(this, R.layout.dialog_full_adv, new AdBannerBinder(this, image, rate, type, advType, advId, id, link, 1)).show(false);

                        if (TextUtils.equals("4", advType)) {
                            c_2.k(advId, id, "1");
                        }
                    }
                }
            }
        }
        // Runs on every call, whether or not an ad was shown, and stops at MAX_VALUE.
        if (advSwitchCounter < Integer.MAX_VALUE) {
            advSwitchCounter++;
        }
    }

}
