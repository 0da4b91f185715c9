/*
 * Activity lifecycle callbacks with two modes chosen by the constructor. The no-argument
 * constructor (kind 0) tracks the most recently resumed activity in host and clears it when that
 * same activity pauses. The App constructor (kind 1) counts started activities on the App and
 * reacts when the count moves between 0 and 1 outside a configuration change. The stop callback
 * records isChangingConfigurations, so the start of a recreated activity is not treated as a new
 * foreground entry. The created, destroyed and save-state callbacks do nothing in either mode.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.priletec.shiguang.base.App;

import bus.MessageBus;
import event.MessageEvent;

public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final int kind;
    /**
     * In kind 0 this is the resumed activity or null; in kind 1 it is the App whose counters are
     * updated, and each callback casts it accordingly.
     */
    public ContextWrapper host;

    public AppLifecycleCallbacks() {
        this.kind = 0;
    }

    private void onCreateExtraHook(Activity activity, Bundle bundle) {
    }

    private void onCreateHook(Activity activity, Bundle bundle) {
    }

    private void onDestroyExtraHook(Activity activity) {
    }

    private void onDestroyHook(Activity activity) {
    }

    private void onPauseHook(Activity activity) {
    }

    private void onRestoreHook(Activity activity, Bundle bundle) {
    }

    private void onResumeHook(Activity activity) {
    }

    private void onSaveHook(Activity activity, Bundle bundle) {
    }

    private void onStartHook(Activity activity) {
    }

    private void onStopHook(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (this.kind) {
            case 0:
                // Host is cleared only if the pausing activity is the one last resumed, so a late
                // pause of an older activity cannot clear a newer one.
                if (((Activity) this.host) == activity) {
                    this.host = null;
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.kind) {
            case 0:
                this.host = activity;
                break;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.kind) {
            case 0:
                break;
            default:
                App app = (App) this.host;
                // Example: starting from 0, the first start makes the count 1 and, unless the
                // previous stop was part of a configuration change, posts
                // "msg_type_change_foreground" on MessageBus. A second activity starting makes the
                // count 2 and posts nothing.
                int count = app.startedActivityCount + 1;
                app.startedActivityCount = count;
                if (count == 1 && !app.changingConfigurations) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.type = "msg_type_change_foreground";
                    MessageBus.getInstance().post(messageEvent);
                    // The event is posted either way, but the glide c_2.l call runs only while
                    // App.foregroundActionDisabled is false.
                    if (!App.foregroundActionDisabled) {
                        com.bumptech.glide.c_2.l();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (this.kind) {
            case 0:
                break;
            default:
                App app = (App) this.host;
                app.startedActivityCount--;
                // This is stored on stop so that, during a rotation, the count can drop to 0 and
                // return to 1 without the following start posting a foreground event.
                app.changingConfigurations = activity.isChangingConfigurations();
                // When the last started activity stops and is not being recreated, glide c_2.m
                // runs.
                if (app.startedActivityCount == 0 && !app.changingConfigurations) {
                    com.bumptech.glide.c_2.m();
                    break;
                }
        }
    }

    /**
     * Kind 1 needs the App as host because both the start and stop branches cast host to App.
     */
    public AppLifecycleCallbacks(App app) {
        this.kind = 1;
        this.host = app;
    }
}
