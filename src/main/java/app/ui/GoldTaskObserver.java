/*
 * Handles two LiveData results for the money task screen, chosen by type. Mode 0 stores the video
 * ad list on the fragment. Any other mode takes a task submission result, shows the new coin
 * balance with a toast when a value is given, and then reloads the task list.
 */
package app.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.GoldVodAdListBean;
import com.priletec.shiguang.bean.TaskSubmitResultBean;

import app.util.ToastUtils;

/** 赚钱任务 —— 数据回调 */
public final class GoldTaskObserver implements Observer {

    /** 0=视频广告列表，其它=任务提交结果 */
    public final int type;
    public final MakeMoneyFragment owner;

    public GoldTaskObserver(MakeMoneyFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        switch (type) {
            case 0: {
                GoldVodAdListBean goldVodAdListBean = (GoldVodAdListBean) o;
                if (goldVodAdListBean != null) {
                    // A null result leaves the earlier taskList in place.
                    owner.taskList = goldVodAdListBean.getList();
                }
                break;
            }
            default: {
                TaskSubmitResultBean taskSubmitResultBean = (TaskSubmitResultBean) o;
                if (taskSubmitResultBean != null) {
                    String userCoin = taskSubmitResultBean.getUserCoin();
                    if (!TextUtils.isEmpty(userCoin)) {
                        owner.coinNumText.setText(userCoin);
                        ToastUtils.show("任务金币已发放~");
                    }
                    // The task list is reloaded for every non-null result, even one without a coin
                    // value.
                    owner.viewModel.loadTaskList();
                }
                break;
            }
        }
    }
}
