/*
 * Sets its static handles, the Hawk store, toasts and the lifecycle callbacks in onCreate. The
 * shared VodInfo fields are plain instance fields that start null until a screen sets them.
 */
package com.priletec.shiguang.base;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.priletec.shiguang.bean.VodInfo;

import app.util.ActivityStack;
import app.util.AppLifecycleCallbacks;
import app.util.ToastUtils;

/**
 * The application. It keeps itself in the static fields the code reads ({@link #instance},
 * {@link #d}, {@link #context}), counts started activities for the foreground event, and holds
 * the video the detail and live screens hand to their player fragments.
 */
public class App extends Application {
    /**
     * Null until onCreate runs; code that reads it earlier gets null.
     */
    public static App instance;
    /** The same application under the short name some callers use. */
    public static App d;
    public static Context context;
    /** True until the splash screen has handed over. */
    public static boolean splashShowing = true;
    /** When true, coming back to the foreground posts the event but skips the usage report. */
    public static boolean foregroundActionDisabled = false;

    /** Started and not yet stopped activities; 1 after a start means the app came forward. */
    public int startedActivityCount;
    /** Whether the last stopped activity was stopped for a configuration change. */
    public boolean changingConfigurations;

    /** The video shown by the detail screen and played by its player fragment. */
    public VodInfo currentVod;
    /** The video the live screen plays. */
    public VodInfo playVodInfo;
    /** The video the download player and the detail actions share. */
    public VodInfo vodInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance, d and context are assigned before Hawk, ToastUtils and the lifecycle callbacks
        // are set up, so code run during those steps can already read them.
        instance = this;
        d = this;
        context = getApplicationContext();
        // Hawk's default Conceal encryption needs native libraries, so values are kept plain.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        ToastUtils.init(this);
        // The callbacks receive this application instance. c_2.m reads startedActivityCount to
        // decide whether online time keeps counting.
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }
}
