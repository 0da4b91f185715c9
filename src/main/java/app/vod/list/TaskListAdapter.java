/*
 * Binds one money-making task row. The row shows the task name, the remaining count with finished
 * and total counts, a reward amount, and an action button whose text and background follow the
 * finished flag. Only the reward can come from the task's extra config. Clicks on the button are
 * left to the adapter's child-click handling.
 */
package app.vod.list;

import android.text.TextUtils;

import cc.vod.film.R;

import com.priletec.shiguang.bean.TaskMakeMoneyBean;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class TaskListAdapter extends BaseItemAdapter {
    public TaskListAdapter(java.util.List data, int layoutResId) {
        super(data, layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        TaskMakeMoneyBean.Tasks tasks = (TaskMakeMoneyBean.Tasks) item;
        if (helper == null || tasks == null) {
            return;
        }

        String taskFinishNum = tasks.getTaskFinishNum();
        String taskNum = tasks.getTaskNum();
        // The remaining count is the total minus the finished count. For example, taskNum "5" and
        // taskFinishNum "2" give "3次(2/5)".
        String taskDesProcess = org.slf4j.helpers.CommonUtils.toInt(taskNum) - org.slf4j.helpers.CommonUtils.toInt(taskFinishNum) + "次(" + taskFinishNum + "/" + taskNum + ")";

        // Only a flag of exactly "1" counts as finished. A null or any other value shows the task
        // as still to do.
        boolean isFinish = TextUtils.equals("1", tasks.getTaskFinish());


        helper.setText(R.id.tv_task_name, tasks.getTaskName());
        helper.setText(R.id.tv_task_des_process, taskDesProcess);

        String taskCoin = tasks.getTaskCoin();

        // The first extra config entry overrides the reward coin
        TaskMakeMoneyBean.Tasks.TaskConf taskConf = tasks.getTaskConf();
        // The task's own coin is kept when there is no config, no ext list, an empty list or a
        // null first entry. A first entry whose coin is null still replaces it.
        if (taskConf != null) {
            List<TaskMakeMoneyBean.Tasks.TaskConf.Ext> ext = taskConf.getExt();
            if (ext != null && !ext.isEmpty()) {
                TaskMakeMoneyBean.Tasks.TaskConf.Ext extr = ext.get(0);

                if (extr != null) {
                    taskCoin = extr.getCoin();
                }
            }
        }

        helper.setText(R.id.tv_task_reward, taskCoin);
        helper.setVisible(R.id.view_divider, helper.getLayoutPosition() != 0);
        helper.setText(R.id.tv_task_btn, isFinish ? "已完成" : "去完成");
        helper.setBackgroundRes(R.id.tv_task_btn, isFinish ? R.drawable.shape_bg_task_btn_finished : R.drawable.shape_bg_task_btn);
        // The button's id is registered on the holder, so its taps are delivered as child clicks
        // rather than row clicks.
        helper.addOnClickListener(R.id.tv_task_btn);
    }
}
