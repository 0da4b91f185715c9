/*
 * Dispatches every click on the phone login screen by clickAction: switching between the login and
 * register layouts, opening the recovery and agreement pages, requesting captchas, closing, and
 * submitting registration (9) or login (any unlisted value). Submission checks fields in order and
 * stops at the first failure with a toast. It requires the agreement checkbox, then either hands
 * off to AccountManager when LoginState is restricted or posts an encrypted JSON form through
 * request.PostRequest, with a ResultCallback2 on the view model handling the reply.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupPrivacyAgreementActivity;
import com.priletec.shiguang.ui.activity.CupPwdRecoveryActivity;
import com.priletec.shiguang.ui.activity.CupUserAgreementActivity;

import app.callback.MainViewModel;
import app.callback.ResultCallback2;
import app.util.ToastUtils;
import config.ApiConfig;
import state.LoginState;
import helper.AccountManager;
import helper.CryptoUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class PhoneLoginClickListener implements View.OnClickListener {

	public final CupPhoneLoginActivity activity;
	public final int clickAction;

	public PhoneLoginClickListener(CupPhoneLoginActivity activity, int clickAction) {
        this.clickAction = clickAction;
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (clickAction){
			case 0:
				activity.layoutLogin.setVisibility(View.GONE);
				activity.layoutRegister.setVisibility(View.VISIBLE);
				activity.tvTitle.setText("注册");
				break;
			case 1:
				activity.openActivity(CupPwdRecoveryActivity.class);
				break;
			case 2:
				activity.openActivity(CupUserAgreementActivity.class);
				break;
			case 3:
				activity.openActivity(CupPrivacyAgreementActivity.class);
				break;
			case 4:
				activity.finish();
				break;
			// Actions 5 and 6 behave the same, as do 2 and 7, and 3 and 8.
			case 5:
				activity.requestCaptcha();
				break;
			case 6:
				activity.requestCaptcha();
				break;
			case 7:
				activity.openActivity(CupUserAgreementActivity.class);
				break;
			case 8:
				activity.openActivity(CupPrivacyAgreementActivity.class);
				break;
			case 9:
				if (activity.edtRegisterPhone != null) {
					String account;
					// Registration reads the phone field while it is visible and the email field
					// otherwise.
					if (activity.edtRegisterPhone.getVisibility() == View.VISIBLE) {
						Editable phone = activity.edtRegisterPhone.getText();
						if (phone == null) {
							ToastUtils.show("请输入正确的手机号码~!");
							return;
						}
						account = phone.toString();
						// Whole-string match: an optional + with digits, then 1, a digit from 3 to
						// 9 and nine more digits. For example, 13812345678 and +8613812345678
						// pass, while 12812345678 fails.
						if (!Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", account)) {
							ToastUtils.show("请输入正确的手机号码~!");
							return;
						}
					} else {
						Editable em = activity.edtRegisterEmail.getText();
						if (em == null) {
							ToastUtils.show("请输入正确的邮箱地址~!");
							return;
						}
						account = em.toString();
						if (!Pattern.matches("[\\w.-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-z]+", account)) {
							ToastUtils.show("请输入正确的邮箱地址~!");
							return;
						}
					}
					if (activity.edtRegisterPhoneCode != null) {
						final Editable code = activity.edtRegisterPhoneCode.getText();
						if (code == null) {
							ToastUtils.show("请输入正确的验证码~!");
							return;
						}
						String codeString = code.toString();
						if (TextUtils.isEmpty(codeString)) {
							ToastUtils.show("请输入正确的验证码~!");
							return;
						}
						if (activity.edtRegisterPwd != null) {
							final Editable pwd = activity.edtRegisterPwd.getText();
							if (pwd == null) {
								ToastUtils.show("密码必须是6-16位~!");
								return;
							}
							String pwdString = pwd.toString();
							// Length must be 6 to 16 inclusive: 5 characters fail, while 6 and 16
							// pass.
							if (pwdString.length() > 16 || pwdString.length() < 6) {
								ToastUtils.show("密码必须是6-16位~!");
								return;
							}
							if (activity.edtRegisterPhone != null) {
								// The invite code is optional and is sent as an empty string when
								// the field yields null.
								String inviteCode = "";
								final Editable inviteEdit = activity.edtRegisterInviteCode.getText();
								if (inviteEdit != null) {
									inviteCode = inviteEdit.toString();
								}
								final String inviteCodeString = inviteCode;
								// A null checkbox aborts with no feedback; an unchecked one shows
								// the agreement toast.
								if (activity.cbRegister == null) {
									return;
								}
								if (!activity.cbRegister.isChecked()) {
									ToastUtils.show("请查看并勾选隐私协议和用户协议！");
									return;
								}
								MainViewModel viewModel = activity.viewModel;
								String codeId = activity.captchaToken;
								try {
									App app = App.instance;
									// In the restricted state no request is sent and
									// AccountManager handles the click instead.
									if (LoginState.isRestricted()) {
										AccountManager.getInstance();
										AccountManager.handleRestricted();
									} else {
										// codeid is sent both in the query string and inside the
										// encrypted body.
										String url = ApiConfig.getBaseUrl() + "/api/user/bindAccount?codeid=" + codeId;
										HashMap map = MainViewModel.commonParams();
										map.put("username", account);
										map.put("codeid", codeId);
										map.put("code", codeString);
										map.put("password", pwdString);
										map.put("invite", inviteCodeString);
										// The parameter map is serialized with Gson, encrypted
										// with CryptoUtils and sent as the single form field data;
										// callback action 14 handles the registration reply.
										String data = CryptoUtils.encrypt(new Gson().toJson(map));
										((request.PostRequest) new request.PostRequest(url).params("data", data, new boolean[0]))
												.execute(new ResultCallback2(viewModel, 14));
									}
								} catch (Exception e) {
									e.printStackTrace();
									// On a local exception, null is posted to tagLiveData so that
									// observers still receive a result.
									viewModel.tagLiveData.postValue(null);
								}
							}
						}
					}
				}
				break;
			case 10:
				activity.layoutRegister.setVisibility(View.GONE);
				activity.layoutLogin.setVisibility(View.VISIBLE);
				activity.tvTitle.setText("登录");
				break;
			default:
				if (activity.edtLoginPhone != null) {
					final Editable phone = activity.edtLoginPhone.getText();
					if (phone == null) {
						ToastUtils.show("请输入正确的手机/邮箱号码~!");
						return;
					}
					// Login accepts either a phone number or an email, using the same patterns as
					// registration.
					final String account = phone.toString();
					if (!Pattern.matches("(\\+\\d+)?1[3456789]\\d{9}$", account)
							&& !Pattern.matches("[\\w.-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-z]+", account)) {
						ToastUtils.show("请输入正确的手机/邮箱号码~!");
						return;
					}
					if (activity.edtLoginPwd != null) {
						final Editable pwd = activity.edtLoginPwd.getText();
						if (pwd == null) {
							ToastUtils.show("请输入正确的密码~!");
							return;
						}
						final String pwdString = pwd.toString();
						if (pwdString.length() > 16 || pwdString.length() < 6) {
							ToastUtils.show("密码必须是6-16位~!");
							return;
						}
						if (activity.cbLogin == null) {
							return;
						}
						if (!activity.cbLogin.isChecked()) {
							ToastUtils.show("请查看并勾选隐私协议和用户协议！");
							return;
						}
						MainViewModel viewModel = activity.viewModel;
						try {
							App app = App.instance;
							if (LoginState.isRestricted()) {
								AccountManager.getInstance();
								AccountManager.handleRestricted();
							} else {
								String url = ApiConfig.getBaseUrl() + "/api/user/login";
								HashMap map = MainViewModel.commonParams();
								// The account goes under the phone key whether it is a phone
								// number or an email.
								map.put("phone", account);
								map.put("password", pwdString);
								// Encrypted the same way as registration; callback action 13
								// handles the login reply.
								String data = CryptoUtils.encrypt(new Gson().toJson(map));
								((request.PostRequest) new request.PostRequest(url).params("data", data, new boolean[0]))
										.execute(new ResultCallback2(viewModel, 13));
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Login failures before sending post null to topLiveData rather than
							// tagLiveData.
							viewModel.topLiveData.postValue(null);
						}
					}
				}
		}
	}
}
