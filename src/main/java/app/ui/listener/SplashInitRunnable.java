package app.ui.listener;

import com.priletec.shiguang.ui.activity.CupSplashActivity;

import app.dispatch.RefreshListener;

/**
 * 启动页的 Runnable：依次调用 viewModel 的 loadInit() 与 loadTaskList()
 */
public final class SplashInitRunnable implements Runnable {
    public final int mode;
    public final RefreshListener holder;

    public SplashInitRunnable(RefreshListener holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Both modes do the same thing. loadInit is always called before loadTaskList.
        switch (mode) {
            case 0: {
                // holder.target must be a CupSplashActivity for this cast to succeed.
                CupSplashActivity cupSplashActivity = (CupSplashActivity) holder.target;
                cupSplashActivity.viewModel.loadInit();
                cupSplashActivity.viewModel.loadTaskList();
                return;
            }
            default: {
                CupSplashActivity cupSplashActivity2 = (CupSplashActivity) holder.target;
                cupSplashActivity2.viewModel.loadInit();
                cupSplashActivity2.viewModel.loadTaskList();
                return;
            }
        }
    }
}
