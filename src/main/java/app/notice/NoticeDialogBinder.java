/*
 * Holds the notice text and link given at construction and writes them into the dialog's views
 * when bindView is called. Both the link button and the close icon dismiss the dialog passed to
 * bindView.
 */
package app.notice;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cc.vod.film.R;

import app.util.ToastUtils;
import dialog.AdDialog;
import dialog.AdViewBinder;

/**
 * Fills the home notice dialog: title, text, and a button named by the notice that opens its
 * link; the button is hidden when the notice has no link.
 */
public final class NoticeDialogBinder implements AdViewBinder {
    public final String title;
    public final String content;
    public final String linkName;
    public final String link;
    public final AppCompatActivity activity;

    public NoticeDialogBinder(String title, String content, String linkName, String link, AppCompatActivity activity) {
        this.title = title;
        this.content = content;
        this.linkName = linkName;
        this.link = link;
        this.activity = activity;
    }

    @Override
    public void bindView(AdDialog dialog, View view) {
        ((TextView) view.findViewById(R.id.tv_notice_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_notice_content)).setText(content);
        TextView linkView = view.findViewById(R.id.tv_notice_link_name);
        // A null or empty link hides the link view, and no click listener is set on it.
        if (TextUtils.isEmpty(link)) {
            linkView.setVisibility(View.GONE);
        } else {
            // With no link name, the link itself is shown as the button text.
            linkView.setText(TextUtils.isEmpty(linkName) ? link : linkName);
            linkView.setOnClickListener(v -> {
                // The dialog is dismissed first, then the link is opened with the activity held
                // here.
                dialog.dismiss();
                ToastUtils.openLink(activity, link);
            });
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
    }
}
