/*
 * One click handler serves the account-and-security screen, and the int passed to the constructor
 * chooses the action. The actions are: close the screen, open the avatar, nickname or password
 * screens, show the sex picker popup, confirm account deletion, log out, or dismiss the popup.
 * Case 3 builds a PopupWindow, stores it in the activity's popupWindow field and dims the activity
 * window. It also wires the popup's close button back to this class with action 7, so the default
 * branch later finds and dismisses that same popup.
 */
package app.ui.listener;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import app.util.ToastUtils;

import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.ui.activity.CupAccountAndSecurityActivity;
import com.priletec.shiguang.ui.activity.CupChangeAvatarActivity;
import com.priletec.shiguang.ui.activity.CupChangeNicknameActivity;
import com.priletec.shiguang.ui.activity.CupChangePwdActivity;

import event.MessageEvent;

import app.video.download.TaskDispatcher;

import dialog.AdDialog;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 6 select the named branches. Any other value, such as the 7 given to the popup's
     * close button, falls to the default branch and dismisses the popup.
     */
    public final int action;
    /**
     * This screen's sex, popupWindow and baseActivity fields are read or written through this
     * reference, so the state is shared with the activity and is not copied.
     */
    public final CupAccountAndSecurityActivity activity;

    public AccountClickListener(CupAccountAndSecurityActivity cupAccountAndSecurityActivity, int n) {
        this.action = n;
        this.activity = cupAccountAndSecurityActivity;
    }

    @Override
    public final void onClick(View view) {
        CupAccountAndSecurityActivity cupAccountAndSecurityActivity = this.activity;
        switch (this.action) {
            case 0:
                cupAccountAndSecurityActivity.finish();
                return;
            case 1:
                cupAccountAndSecurityActivity.openActivity(CupChangeAvatarActivity.class);
                return;
            case 2:
                cupAccountAndSecurityActivity.openActivity(CupChangeNicknameActivity.class);
                return;
            case 3:
                {
                    // sex picker popup
                    View popupView = View.inflate(cupAccountAndSecurityActivity.baseActivity, R.layout.popu_sexes, null);
                    // These lookups assume popu_sexes contains all seven ids; a missing id gives
                    // null and an exception on the setters below.
                    ImageView closeView = (ImageView) popupView.findViewById(R.id.iv_close);
                    RelativeLayout manLayout = (RelativeLayout) popupView.findViewById(R.id.layout_man);
                    TextView manText = (TextView) popupView.findViewById(R.id.tv_man);
                    ImageView manSelected = (ImageView) popupView.findViewById(R.id.iv_man_selected);
                    RelativeLayout womanLayout = (RelativeLayout) popupView.findViewById(R.id.layout_woman);
                    TextView womanText = (TextView) popupView.findViewById(R.id.tv_woman);
                    ImageView womanSelected = (ImageView) popupView.findViewById(R.id.iv_woman_selected);
                    // A sex of 0 leaves both rows unhighlighted, 1 highlights the man row and 2
                    // highlights the woman row; any other value keeps the colors and visibility as
                    // inflated from the layout.
                    int sex = cupAccountAndSecurityActivity.sex;
                    if (sex == 0) {
                        manText.setTextColor(ContextCompat.getColor(cupAccountAndSecurityActivity.baseActivity, R.color.color_FFFFFF));
                        manSelected.setVisibility(View.GONE);
                        womanText.setTextColor(ContextCompat.getColor(cupAccountAndSecurityActivity.baseActivity, R.color.color_FFFFFF));
                        womanSelected.setVisibility(View.GONE);
                    } else if (sex == 1) {
                        manText.setTextColor(ContextCompat.getColor(cupAccountAndSecurityActivity.baseActivity, R.color.color_accent));
                        manSelected.setVisibility(View.VISIBLE);
                        womanText.setTextColor(ContextCompat.getColor(cupAccountAndSecurityActivity.baseActivity, R.color.color_FFFFFF));
                        womanSelected.setVisibility(View.GONE);
                    } else if (sex == 2) {
                        manText.setTextColor(ContextCompat.getColor(cupAccountAndSecurityActivity.baseActivity, R.color.color_FFFFFF));
                        manSelected.setVisibility(View.GONE);
                        womanText.setTextColor(ContextCompat.getColor(cupAccountAndSecurityActivity.baseActivity, R.color.color_accent));
                        womanSelected.setVisibility(View.VISIBLE);
                    }
                    // The close button reads the activity's popupWindow field at click time, so it
                    // finds the popup even though that popup is assigned only after this line.
                    closeView.setOnClickListener(new AccountClickListener(cupAccountAndSecurityActivity, 7));
                    // Both toggle listeners receive the same four views, with the int 1 for the
                    // man row and 0 for the woman row.
                    manLayout.setOnClickListener(new AccountSecurityToggleListener(cupAccountAndSecurityActivity, manText, manSelected, womanText, womanSelected, 1));
                    womanLayout.setOnClickListener(new AccountSecurityToggleListener(cupAccountAndSecurityActivity, manText, manSelected, womanText, womanSelected, 0));
                    cupAccountAndSecurityActivity.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The popup is stored on the activity so that the default branch can reach it
                    // later from a different listener instance.
                    cupAccountAndSecurityActivity.popupWindow.setOnDismissListener(new DismissAlphaRestorer(cupAccountAndSecurityActivity, 0));
                    cupAccountAndSecurityActivity.popupWindow.setTouchable(true);
                    // A non-null background drawable is needed on older Android versions for the
                    // outside-touch setting below to dismiss a PopupWindow.
                    cupAccountAndSecurityActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    WindowManager.LayoutParams attributes = cupAccountAndSecurityActivity.getWindow().getAttributes();
                    // An alpha of 0.7 dims the activity behind the popup; nothing in this branch
                    // sets it back, so the reset is left to the dismiss listener set above.
                    attributes.alpha = 0.7F;
                    cupAccountAndSecurityActivity.getWindow().setAttributes(attributes);
                    cupAccountAndSecurityActivity.popupWindow.setOutsideTouchable(true);
                    // Focusable lets the popup take key focus, so the back key closes it instead
                    // of the screen.
                    cupAccountAndSecurityActivity.popupWindow.setFocusable(true);
                    cupAccountAndSecurityActivity.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
                    // The popup opens at the bottom of rootView.
                    cupAccountAndSecurityActivity.popupWindow.showAtLocation((View) cupAccountAndSecurityActivity.findViewById(R.id.rootView), Gravity.BOTTOM, 0, 0);
                    return;
                }
            case 4:
                cupAccountAndSecurityActivity.openActivity(CupChangePwdActivity.class);
                return;
            case 5:
                {
                    BaseActivity baseActivity = cupAccountAndSecurityActivity.baseActivity;
                    // The dispatcher holds the activity with code 17 and is then wrapped by a
                    // second dispatcher with code 27, which goes to the account-deletion confirm
                    // dialog; what each code does is decided inside TaskDispatcher.
                    TaskDispatcher dispatcher = new TaskDispatcher((Object) cupAccountAndSecurityActivity, 17);
                    AdDialog.create(baseActivity, R.layout.dialog_account_destroy_confirm, new TaskDispatcher(dispatcher, 27)).show(true);
                    return;
                }
            case 6:
                {
                    com.bumptech.glide.c_2.d();
                    // After the preceding call, a message of type msg_type_login_out is posted on
                    // the default EventBus so subscribed screens can react, and then the login
                    // screen is opened.
                    MessageEvent event = new MessageEvent();
                    event.type = "msg_type_login_out";
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    ToastUtils.toLogin(cupAccountAndSecurityActivity.baseActivity);
                    return;
                }
            default:
                {
                    // The dismiss happens only if case 3 has run at least once; the field is not
                    // cleared afterwards, so later clicks call dismiss on the same window again.
                    PopupWindow popupWindow = cupAccountAndSecurityActivity.popupWindow;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    return;
                }
        }
    }
}
