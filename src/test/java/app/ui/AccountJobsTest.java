/*
 * Tests drive real screens on Robolectric through whole account flows, checking both the views and
 * the server's store, which each test gets fresh from Session.serve. Network answers arrive
 * asynchronously, so every step that waits on the server goes through waitFor or next, both
 * bounded at 10 s. Assertions on stored JsonObjects rely on the store handing out its live
 * objects, so a user fetched early shows later changes.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.ApiServer;

import cc.vod.film.R;

import com.google.gson.JsonObject;
import com.priletec.shiguang.start.AppTestRunner;
import com.priletec.shiguang.start.Launch;
import com.priletec.shiguang.ui.activity.CupAccountAndSecurityActivity;
import com.priletec.shiguang.ui.activity.CupChangeAvatarActivity;
import com.priletec.shiguang.ui.activity.CupChangeNicknameActivity;
import com.priletec.shiguang.ui.activity.CupChangePwdActivity;
import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupPwdRecoveryActivity;

import java.util.function.BooleanSupplier;

import kotlin.collections.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testkit.Session;

/** Register, login, password recovery and the profile through their screens, against the replacement server. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps users, passwords and tokens from leaking between tests;
        // tearDown stops it.
        server = Session.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Returns false after 10 s without the condition, so wrapping it in assertTrue turns a
        // timeout into a failure.
        return Launch.idleUntil(condition, 10_000);
    }

    /** Waits for the app to start a screen of the type and shows it with the app's intent. */
    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        return Launch.nextScreen(type, 10_000).get();
    }

    private static String token() {
        // The preference read yields "" once signed out, which the tests compare against.
        return (String) PrefUtils.get("", "token");
    }

    /** Register, login and password recovery: register with the server's captcha, recover the password with the SMS code, sign in with the new one. */
    @Test
    public void registerRecoverThePasswordAndSignInAgain() throws Exception {
        // The "type" extra "2" opens the screen in register mode, whose captcha loads from the
        // server; the token must arrive before the store can give its code.
        CupPhoneLoginActivity register = Robolectric.buildActivity(CupPhoneLoginActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        assertTrue(waitFor(() -> register.captchaToken != null));
        assertEquals(View.VISIBLE, register.ivCaptcha.getVisibility());
        register.edtRegisterPhone.setText("13900000001");
        register.edtRegisterPhoneCode.setText(server.store.captchaCode(register.captchaToken));
        register.edtRegisterPwd.setText("first1");
        // With the agreement box unchecked the first click is refused locally with a toast, read
        // at once with no wait.
        register.tvRegister.performClick();
        assertEquals("请查看并勾选隐私协议和用户协议！", String.valueOf(Launch.toast(register)));
        register.cbRegister.setChecked(true);
        register.tvRegister.performClick();
        assertTrue(waitFor(register::isFinishing));
        JsonObject user = server.store.userByToken(token());
        assertEquals("13900000001", user.get("user_name").getAsString());
        // Registration stores the server's invite code for the new user in the preferences.
        assertEquals(user.get("user_invite_code").getAsString(), PrefUtils.get("", "invitation_code"));

        CupPhoneLoginActivity login = Robolectric.buildActivity(CupPhoneLoginActivity.class).setup().get();
        login.tvLosePwd.performClick();
        CupPwdRecoveryActivity recovery = next(CupPwdRecoveryActivity.class);
        recovery.phoneInput.setText("13900000001");
        recovery.getCodeView.performClick();
        // Waiting for the countdown timer marks the code request as answered before its toast is
        // read.
        assertTrue(waitFor(() -> recovery.countDownTimer != null));
        assertEquals("验证码已发送", String.valueOf(Launch.toast(recovery)));
        recovery.codeInput.setText("x1");
        recovery.nextView.performClick();
        // A wrong code is judged by the server, so its toast is awaited rather than read at once.
        assertTrue(waitFor(() -> "验证码错误".equals(String.valueOf(Launch.toast(recovery)))));
        // The store exposes the code it issued for this number.
        recovery.codeInput.setText(server.store.smsCode("13900000001"));
        recovery.nextView.performClick();

        CupChangePwdActivity change = next(CupChangePwdActivity.class);
        // Reached through recovery, the change screen hides the old-password field.
        assertEquals(View.GONE, change.oldPwdInput.getVisibility());
        change.newPwdInput.setText("second2");
        change.confirmPwdInput.setText("second2");
        change.submitView.performClick();
        CupPhoneLoginActivity again = next(CupPhoneLoginActivity.class);
        // The earlier-fetched user object already shows the new password, and the session token is
        // cleared, so the user must sign in again.
        assertEquals("second2", user.get("password").getAsString());
        assertEquals("", token());

        again.edtLoginPhone.setText("13900000001");
        again.edtLoginPwd.setText("second2");
        again.cbLogin.setChecked(true);
        again.tvLogin.performClick();
        assertTrue(waitFor(again::isFinishing));
        // The fresh token resolves to the same stored user.
        assertEquals(user, server.store.userByToken(token()));
    }

    /** Login: an email address with a dot in its name and domain signs in. */
    @Test
    public void signInWithAnEmailAddress() throws Exception {
        // The account is seeded directly in the store with a dotted local part and domain, then
        // signed in through the screen.
        JsonObject user = server.store.addUser("li.si@mail.example.com", "secret1", "");
        CupPhoneLoginActivity login = Robolectric.buildActivity(CupPhoneLoginActivity.class).setup().get();
        login.edtLoginPhone.setText("li.si@mail.example.com");
        login.edtLoginPwd.setText("secret1");
        login.cbLogin.setChecked(true);
        login.tvLogin.performClick();
        assertTrue(waitFor(login::isFinishing));
        assertEquals(user, server.store.userByToken(token()));
    }

    /** Profile: the Mine tab shows the server's profile; nickname, avatar and sex changes are stored and shown; destroy signs out. */
    @Test
    public void mineShowsTheProfileAndAccountChangesAreStored() throws Exception {
        Session.login(server);
        // Points set before the home screen opens appear as the remaining watch count, 3.
        server.store.userById("1").addProperty("user_points", "3");
        CupHomeActivity home = Robolectric.buildActivity(CupHomeActivity.class).setup().get();
        home.bottomNavigationView.setSelectedItemId(R.id.menu_mine);
        // The Mine fragment is the last in the home screen's fragment list.
        MineFragment mine = (MineFragment) home.fragments.get(home.fragments.size() - 1);
        // The profile loads asynchronously; the name view may not exist yet, hence the null check.
        assertTrue(waitFor(() -> mine.userNameText != null && "影迷用户".contentEquals(mine.userNameText.getText())));
        assertEquals("AB12CD", mine.inviteCodeText.getText().toString());
        assertEquals("3", mine.watchCountRemainText.getText().toString());
        assertEquals(View.GONE, mine.loginLayout.getVisibility());
        // Drops screens started so far, so each next call finds only the screen the following tap
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        mine.avatarView.performClick();
        CupAccountAndSecurityActivity account = next(CupAccountAndSecurityActivity.class);
        assertEquals("13800000000", account.phoneView.getText().toString());
        JsonObject user = server.store.userById("1");

        account.nicknameLayout.performClick();
        CupChangeNicknameActivity nickname = next(CupChangeNicknameActivity.class);
        nickname.nicknameInput.setText("新的昵称");
        nickname.saveButton.performClick();
        assertTrue(waitFor(nickname::isFinishing));
        assertEquals("新的昵称", user.get("user_nick_name").getAsString());
        assertEquals("新的昵称", account.nicknameView.getText().toString());
        // One save updates the store, the account screen and the Mine tab.
        assertEquals("新的昵称", mine.userNameText.getText().toString());

        account.avatarLayout.performClick();
        CupChangeAvatarActivity avatar = next(CupChangeAvatarActivity.class);
        // The fifth avatar in the list, index 4, stores "/static/avatar/5.png" both on the server
        // and in the preferences.
        avatar.avatarList.getChildAt(4).performClick();
        avatar.changeAvatarView.performClick();
        assertTrue(waitFor(avatar::isFinishing));
        assertEquals("/static/avatar/5.png", user.get("user_portrait").getAsString());
        assertEquals("/static/avatar/5.png", PrefUtils.get("", "avatar_url"));

        account.sexLayout.performClick();
        // The sex choice lives in a popup window, reached through its content view; choosing woman
        // stores "2".
        account.popupWindow.getContentView().findViewById(R.id.layout_woman).performClick();
        assertTrue(waitFor(() -> "女".contentEquals(account.sexView.getText())));
        assertEquals("2", user.get("user_sex").getAsString());

        account.destroyAccountLayout.performClick();
        // Confirming the dialog destroys the account, opens the login screen and empties the
        // token.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        next(CupPhoneLoginActivity.class);
        assertEquals("", token());
        // Signed out, Mine reloads the profile: the device's guest, with the login panel and the guest's counts.
        assertTrue(waitFor(() -> mine.loginLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, mine.userInfoLayout.getVisibility());
        // The count falls from 3 to 0, so the value is reloaded rather than kept from before.
        assertEquals("0", mine.watchCountRemainText.getText().toString());
    }

    /** Profile: a password change needs the right old password; then the session ends and the login screen opens. */
    @Test
    public void changePasswordChecksTheOldOneThenSignsOut() throws Exception {
        Session.login(server);
        CupChangePwdActivity change = Robolectric.buildActivity(CupChangePwdActivity.class).setup().get();
        change.oldPwdInput.setText("wrong1");
        change.newPwdInput.setText("654321");
        // The confirmation differs by one digit, so the first submit stops locally; its toast is
        // read without waiting.
        change.confirmPwdInput.setText("65432");
        change.submitView.performClick();
        assertEquals("两次密码不一致~!", String.valueOf(Launch.toast(change)));
        change.confirmPwdInput.setText("654321");
        change.submitView.performClick();
        assertTrue(waitFor(() -> "原密码错误".equals(String.valueOf(Launch.toast(change)))));
        // The wrong old password leaves the stored password at 123456.
        assertEquals("123456", server.store.userById("1").get("password").getAsString());

        change.oldPwdInput.setText("123456");
        change.submitView.performClick();
        next(CupPhoneLoginActivity.class);
        assertEquals("654321", server.store.userById("1").get("password").getAsString());
        // The accepted change moves to the login screen and ends the session.
        assertEquals("", token());
    }
}
