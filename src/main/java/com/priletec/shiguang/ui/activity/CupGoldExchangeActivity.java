/*
 * Lets the user exchange a gold balance for one of two classes, watch (selectedClass 0) or
 * download (1). selectedClass, goldCount and the two prices are shared state. updateClassSelection
 * highlights the chosen class and calls updateRemainCount, which turns balance and price into the
 * number of possible exchanges shown in the tip. init wires the views and click listeners,
 * observes exchangeLiveData and coinLogLiveData through GoldExchangeObserver, and then calls
 * exchangeCoin.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;

import app.ui.listener.GoldExchangeClickListener;
import app.ui.listener.GoldExchangeObserver;

public class CupGoldExchangeActivity extends BaseActivity {
    public RelativeLayout backLayout, watchLayout, downloadLayout;
    public TextView titleView, watchDescView, downloadDescView, minusView, plusView, allInView, remainTipView, goldCountView, confirmView;
    public EditText numInput;
    public MainViewModel viewModel;
    public int selectedClass = 0;
    public int goldCount;
    public int watchPrice;
    public int downloadPrice;
    /**
     * Set only by updateRemainCount within this class.
     */
    public int exchangeTimes = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_gold_exchange;
    }

    /**
     * Integer division floors the count: goldCount 250 with watchPrice 100 gives 2. A price of 0,
     * as before any prices are set, gives 0 exchanges instead of dividing by zero. Any
     * selectedClass other than 0 uses downloadPrice.
     */
    public final void updateRemainCount() {
        if (selectedClass == 0) {
            if (watchPrice == 0) {
                exchangeTimes = 0;
            } else {
                exchangeTimes = goldCount / watchPrice;
            }
        } else {
            if (downloadPrice == 0) {
                exchangeTimes = 0;
            } else {
                exchangeTimes = goldCount / downloadPrice;
            }
        }
        remainTipView.setText("剩余金币可兑换" + exchangeTimes + "次");
    }

    /**
     * When selectedClass is 0 or 1, exactly one layout gets the selected stroke, and the remaining
     * count is recomputed for the same class.
     */
    public final void updateClassSelection() {
        watchLayout.setBackgroundResource(selectedClass == 0 ? R.drawable.shape_bg_gold_exchange_class_stroke_sel : R.drawable.shape_bg_gold_exchange_class_stroke);
        downloadLayout.setBackgroundResource(selectedClass == 1 ? R.drawable.shape_bg_gold_exchange_class_stroke_sel : R.drawable.shape_bg_gold_exchange_class_stroke);
        updateRemainCount();
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        backLayout = findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        goldCountView = findViewById(R.id.tv_gold_count);
        watchLayout = findViewById(R.id.layout_watch);
        TextView watchView = findViewById(R.id.tv_exchange_watch);
        watchDescView = findViewById(R.id.tv_exchange_watch_desc);
        downloadLayout = findViewById(R.id.layout_download);
        TextView downloadView = findViewById(R.id.tv_exchange_download);
        downloadDescView = findViewById(R.id.tv_exchange_download_desc);
        minusView = findViewById(R.id.tv_minus);
        numInput = findViewById(R.id.edt_exchange_num);
        plusView = findViewById(R.id.tv_plus);
        allInView = findViewById(R.id.tv_allin);
        remainTipView = findViewById(R.id.tv_remain_exchange_tip);
        confirmView = findViewById(R.id.tv_confirm);

        titleView.setText("金币兑换");
        // Runs before any data arrives, so goldCount and both prices are still 0 and the tip shows
        // 0 exchanges.
        updateClassSelection();

        backLayout.setOnClickListener(new GoldExchangeClickListener(this, 0));
        confirmView.setOnClickListener(new GoldExchangeClickListener(this, 1));
        allInView.setOnClickListener(new GoldExchangeClickListener(this, 2));
        watchLayout.setOnClickListener(new GoldExchangeClickListener(this, 3));
        downloadLayout.setOnClickListener(new GoldExchangeClickListener(this, 4));
        minusView.setOnClickListener(new GoldExchangeClickListener(this, 5));
        plusView.setOnClickListener(new GoldExchangeClickListener(this, 6));

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.exchangeLiveData.observe(this, new GoldExchangeObserver(this, 0));
        viewModel.coinLogLiveData.observe(this, new GoldExchangeObserver(this, 1));
        // Issued last, after both observers are registered.
        viewModel.exchangeCoin();
    }
}
