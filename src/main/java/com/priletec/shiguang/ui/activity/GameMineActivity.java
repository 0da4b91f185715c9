/*
 * Registers this activity with the default EventBus in init and unregisters it in onDestroy.
 */
package com.priletec.shiguang.ui.activity;

import cc.vod.film.R;

import com.priletec.shiguang.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.MessageEvent;

import org.greenrobot.eventbus.ThreadMode;

public class GameMineActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_game_mine;
    }

    @Override
    public final void init() {
        EventBus.getDefault().register(this);

        // Opening this screen always ends in a NullPointerException here.
        throw new NullPointerException();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; a null event returns early, and the switch has no cases, so no
     * event type triggers any action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (null == event) {
            return;
        }
        switch (event.type) {
        }
    }
}
