/*
 * A Toast subclass implementing ToastApi that keeps a TextView taken from its custom view, so
 * setText updates both the base toast and that TextView.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import toast.ToastApi;

public class CompatToast extends Toast implements ToastApi {
    public TextView textView;

    public CompatToast(Context context) {
        super(context);
    }

    @Override
    public final void setText(CharSequence charSequence) {
        super.setText(charSequence);
        TextView currentTextView = this.textView;
        if (currentTextView == null) {
            return;
        }
        currentTextView.setText(charSequence);
    }

    @Override
    public final void setView(View view) {
        super.setView(view);
        // A null view clears the cached TextView, so setText stops writing to a view that is no
        // longer set.
        if (view == null) {
            this.textView = null;
            return;
        }
        // Caches the TextView that j_2.a returns for the view; setText writes to it only when it
        // is non-null.
        this.textView = androidx.media3.exoplayer.audio.j_2.a(view);
    }
}
