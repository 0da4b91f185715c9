/*
 * Maps an action code to a placeholder response for features that are not open yet. Several codes
 * show a "not open" toast. Action 11 posts a PlayEvent on the default EventBus. The other numbered
 * codes call private handlers whose bodies are empty.
 */
package app.ui.listener;

import android.view.View;

import app.util2.PlayEvent;
import app.util.ToastUtils;

public final class ComingSoonClickListener implements View.OnClickListener {
    public final int action;

    public ComingSoonClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Actions 2, 6 and 12 show a "not open" toast, and any code outside 0 to 12 shows the
        // membership-recharge variant of that toast. Action 10 makes the click have no effect.
        switch (action) {
            case 0:
                onReservedClickOne(v);
                break;
            case 1:
                onReservedClickTwo(v);
                break;
            case 2:
                ToastUtils.show("此功能暂未开放~");
                break;
            case 3:
                onReservedClickThree(v);
                break;
            case 4:
                onReservedClickFour(v);
                break;
            case 5:
                onReservedClickFive(v);
                break;
            case 6:
                ToastUtils.show("暂未开放");
                // Action 6 is the only case that both shows a toast and calls a handler.
                onReservedClickSix(v);
                break;
            case 7:
                onReservedClickSeven(v);
                break;
            case 8:
                onReservedClickEight(v);
                break;
            case 9:
                onReservedClickNine(v);
                break;
            case 10:
                break;
            case 11:
                // Action 11 posts a PlayEvent built with 15 on the default EventBus, so any
                // response comes from its subscribers.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PlayEvent(15));
                break;
            case 12:
                ToastUtils.show("暂未开放~");
                break;
            default:
                ToastUtils.show("暂未开放会员充值~");
                break;
        }
    }

    private void onReservedClickOne(View view) {

    }

    private void onReservedClickTwo(View view) {

    }

    private void onReservedClickThree(View view) {

    }

    private void onReservedClickFour(View view) {

    }

    private void onReservedClickFive(View view) {

    }

    private void onReservedClickSix(View view) {

    }

    private void onReservedClickSeven(View view) {

    }

    private void onReservedClickEight(View view) {

    }

    private void onReservedClickNine(View view) {

    }
}
