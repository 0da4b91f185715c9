/*
 * Runs a countdown for the CupDetailActivity that ticks once a second. Type 0 shows the ad
 * countdown from the activity's countdownSeconds. When its time runs out, it hides the ad views,
 * cancels the ad timer and records the play position. Any other type ignores ticks; at the end it
 * cancels and clears the activity's rewardTimer, then reports the task through viewModel.taskLog.
 */
package app.ui.listener;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priletec.shiguang.ui.activity.CupDetailActivity;

// type 0：广告倒计时；其他：观看计时
public final class DetailCountdownTimer extends CountDownTimer {
    public final int type;
    public final CupDetailActivity activity;

    public DetailCountdownTimer(CupDetailActivity detailActivity, long maxMills, int type) {
        // The tick interval is fixed at 1000 ms, so a maxMills of 5000 gives about five ticks
        // before onFinish.
        super(maxMills, 1000);
        this.type = type;
        this.activity = detailActivity;
    }

    public final void onTick(long millsUnitFinished) {
        int i = type;
        CupDetailActivity detailActivity = activity;
        switch (i) {
            case 0:
                // 显示剩余秒数
                if (detailActivity.countTimeView != null) {
                    // The label shows the value before the decrement below, so a countdownSeconds
                    // of 5 shows "5s" and leaves 4. The remaining milliseconds passed in are not
                    // used.
                    detailActivity.countTimeView.setText(detailActivity.countdownSeconds + "s");
                }
                detailActivity.countdownSeconds--;
                return;
            default:
                return;
        }
    }

    private void onElapsed(long millsUnitFinished) {
    }


    public final void onFinish() {
        int i = type;
        CupDetailActivity detailActivity = activity;
        switch (i) {
            case 0:
                int defaultValue = CupDetailActivity.defaultValue;
                detailActivity.cancelAdTimer();
                if (detailActivity.countTimeView != null) {
                    detailActivity.countTimeView.setText("跳过");
                }
                if (detailActivity.adLayout != null) {
                    detailActivity.adLayout.removeAllViews();
                    detailActivity.adLayout.setVisibility(View.GONE);
                }
                //广告跳过按钮
                if (detailActivity.countTimeView != null) {
                    detailActivity.countTimeView.setVisibility(View.GONE);
                }
                detailActivity.cancelAdTimer();
                detailActivity.recordPlayPosition();
                return;
            default:
                int defaultValue2 = CupDetailActivity.defaultValue;

                //关闭观看计时
                CountDownTimer rewardTimer = detailActivity.rewardTimer;
                // The field is set to null after cancel, so a later finish or null check finds no
                // timer.
                if (rewardTimer != null) {
                    rewardTimer.cancel();
                    detailActivity.rewardTimer = null;
                }
                detailActivity.viewModel.taskLog(detailActivity.taskTypeId, detailActivity.vodId, "0");
                return;
        }
    }
}
