/*
 * Checks two base-helper rules against one local ApiServer that the whole class shares, started
 * before the tests and stopped after them. AppInfo.compareVersion must compare versions part by
 * part as numbers. MainViewModel.loadInit must send nothing while the http.proxyHost and
 * http.proxyPort system properties are set. The guard test counts calls to the init route and
 * pumps the main looper until a call arrives or the rounds run out.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callback.MainViewModel;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.priletec.shiguang.start.AppTestRunner;

import backend.ApiServer;
import config.ApiConfig;

/** The rules the base helpers carry: version order, the request guard. */
@RunWith(AppTestRunner.class)
public class BaseRulesTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void compareVersionComparesEachPartAsANumber() {
        // As numbers 10 > 9, though as text "1.10" sorts before "1.9".
        assertTrue(AppInfo.compareVersion("1.10", "1.9") > 0);
        assertTrue(AppInfo.compareVersion("1.2", "1.2.1") < 0);
        assertEquals(0, AppInfo.compareVersion("1.2", "1.2.0"));
    }

    @Test
    public void requestsStayBackWhileAProxyIsSet() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        server.route("/guard/api/app/init", call -> {
            hits.incrementAndGet();
            return server.ok(new JsonObject());
        });
        ApiConfig.baseUrl = server.url() + "/guard";
        MainViewModel vm = new MainViewModel();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        try {
            vm.loadInit();
            // Up to 30 rounds of about 20 ms give a leaked call time to land before the test
            // asserts that none did.
            waitFor(hits, 1, 30);
            assertEquals(0, hits.get());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        vm.loadInit();
        waitFor(hits, 1, 500);
        assertEquals(1, hits.get());
    }

    private static void waitFor(AtomicInteger hits, int count, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && hits.get() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
