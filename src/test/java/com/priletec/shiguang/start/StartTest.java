/*
 * Tests the app's start against a fresh ApiServer for each test. The normal path must reach home
 * with one tab per menu item. A su binary on PATH must stop the splash with the root dialog.
 * Unanswering lines must make the splash toast and retry. A deep link must forward to the splash.
 * Every test except the deep-link one starts the splash through Launch.
 */
package com.priletec.shiguang.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import backend.ApiServer;

import cc.vod.film.R;

import com.priletec.shiguang.push.DeepLinkActivity;
import com.priletec.shiguang.ui.activity.CupHomeActivity;
import com.priletec.shiguang.ui.activity.CupSplashActivity;

import config.ApiConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: splash to home against the replacement server, its refusals, and the deep-link entry. */
@RunWith(AppTestRunner.class)
public class StartTest {
    /**
     * The splash's toast when no line answers.
     */
    private static final String LINE_UNREACHABLE = "当前线路不通，请先检查您的网络设置后进行访问";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A static that outlives a test, so it is cleared before the server is pointed at.
        ApiConfig.baseUrl = "";
        server = ApiServer.start();
        server.pointApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startReachesHomeWithTheHomeTabAndOneTabPerMenuItem() throws Exception {
        CupHomeActivity home = Launch.home(Launch.splash(null));

        assertNotNull(home);
        assertEquals(R.id.menu_home, home.bottomNavigationView.getSelectedItemId());
        // init names a game page, so the game tab is there too
        assertEquals(6, home.bottomNavigationView.getMenu().size());
        // One fragment per menu item, in the same order, so index i serves item i below.
        assertEquals(home.bottomNavigationView.getMenu().size(), home.fragments.size());
        assertTrue(((Fragment) home.fragments.get(0)).isVisible());
        // every tab opens: its fragment is the one shown after its item is selected
        Menu menu = home.bottomNavigationView.getMenu();
        // Walks from the last item down to the first. Home starts selected, so every selection is
        // a change from the current tab.
        for (int i = menu.size() - 1; i >= 0; i--) {
            home.bottomNavigationView.setSelectedItemId(menu.getItem(i).getItemId());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((Fragment) home.fragments.get(i)).isVisible());
            assertEquals(i, home.currentTabIndex);
        }
        // The extra selects the Mine tab, the last index, on an already running home.
        home.onNewIntent(new Intent().putExtra("tab_to_select", "tab_id_mine"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(menu.size() - 1, home.currentTabIndex);
    }

    @Test
    public void suOnThePathShowsTheRootDialogAndHomeIsNotOpened() throws Exception {
        // An empty executable named su in a new folder placed at the front of PATH, where the root
        // check reads the environment.
        File su = new File(tmp.newFolder("bin"), "su");
        assertTrue(su.createNewFile() && su.setExecutable(true));
        String path = System.getenv("PATH");
        setPath(su.getParent() + ":" + path);
        try {
            CupSplashActivity splash = Launch.splash(null);

            // The root dialog comes from the splash's background check, so it is awaited for up to
            // 20 s.
            assertTrue(Launch.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20_000));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("不支持Root设备", shadowOf(dialog).getTitle().toString());
            // Waits two more seconds so that a late handover to home would still show up below.
            Launch.idleUntil(() -> false, 2_000);
            assertNull(shadowOf(splash).peekNextStartedActivity());
        } finally {
            // Restored in finally, since the environment change outlives the test inside this JVM.
            setPath(path);
        }
    }

    @Test
    public void withNoLineAnsweringTheSplashToastsAndRetries() throws Exception {
        // With the server down, neither line answers.
        server.stop();
        // The sockets only pick free port numbers and are closed at the end of the block. The
        // app's DNS and DoH requests then go to ports nothing listens on.
        try (DatagramSocket udp = new DatagramSocket(0); ServerSocket tcp = new ServerSocket(0)) {
            ApiConfig.dnsPort = udp.getLocalPort();
            ApiConfig.dohUrl = "http://127.0.0.1:" + tcp.getLocalPort() + "/resolve?name=x&type=TXT";
        }
        CupSplashActivity splash = Launch.splash(null);

        assertTrue(Launch.idleUntil(() -> LINE_UNREACHABLE.equals(String.valueOf(Launch.toast(splash))), 30_000));
        // The retry count at the first toast. The next wait needs a further attempt past it.
        int attempts = splash.retryCount;
        assertTrue(Launch.idleUntil(() -> splash.retryCount > attempts, 30_000));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        splash.initStarted = true; // ends the retries of this test's splash
    }

    @Test
    public void aDeepLinkOpensTheSplash() {
        // A VIEW intent with the BROWSABLE category and the app's own scheme, as a browser sends
        // one.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cupvod://open?key=42")).addCategory(Intent.CATEGORY_BROWSABLE);
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();

        // The manifest maps this link to DeepLinkActivity.
        assertEquals(DeepLinkActivity.class.getName(), link.resolveActivity(activity.getPackageManager()).getClassName());
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(CupSplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash receives the link's data unchanged.
        assertEquals(link.getData(), splash.getData());
    }

    /** Puts a new PATH into this JVM's environment, where the root check reads it. */
    @SuppressWarnings("unchecked")
    private static void setPath(String path) throws Exception {
        // System.getenv returns an unmodifiable view whose field "m" holds the map the JVM reads
        // its environment from.
        Map<String, String> env = System.getenv();
        Field inner = env.getClass().getDeclaredField("m");
        // Reads the field through Unsafe, because reflective access into java.util is refused by
        // the module system. Writing through it changes what later getenv calls in this JVM
        // return.
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        ((Map<String, String>) unsafe.getObject(env, unsafe.objectFieldOffset(inner))).put("PATH", path);
    }
}
