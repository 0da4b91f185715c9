package app.ui.listener;

import com.priletec.shiguang.ui.activity.CupSplashActivity;

import app.dispatch.RefreshListener;

/**
 * 启动页的 Runnable：依次调用 viewModel 的 loadInitData() 与 loadConfig()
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
        // Both modes do the same thing. loadInitData is always called before loadConfig.
        switch (mode) {
            case 0: {
                // holder.host must be a CupSplashActivity for this cast to succeed.
                CupSplashActivity cupSplashActivity = (CupSplashActivity) holder.host;
                cupSplashActivity.viewModel.loadInitData();
                cupSplashActivity.viewModel.loadConfig();
                return;
            }
            default: {
                CupSplashActivity cupSplashActivity2 = (CupSplashActivity) holder.host;
                cupSplashActivity2.viewModel.loadInitData();
                cupSplashActivity2.viewModel.loadConfig();
                return;
            }
        }
    }
}
