/*
 * One ApiServer serves every test in the class, with an extra route whose init data cannot be
 * decrypted; before each test the app and ApiConfig.baseUrl are pointed back at it. The await
 * helper starts a request and turns the main looper until the LiveData posts, so each test reads
 * what the view model or screen delivered.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.priletec.shiguang.bean.InitBean;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.priletec.shiguang.start.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;
import callback.LoadCallback;
import config.ApiConfig;

/** The network layer through MainViewModel and the login screen, against the replacement server. */
@RunWith(AppTestRunner.class)
public class NetLayerTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
        // A broken line: init answers with data that does not decrypt.
        server.route("/broken/api/app/init", call -> {
            JsonObject body = new JsonObject();
            body.addProperty("code", "1");
            body.addProperty("msg", "数据异常");
            // A plain string where encrypted data is expected, so decryption fails.
            body.addProperty("data", "not-encrypted");
            return ApiServer.Reply.json(body);
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        server.pointApp();
        // Reset before each test because one test moves baseUrl to the broken prefix.
        ApiConfig.baseUrl = server.url();
    }

    /** Idles the main looper until the LiveData has received a value (or 10 s have passed). */
    private static List<Object> await(LiveData<?> data, Runnable request) throws InterruptedException {
        List<Object> values = new ArrayList<>();
        data.observeForever(values::add);
        // LiveData hands a new observer its current value if one was set; clearing drops it, so
        // only values after the request count.
        values.clear();
        request.run();
        // 500 rounds of 20 ms give about 10 s; on timeout the list comes back empty and the
        // caller's get(0) throws.
        for (int i = 0; i < 500 && values.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets the request's background work progress between idles of the main
            // looper.
            Thread.sleep(20);
        }
        return values;
    }

    @Test
    public void loadInitPostsTheServersInitBean() throws Exception {
        MainViewModel vm = new MainViewModel();
        List<Object> posted = await(vm.initLiveData, vm::loadInit);
        InitBean init = (InitBean) posted.get(0);
        assertEquals("push-key-demo", init.getPushKey());
        assertEquals("umeng-key-demo", init.getAdvconf().getUmeng());
        // Image and page URLs come back built on the server's own address.
        assertEquals(server.url() + "/img/splash.png", init.getApp().getAppRunpic());
        assertEquals("0", init.getAdvlist().get(0).getAdvType());
        // Loading init also fills LoadCallback's static URLs as a side effect.
        assertEquals(server.url() + "/game/index.html", LoadCallback.gameUrl);
        assertEquals(server.url() + "/api/log/report", LoadCallback.reportUrl);
    }

    @Test
    public void undecryptableDataPostsNullAndShowsTheMessage() throws Exception {
        ApiConfig.baseUrl = server.url() + "/broken";
        MainViewModel vm = new MainViewModel();
        List<Object> posted = await(vm.initLiveData, vm::loadInit);
        assertEquals(1, posted.size());
        assertNull(posted.get(0));
        // With no screen open the app shows a system Toast (CompatToast).
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginStoresTheSessionOnlyWithTheRightPassword() throws Exception {
        CupPhoneLoginActivity activity = Robolectric.buildActivity(CupPhoneLoginActivity.class).setup().get();
        activity.edtLoginPhone.setText("13800000000");
        activity.cbLogin.setChecked(true);

        activity.edtLoginPwd.setText("wrong-pw");
        List<Object> refused = await(activity.viewModel.topLiveData, activity.tvLogin::performClick);
        // The refusal is posted as null, and the stored token stays the empty string.
        assertNull(refused.get(0));
        // Over a screen the app's toast is a window of its own, not an android Toast.
        assertEquals("账号或密码错误", String.valueOf(com.priletec.shiguang.start.Launch.toast(activity)));
        assertEquals("", kotlin.collections.PrefUtils.get("", "token"));

        activity.edtLoginPwd.setText("123456");
        List<Object> accepted = await(activity.viewModel.topLiveData, activity.tvLogin::performClick);
        assertNotNull(accepted.get(0));
        // Success is checked on both sides: the preferences hold the session and the server
        // resolves its token to a user.
        assertEquals("1", kotlin.collections.PrefUtils.get("", "user_id"));
        String token = (String) kotlin.collections.PrefUtils.get("", "token");
        assertNotNull(server.store.userByToken(token));
        assertTrue(activity.isFinishing());
    }
}
