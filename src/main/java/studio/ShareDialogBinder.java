/*
 * Fills the share dialog's logo and message and wires its two buttons. Confirming copies the link
 * again, logs the share task once if it is still open, and then starts WeChat or QQ by its launch
 * intent. The link channel only copies and logs.
 */
package studio;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.vod.film.R;

import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.TaskMakeMoneyBean;

import app.callback.MainViewModel;
import app.util.ToastUtils;
import callback.LoadCallback;
import common.AppInfo;
import dialog.AdDialog;
import dialog.AdViewBinder;

/**
 * The share prompt: the chat app's logo and "open it and send to a friend". There is no share SDK;
 * the share text is on the clipboard, and confirming opens the chat app and counts the share task
 * (id "4") while it is unfinished.
 */
public final class ShareDialogBinder implements AdViewBinder {
    /** Package names of the chat apps the channels open. */
    static final String WECHAT = "com.tencent.mm";
    static final String QQ = "com.tencent.mobileqq";

    /**
     * The text copied to the clipboard for the user to paste.
     */
    public final String link;
    public final int logoResId;
    public final String alertMsg;
    public final MainViewModel viewModel;
    public final ShareChannel channel;
    public final BaseActivity activity;

    public ShareDialogBinder(String link, int logoResId, String alertMsg, MainViewModel viewModel,
                             ShareChannel channel, BaseActivity activity) {
        this.link = link;
        this.logoResId = logoResId;
        this.alertMsg = alertMsg;
        this.viewModel = viewModel;
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public void bindView(AdDialog dialog, View view) {
        ((ImageView) view.findViewById(R.id.iv_logo)).setImageResource(logoResId);
        ((TextView) view.findViewById(R.id.tv_content)).setText(alertMsg);
        // Cancel only closes the dialog; nothing is copied or logged.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        // The order is close, copy, log, then open, so the clipboard is filled before the chat app
        // comes to the front.
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            // The text may have been changed on the clipboard since; copy it again before leaving.
            AppInfo.copyText(activity, link);
            logShareTask();
            openChatApp();
        });
    }

    private void openChatApp() {
        // The link channel opens no app; the copied text is all it gives.
        if (channel == ShareChannel.CHANNEL_LINK) {
            return;
        }
        // WX and PYQ open WeChat, and every other non-link channel opens QQ.
        boolean wechat = channel == ShareChannel.CHANNEL_WX || channel == ShareChannel.CHANNEL_PYQ;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(wechat ? WECHAT : QQ);
        // A null launch intent means the app cannot be started, so a toast is shown instead.
        if (intent == null) {
            ToastUtils.show(wechat ? "未安装微信" : "未安装QQ");
            return;
        }
        activity.startActivity(intent);
    }

    private void logShareTask() {
        // Reads the task list that LoadCallback keeps in a static field; without a view model or
        // task list nothing is logged.
        TaskMakeMoneyBean taskBean = LoadCallback.taskMakeMoneyBean;
        if (viewModel == null || taskBean == null || taskBean.getTasks() == null) {
            return;
        }
        for (TaskMakeMoneyBean.Tasks task : taskBean.getTasks()) {
            // "1" marks a finished task; the first unfinished task with id "4" is logged once, and
            // the loop stops there. TextUtils.equals tolerates null ids.
            if (TextUtils.equals("4", task.getTaskId()) && !TextUtils.equals("1", task.getTaskFinish())) {
                viewModel.taskLog("4", "", "");
                return;
            }
        }
    }
}
