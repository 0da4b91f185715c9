/*
 * Routes taps on child views of task rows in MakeMoneyFragment. A task whose finish flag is "1"
 * only shows a toast. If com.bumptech.glide.c_2.f() returns false, the phone login screen opens
 * instead; otherwise the task id picks a screen or tip. Task "7" chooses a video ad from the
 * fragment's taskList by the task's finish count and opens the ad player with it.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.GoldVodAdListBean;
import com.priletec.shiguang.bean.TaskMakeMoneyBean;
import com.priletec.shiguang.ui.activity.CupAccountAndSecurityActivity;
import com.priletec.shiguang.ui.activity.CupFeedbackActivity;
import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupPlayVideoAdActivity;
import com.priletec.shiguang.ui.activity.CupShareActivity;

import java.util.List;

import adapter.BaseItemAdapter;
import app.adapter.OnItemChildClickListener;
import app.util.ToastUtils;

public final class TaskItemClickListener implements OnItemChildClickListener {
    public final MakeMoneyFragment fragment;

    public TaskItemClickListener(MakeMoneyFragment makeMoneyFragment) {
        this.fragment = makeMoneyFragment;
    }

    @Override
    public final void onItemChildClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        TaskMakeMoneyBean.Tasks taskInfo = (TaskMakeMoneyBean.Tasks) baseItemAdapter.getItem(position);
        if (taskInfo == null) {
            return;
        }
        String taskFinish = taskInfo.getTaskFinish();
        if (TextUtils.equals(taskFinish, "1")) {
            ToastUtils.showToast("该任务已完成~");
            return;
        }

        MakeMoneyFragment fragment = this.fragment;
        if (!com.bumptech.glide.c_2.f()) {
            fragment.openActivity(CupPhoneLoginActivity.class);
            return;
        }

        String taskId = taskInfo.getTaskId();
        String taskFinishNum = taskInfo.getTaskFinishNum();
        // Ids not listed below do nothing.
        switch (taskId) {
            case "2":
                ToastUtils.showTaskTip(fragment.context);
                break;
            case "3":
                // This case builds the Intent itself so it can add the tab_to_select extra before
                // starting the home activity.
                Intent intent = new Intent(fragment.context, CupHomeActivity.class);
                intent.putExtra("tab_to_select", "tab_id_short_vod");
                fragment.context.startActivity(intent);
                break;
            case "4":
                fragment.openActivity(CupShareActivity.class);
                break;
            case "5":
                fragment.openActivity(CupAccountAndSecurityActivity.class);
                break;
            case "6":
                fragment.openActivity(CupFeedbackActivity.class);
                break;
            case "7":
                // Every failure in this case shows the same no-ad toast and opens nothing.
                if (fragment.taskList == null || fragment.taskList.isEmpty()) {
                    ToastUtils.showToast("暂时没有可观看的广告~");
                    return;
                }

                // The finish count picks the ad and wraps around the list. With 3 ads, counts 0 to
                // 2 use that index directly, and a count of 4 uses 4 % 3 = 1, the second ad.
                int value = org.slf4j.helpers.CommonUtils.toInt(taskFinishNum);
                int count = fragment.taskList.size();
                GoldVodAdListBean.VodAd vodAd;
                if (value < count) {
                    vodAd = (GoldVodAdListBean.VodAd) fragment.taskList.get(value);
                } else {
                    int index = value % count;
                    vodAd = (GoldVodAdListBean.VodAd) fragment.taskList.get(index);
                }
                if (vodAd == null) {
                    ToastUtils.showToast("暂时没有可观看的广告~");
                    return;
                }

                TaskMakeMoneyBean.Tasks.TaskConf taskConf = taskInfo.getTaskConf();
                if (taskConf == null) {
                    ToastUtils.showToast("暂时没有可观看的广告~");
                    return;
                }
                List<TaskMakeMoneyBean.Tasks.TaskConf.Ext> ext = taskConf.getExt();
                if (ext == null || ext.isEmpty()) {
                    ToastUtils.showToast("暂时没有可观看的广告~");
                    return;
                }

                // Only the first ext entry is read; its value goes out as advTime.
                TaskMakeMoneyBean.Tasks.TaskConf.Ext ext1 = ext.get(0);

                // The ad's play URL, link and id, the watch time and the task id go to the ad
                // player screen.
                Bundle bundle = new Bundle();
                bundle.putString("advUrl", vodAd.getAdvPlay());
                bundle.putString("advLink", vodAd.getAdvLink());
                bundle.putString("advId", vodAd.getAdvId());
                bundle.putString("advTime", ext1.getVal());
                bundle.putString("taskId", taskId);
                fragment.openActivity(CupPlayVideoAdActivity.class, bundle);
                break;
            case "8":
                fragment.openActivity(CupPhoneLoginActivity.class);
                break;
            case "10":
                fragment.openActivity(CupShareActivity.class);
                break;
            default:
                break;
        }
    }
}
