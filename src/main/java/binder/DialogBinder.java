/*
 * Binds the message dialog's view when the dialog builds it: one text view gets the value, and the
 * OK button closes the dialog.
 */
package binder;

import android.view.View;
import android.widget.TextView;

import cc.vod.film.R;

import dialog.AdDialog;
import dialog.AdViewBinder;

/**
 * Fills a message dialog with one value and an OK button; kind 2 is the sign-in success dialog,
 * whose value is the coins earned.
 */
public final class DialogBinder implements AdViewBinder {
    public final String value;
    public final int kind;

    public DialogBinder(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void bindView(AdDialog dialog, View view) {
        TextView valueView = view.findViewById(R.id.tv_sign_coin);
        // Kind 2 adds a plus sign in front, so a sign-in value of "50" shows "+50"; every other
        // kind shows the value unchanged.
        valueView.setText(kind == 2 ? "+" + value : value);
        view.findViewById(R.id.tv_positive).setOnClickListener(v -> dialog.dismiss());
    }
}
