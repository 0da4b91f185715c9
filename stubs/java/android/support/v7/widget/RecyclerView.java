// Stand-in for the Android Support Library class android.support.v7.widget.RecyclerView (recyclerview-v7)
// (not served here). The served SmartRefreshLayout 2.0.5 AARs (io.github.scwang90) are compiled against the
// Support Library; this forwards to the AndroidX class that replaced it.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
