/*
 * Runnable built with the outcome of a root check. On a rooted device it shows a dialog that
 * cannot be cancelled, and its only button runs SplashFinishListener with action 1. Otherwise it
 * starts three DnsLookupTask jobs, with indices 0, 1 and 2, each on its own single-thread
 * executor.
 */
package app.ui.listener;

import android.app.AlertDialog;

import com.priletec.shiguang.ui.activity.CupSplashActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RootCheckTask2 implements Runnable {
    public final RootCheckTask owner;
    public final boolean rooted;

    public RootCheckTask2(RootCheckTask owner, boolean rooted) {
        this.owner = owner;
        this.rooted = rooted;
    }

    @Override
    public final void run() {
        if (rooted) {
            final CupSplashActivity activity = owner.activity;
            new AlertDialog.Builder(activity)
                    .setTitle("不支持Root设备")
                    .setMessage("请在正常设备上运行此应用")
                    .setPositiveButton("退出", new SplashFinishListener(activity, 1))
                    .setCancelable(false)
                    .show();
        } else {
            // A separate executor for each task lets the three lookups run at the same time rather
            // than one after another. Each lookup receives this runnable as its owner.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new DnsLookupTask(this, 0));

            executor = Executors.newSingleThreadExecutor();
            executor.execute(new DnsLookupTask(this, 1));

            executor = Executors.newSingleThreadExecutor();
            executor.execute(new DnsLookupTask(this, 2));
        }
    }
}
