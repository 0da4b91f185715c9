// Stand-in for the Android Support Library class android.support.v4.content.ContextCompat (support-compat), the one method the kernel calls
// (served, 28.0.0, but its classes are not AndroidX's, which the app's views are: the served SmartRefreshLayout
// 2.0.5 AARs (io.github.scwang90), compiled against the Support Library, would not meet the app's lists through
// it). This forwarder maps the support name onto the AndroidX class, as Jetifier would at build time.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
