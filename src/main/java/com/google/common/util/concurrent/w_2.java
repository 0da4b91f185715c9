/*
 * Runs the action chosen by the kind given at construction; each post runs it once.
 */
package com.google.common.util.concurrent;

import app.util.ToastUtils;
import helper.AccountManager;

/**
 * The app's small deferred actions without a target (an app class; only its package is
 * borrowed), told apart by kind: 6 and 7 end saving a share picture (the loading dialog closes,
 * a toast confirms), 8 tells the user that no API line answers yet while the splash retries.
 */
public final class w_2 implements Runnable {
    public final int kind;

    public w_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kinds other than 6, 7 and 8 fall to default and do nothing.
        switch (kind) {
            case 6:
            case 7:
                // The loading dialog is closed first, then the confirmation toast is shown.
                AccountManager.dismissLoading();
                ToastUtils.show("保存成功");
                return;
            case 8:
                ToastUtils.show("当前线路不通，请先检查您的网络设置后进行访问");
                return;
            default:
                return;
        }
    }
}
