/*
 * Runs the whole start as one test. Its console output and the saved image are the result to look
 * at; only the handover to home is asserted. The decor view's texts are printed depth-first. Any
 * shown dialog is drawn over a dimmed copy of the screen before the PNG is written.
 */
package com.priletec.shiguang.start;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.ApiServer;

import com.priletec.shiguang.ui.activity.CupHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README, "The start"; run by name: mvn -B test -Dtest=StartApp): starts the
 * replacement server, points the app's settings at it, launches CupSplashActivity with the real
 * App, runs until the splash hands over to CupHomeActivity, prints the home screen's visible texts
 * and saves it as target/start-home.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        // Points the app's settings at this server before the splash is built, so init reaches it.
        server.pointApp();
        try {
            System.out.println("=== replacement server at " + server.url());
            CupHomeActivity home = Launch.home(Launch.splash(null));
            assertNotNull("the splash did not hand over to CupHomeActivity", home);
            // Lets the home tab's own requests answer before the screen is read.
            Launch.idleUntil(() -> false, 5_000);
            View screen = home.getWindow().getDecorView();
            System.out.println("=== CupHomeActivity, visible texts:");
            printTexts(screen);
            // The bitmap matches the decor view laid out under the 360x640 dp qualifier. White
            // fill stands behind areas the window leaves transparent.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("=== a dialog shows over it, texts:");
                printTexts(window);
                // Alpha 0x99, about 60% black, dims the screen behind the dialog.
                canvas.drawColor(0x99000000);
                // Centres the dialog: with a 360-wide screen and a 300-wide dialog, it is moved
                // right by (360 - 300) / 2 = 30.
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            // The path is relative to the working directory, so the file lands in the build's
            // target folder.
            File png = new File("target/start-home.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== screen saved to " + png.getAbsolutePath());
        } finally {
            // The server is stopped even when the launch or the drawing fails.
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown also checks the parents, so a hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so that only visible words are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
