/*
 * Shows up to five membership packages in fixed tiles. Each tile shows a package's exchange coin
 * amount and recharge name, and the tile at selectedIndex is highlighted. init binds the views and
 * calls updatePackages with the still-null packageList, which hides every tile. It then gives each
 * tile and the become-VIP button its own click listener. Next it posts an encrypted request to
 * /api/user/exchange with type vip through ResultCallback2 on the view model.
 * MemberExchangeObserver watches rankListLiveData, and an exception while building the request
 * posts null there. The public selection fields can be reached by the listeners and observer,
 * which all receive this activity.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;
import app.callback.ResultCallback2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.MemberExchangeBean;

import click.BackClickListener;

import config.ApiConfig;

import java.util.HashMap;

import app.ui.listener.MemberExchangeObserver;
import app.ui.listener.ResponseObserver;
import app.ui.listener.ExchangeTypeClickListener;
import app.ui.listener.ExchangeClickListener;
import app.ui.listener.ExchangeTab3ClickListener;
import app.ui.listener.ExchangeTab4ClickListener;
import app.ui.listener.ExchangeTab5ClickListener;
import app.ui.listener.VipClickListener;

import request.PostRequest;

import state.LoginState;

import helper.CryptoUtils;
import helper.AccountManager;

public class CupMemberExchangeActivity extends BaseActivity {
    public ImageView ivBackCircle;
    public TextView tvTitle;
    public TextView tvGoldCount;
    public LinearLayout layoutPackage1;
    public TextView tvPackage1Coin;
    public TextView tvPackage1Month;
    public LinearLayout layoutPackage2;
    public TextView tvPackage2Coin;
    public TextView tvPackage2Month;
    public LinearLayout layoutPackage3;
    public TextView tvPackage3Coin;
    public TextView tvPackage3Month;
    public LinearLayout layoutPackage4;
    public TextView tvPackage4Coin;
    public TextView tvPackage4Month;
    public LinearLayout layoutPackage5;
    public TextView tvPackage5Coin;
    public TextView tvPackage5Month;
    public TextView tvBecomeVip;


    //数据
    public int selectedIndex = 0;
    /**
     * Stays null until other code assigns it. A null list makes updatePackages hide all five
     * tiles.
     */
    public MemberExchangeBean.PackageList packageList = null;
    public int goldCount;
    /**
     * Assigned only inside updatePackages, when a present package sits at the selected position.
     * It is never cleared there. If selectedIndex matches no present package, it keeps whatever
     * value it had before.
     */
    public MemberExchangeBean.PackageList.Package selectedPackage;

    public MainViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_member_exchange;
    }

    @Override
    public final void init() {
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.o(this);

        ivBackCircle = findViewById(R.id.iv_back_circle);
        tvTitle = findViewById(R.id.tv_title);
        tvGoldCount = findViewById(R.id.tv_gold_count);
        layoutPackage1 = findViewById(R.id.layout_package_1);
        LinearLayout layoutPackage1Coin = findViewById(R.id.layout_package_1_coin);
        tvPackage1Coin = findViewById(R.id.tv_package_1_coin);
        tvPackage1Month = findViewById(R.id.tv_package_1_month);
        layoutPackage2 = findViewById(R.id.layout_package_2);
        LinearLayout layoutPackage2Coin = findViewById(R.id.layout_package_2_coin);
        tvPackage2Coin = findViewById(R.id.tv_package_2_coin);
        tvPackage2Month = findViewById(R.id.tv_package_2_month);
        layoutPackage3 = findViewById(R.id.layout_package_3);
        LinearLayout layoutPackage3Coin = findViewById(R.id.layout_package_3_coin);
        tvPackage3Coin = findViewById(R.id.tv_package_3_coin);
        tvPackage3Month = findViewById(R.id.tv_package_3_month);
        layoutPackage4 = findViewById(R.id.layout_package_4);
        LinearLayout layoutPackage4Coin = findViewById(R.id.layout_package_4_coin);
        tvPackage4Coin = findViewById(R.id.tv_package_4_coin);
        tvPackage4Month = findViewById(R.id.tv_package_4_month);
        layoutPackage5 = findViewById(R.id.layout_package_5);
        LinearLayout layoutPackage5Coin = findViewById(R.id.layout_package_5_coin);
        tvPackage5Coin = findViewById(R.id.tv_package_5_coin);
        tvPackage5Month = findViewById(R.id.tv_package_5_month);
        tvBecomeVip = findViewById(R.id.tv_become_vip);

        tvTitle.setText("会员兑换");
        // packageList is still null at this point, so this call makes all five tiles INVISIBLE
        // until data arrives. selectedIndex starts at 0, which matches none of the positions 1 to
        // 5, so no tile would be highlighted anyway.
        updatePackages(packageList,selectedIndex);

        ivBackCircle.setOnClickListener(new BackClickListener(this, 9));
        // Each tile gets its own listener class, and every listener receives this activity.
        // Changing the selection has to go through those classes.
        layoutPackage1.setOnClickListener(new ExchangeTypeClickListener(this));
        layoutPackage2.setOnClickListener(new ExchangeClickListener(this));
        layoutPackage3.setOnClickListener(new ExchangeTab3ClickListener(this));
        layoutPackage4.setOnClickListener(new ExchangeTab4ClickListener(this));
        layoutPackage5.setOnClickListener(new ExchangeTab5ClickListener(this));
        tvBecomeVip.setOnClickListener(new VipClickListener(this));

        // The observers are registered before the request is sent, so the response reaches
        // MemberExchangeObserver.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.rankListLiveData.observe(this, new MemberExchangeObserver(this));
        viewModel.cashLiveData.observe(this, new ResponseObserver(this, 5));

        // 请求会员兑换套餐
        try {
            App app = App.instance;
            // For a restricted login state, only a tip is shown. No request is sent and nothing is
            // posted to rankListLiveData on this path.
            if (LoginState.isRestricted()) {
                AccountManager.getInstance().showRestrictedTip();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/user/exchange";
                // The common parameter map is extended with type=vip. The whole map is serialized
                // to JSON and encrypted, and the result is sent as the single form field data.
                HashMap map = MainViewModel.commonParams();
                map.put("type", "vip");
                String data = CryptoUtils.encrypt(new Gson().toJson(map));
                new PostRequest(url).params("data", data, new boolean[0]).execute(new ResultCallback2(viewModel, 28));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // postValue can be called from any thread. The null it posts tells
            // MemberExchangeObserver that no package data could be requested.
            viewModel.rankListLiveData.postValue(null);
        }
    }

    /**
     * Redraws the five tiles from the given list. The parameters shadow the fields of the same
     * names, and this method never stores them, so callers must update packageList and
     * selectedIndex themselves if they want them kept. A null list hides every tile with
     * INVISIBLE, which keeps the tiles' space in the layout. Otherwise, each non-null package
     * makes its tile visible and fills in its coin and name. The selected style applies when the
     * package's 1-based position equals selectedIndex. Example: with all five present and
     * selectedIndex 3, tile 3 gets the _y styles and selectedPackage becomes package3, while tiles
     * 1, 2, 4 and 5 get the _n styles.
     */
    public final void updatePackages(MemberExchangeBean.PackageList packageList, int selectedIndex) {
        if (packageList == null) {
            // 如果packageList为空，隐藏所有套餐
            layoutPackage1.setVisibility(View.INVISIBLE);
            layoutPackage2.setVisibility(View.INVISIBLE);
            layoutPackage3.setVisibility(View.INVISIBLE);
            layoutPackage4.setVisibility(View.INVISIBLE);
            layoutPackage5.setVisibility(View.INVISIBLE);
            return;
        }

        // 更新第一个套餐（如果存在）
        MemberExchangeBean.PackageList.Package package1 = packageList.getPackage1();
        // A null package leaves this tile exactly as it was. A tile made visible by an earlier
        // call keeps its old text and style.
        if (package1 != null) {
            layoutPackage1.setVisibility(View.VISIBLE);
            String coin = package1.getExchangeCoin();
            String month = package1.getRechargeName();
            // The text is the same in both branches. Only the colours and the _y or _n background
            // drawables on the tile and its month label differ.
            if (selectedIndex == 1) {
                this.selectedPackage = package1;
                tvPackage1Coin.setText(coin);
                tvPackage1Month.setText(month);
                // activity is the context field inherited from BaseActivity and is used to resolve
                // the colour resources.
                tvPackage1Coin.setTextColor(ContextCompat.getColor(activity, R.color.color_714415));
                tvPackage1Month.setTextColor(ContextCompat.getColor(activity, R.color.color_24211E));
                layoutPackage1.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_y);
                tvPackage1Month.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_y);
            } else {
                tvPackage1Coin.setText(coin);
                tvPackage1Month.setText(month);
                tvPackage1Coin.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                tvPackage1Month.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
                // The tile background and the month label background are swapped together. Setting
                // only one would leave a tile half-styled after the selection moves.
                layoutPackage1.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_n);
                tvPackage1Month.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_n);
            }
        }

        // 更新第二个套餐（如果存在）
        MemberExchangeBean.PackageList.Package package2 = packageList.getPackage2();
        // Position 2 follows the same rules as package1: a null package leaves the tile untouched,
        // and index 2 selects it.
        if (package2 != null) {
            layoutPackage2.setVisibility(View.VISIBLE);
            String coin = package2.getExchangeCoin();
            String month = package2.getRechargeName();
            if (selectedIndex == 2) {
                this.selectedPackage = package2;
                tvPackage2Coin.setText(coin);
                tvPackage2Month.setText(month);
                tvPackage2Coin.setTextColor(ContextCompat.getColor(activity, R.color.color_714415));
                tvPackage2Month.setTextColor(ContextCompat.getColor(activity, R.color.color_24211E));
                layoutPackage2.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_y);
                tvPackage2Month.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_y);
            } else {
                tvPackage2Coin.setText(coin);
                tvPackage2Month.setText(month);
                tvPackage2Coin.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                tvPackage2Month.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
                layoutPackage2.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_n);
                tvPackage2Month.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_n);
            }
        }

        // 更新第三个套餐（如果存在）
        MemberExchangeBean.PackageList.Package package3 = packageList.getPackage3();
        // Position 3. Selecting it assigns selectedPackage, and otherwise it gets the unselected
        // colours.
        if (package3 != null) {
            layoutPackage3.setVisibility(View.VISIBLE);
            String coin = package3.getExchangeCoin();
            String month = package3.getRechargeName();
            if (selectedIndex == 3) {
                this.selectedPackage = package3;
                tvPackage3Coin.setText(coin);
                tvPackage3Month.setText(month);
                tvPackage3Coin.setTextColor(ContextCompat.getColor(activity, R.color.color_714415));
                tvPackage3Month.setTextColor(ContextCompat.getColor(activity, R.color.color_24211E));
                layoutPackage3.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_y);
                tvPackage3Month.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_y);
            } else {
                tvPackage3Coin.setText(coin);
                tvPackage3Month.setText(month);
                tvPackage3Coin.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                tvPackage3Month.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
                layoutPackage3.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_n);
                tvPackage3Month.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_n);
            }
        }

        // 更新第四个套餐（如果存在）
        MemberExchangeBean.PackageList.Package package4 = packageList.getPackage4();
        // Position 4, same visibility and styling rules as the tiles above.
        if (package4 != null) {
            layoutPackage4.setVisibility(View.VISIBLE);
            String coin = package4.getExchangeCoin();
            String month = package4.getRechargeName();
            if (selectedIndex == 4) {
                this.selectedPackage = package4;
                tvPackage4Coin.setText(coin);
                tvPackage4Month.setText(month);
                tvPackage4Coin.setTextColor(ContextCompat.getColor(activity, R.color.color_714415));
                tvPackage4Month.setTextColor(ContextCompat.getColor(activity, R.color.color_24211E));
                layoutPackage4.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_y);
                tvPackage4Month.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_y);
            } else {
                tvPackage4Coin.setText(coin);
                tvPackage4Month.setText(month);
                tvPackage4Coin.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                tvPackage4Month.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
                layoutPackage4.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_n);
                tvPackage4Month.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_n);
            }
        }

        // 更新第五个套餐（如果存在）
        MemberExchangeBean.PackageList.Package package5 = packageList.getPackage5();
        // Position 5 is the last tile checked. If more than one index could match, this order
        // means the last match would win selectedPackage. Since each position compares against a
        // distinct number, only one can match.
        if (package5 != null) {
            layoutPackage5.setVisibility(View.VISIBLE);
            String coin = package5.getExchangeCoin();
            String month = package5.getRechargeName();
            // Only selectedIndex 5 highlights this tile. Values outside 1 to 5, such as the
            // initial 0, highlight no tile.
            if (selectedIndex == 5) {
                this.selectedPackage = package5;
                tvPackage5Coin.setText(coin);
                tvPackage5Month.setText(month);
                tvPackage5Coin.setTextColor(ContextCompat.getColor(activity, R.color.color_714415));
                tvPackage5Month.setTextColor(ContextCompat.getColor(activity, R.color.color_24211E));
                layoutPackage5.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_y);
                tvPackage5Month.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_y);
            } else {
                tvPackage5Coin.setText(coin);
                tvPackage5Month.setText(month);
                tvPackage5Coin.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                tvPackage5Month.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF_85));
                layoutPackage5.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_n);
                tvPackage5Month.setBackgroundResource(R.drawable.shape_bg_member_exchange_class_bottom_n);
            }
        }
    }
}
