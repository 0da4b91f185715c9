/*
 * Static helpers with no shared state: p closes the loading dialog, a finds the message text view
 * of a toast layout, and m starts a string from five parts.
 */
package androidx.media3.exoplayer.audio;

import android.view.View;
import android.widget.TextView;

import helper.AccountManager;

/**
 * Small app helpers (an app class; only its package is borrowed): closing the loading dialog,
 * the text view of a toast layout, and building a text from parts.
 */
public final class j_2 {
    private j_2() {
    }

    /** Closes the loading dialog. */
    public static void p() {
        AccountManager.dismissLoading();
    }

    /**
     * The text view of a toast layout: the view itself when it is one, else its child with the id
     * {@code android.R.id.message}.
     */
    public static TextView a(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        View message = view.findViewById(android.R.id.message);
        if (message instanceof TextView) {
            return (TextView) message;
        }
        // A layout that has neither throws, so no toast can be built from it.
        throw new IllegalArgumentException("The toast layout needs a TextView with the id android.R.id.message");
    }

    /** {@code first + a + second + b + third}, left open for more parts. */
    public static StringBuilder m(int a, String first, int b, String second, String third) {
        // Example: m(3, "Episode ", 12, " of ", "") gives "Episode 3 of 12", and the caller may
        // append more to the builder.
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(a);
        builder.append(second);
        builder.append(b);
        builder.append(third);
        return builder;
    }
}
