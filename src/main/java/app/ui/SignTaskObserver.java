/*
 * Fills the money task screen from one task response, covering the sign-in section and the list of
 * other tasks. When sign info is present it sets the tip text. When that info has a task config
 * with an ext list, it loads the list into the sign adapter and sets the sign button's text and
 * background from the finish flag. The remaining tasks, minus any whose taskId is "9", go to the
 * task adapter, and the task area is made visible when at least one remains.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import cc.vod.film.R;

import com.priletec.shiguang.bean.TaskMakeMoneyBean;

import java.util.ArrayList;
import java.util.List;

/** 赚钱任务 —— 签到及任务列表回调 */
public final class SignTaskObserver implements Observer {

    public final MakeMoneyFragment owner;

    public SignTaskObserver(MakeMoneyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        TaskMakeMoneyBean response = (TaskMakeMoneyBean) o;
        if (response != null) {
            /** ------------- 签到 start ------------- */
            owner.signInfo = response.getSign();
            if (owner.signInfo != null) {
                String tasksFinish = owner.signInfo.getTaskFinish();
                String taskContent = owner.signInfo.getTaskContent();
                owner.signTipsText.setText(taskContent);
                /** ------------- 签到列表 start ------------- */
                TaskMakeMoneyBean.Sign.TaskConf taskConf
                        = owner.signInfo.getTaskConf();
                if (taskConf != null) {
                    List<TaskMakeMoneyBean.Sign.TaskConf.Ext> signList
                            = taskConf.getExt();
                    if (signList != null) {
                        owner.signAdapter.setData(signList);
                        String signText;
                        int signBtn;
                        // Only the exact string "1" counts as finished. Any other value, including
                        // null, shows the unsigned text and background.
                        if (TextUtils.equals("1", tasksFinish)) {
                            signText = "已签到";
                            signBtn = R.drawable.shape_bg_make_money_sign_btn_finish;
                        } else {
                            signText = "签到";
                            signBtn = R.drawable.shape_bg_make_money_sign_btn;
                        }
                        owner.signText.setText(signText);
                        owner.signText.setBackgroundResource(signBtn);
                    }
                }
                /** ------------- 签到列表 end ------------- */
            }
            /** ------------- 签到 end ------------- */
            /** ------------- 其它任务 start ------------- */
            List<TaskMakeMoneyBean.Tasks> tasks = response.getTasks();
            List<TaskMakeMoneyBean.Tasks> newList = new ArrayList<>();
            // getTasks() must not be null here, because the loop iterates it directly.
            for (TaskMakeMoneyBean.Tasks task : tasks) {
                /** 跳过 taskId 为 9 的任务 */
                if (TextUtils.equals(task.getTaskId(), "9")) {
                    continue;
                }
                newList.add(task);
            }
            // The task area is only ever made visible here, never hidden, so an empty list leaves
            // it in its earlier state.
            if (!newList.isEmpty()) {
                owner.taskZoneLayout.setVisibility(View.VISIBLE);
            }
            // The filtered list is set even when it is empty, which clears any earlier tasks from
            // the adapter.
            owner.taskAdapter.setData(newList);
            /** ------------- 其它任务 end ------------- */
        }
    }
}
