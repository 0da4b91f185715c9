/*
 * Restyles the register or login button when its checkbox changes; action 0 targets tvRegister and
 * any other value targets tvLogin.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;

public final class LoginButtonCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final CupPhoneLoginActivity activity;
	public final int action;

	public LoginButtonCheckListener(CupPhoneLoginActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton regButton, boolean isChecked) {
		switch (action){
			case 0:
				// When checked, the button gets the _y background with 252525 text; when
				// unchecked, it gets the _n background with white text, so its look follows the
				// checkbox.
				int regId = isChecked ? R.drawable.shape_bg_login_btn_y : R.drawable.shape_bg_login_btn_n;
				activity.tvRegister.setBackgroundResource(regId);
				int regColor = isChecked
						? ContextCompat.getColor(activity.context, R.color.color_252525)
						: ContextCompat.getColor(activity.context, R.color.color_FFFFFF);
				activity.tvRegister.setTextColor(regColor);
				break;
			default:
				// Same styling rules as action 0, applied to the login button.
				int loginId = isChecked ? R.drawable.shape_bg_login_btn_y : R.drawable.shape_bg_login_btn_n;
				activity.tvLogin.setBackgroundResource(loginId);
				int loginColor = isChecked
						? ContextCompat.getColor(activity.context, R.color.color_252525)
						: ContextCompat.getColor(activity.context, R.color.color_FFFFFF);
				activity.tvLogin.setTextColor(loginColor);
		}
	}
}
