/*
 * Static wrappers that each forward to one Android framework call: system-service lookups, a
 * memory statistic, changes to the layer at index 1 of a LayerDrawable, a permission check, and
 * StaticLayout.Builder setters. None of the wrappers checks the running SDK level, so callers must
 * make sure each underlying method exists on the device before calling it.
 */
package app.util;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Debug;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.Gravity;

import com.priletec.shiguang.base.App;

public abstract class ApiCompat {
    /**
     * The service comes back as Object, so callers cast it to ConnectivityManager themselves; this
     * class-based getSystemService lookup exists only from API 23.
     */
    public static Object getConnectivityManager(Context context) {
        return context.getSystemService(ConnectivityManager.class);
    }

    public static Object getNotificationManager(App app) {
        return app.getSystemService(NotificationManager.class);
    }

    /**
     * The stat comes back as text, so callers parse it if they need a number.
     */
    public static String getGraphicsMemory(Debug.MemoryInfo memoryInfo) {
        return memoryInfo.getMemoryStat("summary.graphics");
    }

    public static void centerLayer(LayerDrawable layerDrawable) {
        // Layer index 1 is the second layer.
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }

    /**
     * This targets the same layer index 1 that centerLayer changes; width and height are in
     * pixels.
     */
    public static void resizeLayer(LayerDrawable layerDrawable, int width, int height) {
        layerDrawable.setLayerSize(1, width, height);
    }

    /**
     * The result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission that
     * lets the app read location metadata from shared media.
     */
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    /**
     * Each apply method calls one StaticLayout.Builder setter and drops its return value, because
     * the builder changes in place; callers keep their own reference and call build() after the
     * last setter.
     */
    public static void applyHyphenationFrequency(StaticLayout.Builder builder, int frequency) {
        builder.setHyphenationFrequency(frequency);
    }

    public static void applyLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void applyMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void applyEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void applyIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }
}
