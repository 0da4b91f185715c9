/*
 * Each screen supplies a layout id and an init step. onCreate runs in a fixed order: alias fields
 * first, then the stack push, then the layout, then init. The stack entry is removed again in
 * onDestroy. The many page-opening methods all end in the platform's startActivity with an
 * explicit Intent.
 */
package com.priletec.shiguang.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import manager.AppManager;

/**
 * Base of every screen: onCreate sets the layout from {@link #getLayoutId()} and then runs
 * {@link #init()}. It keeps itself in the fields helpers read and in {@link AppManager}'s stack,
 * and offers the page-opening shortcuts the screens and their listeners call.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** A start value some screens read before their counters are set. */
    public static final int INITIAL_VALUE = 0;
    /**
     * All four alias fields point at this activity from the start of onCreate. They are null
     * before that and never cleared.
     */
    public BaseActivity mActivity;
    public BaseActivity activity;
    public BaseActivity baseActivity;
    public BaseActivity context;

    /** The layout resource of this screen. */
    public abstract int getLayoutId();

    /** Finds the views and starts the screen's work; runs once, after the layout is set. */
    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        activity = this;
        baseActivity = this;
        context = this;
        // The push comes before setContentView and init, so init and anything it starts already
        // find this screen on the stack.
        AppManager.activityStack.add(this);
        setContentView(getLayoutId());
        init();
    }

    @Override
    protected void onDestroy() {
        // Removal comes before super.onDestroy, so the stack no longer holds a screen that is
        // being torn down.
        AppManager.activityStack.remove(this);
        super.onDestroy();
    }

    public void startActivity(Class<?> cls) {
        // Starts cls with an intent that carries no extras.
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle is skipped, so the target simply gets no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * openActivity, jumpActivity, jumpToActivity, openActivityWithBundle and openPage only forward
     * to the two startActivity overloads, and they keep the same null-bundle rule.
     */
    public void openActivity(Class<?> cls) {
        startActivity(cls);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
    }

    public void jumpActivity(Class<?> cls) {
        startActivity(cls);
    }

    public void jumpToActivity(Class<?> cls) {
        startActivity(cls);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
    }

    public void openPage(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
    }
}
