/*
 * Dismisses the owner's current pop-up when the fold button is tapped; nothing happens when no
 * pop-up has been stored.
 */
package app.vod.list;

import android.view.View;

/** The fold button of the short video's comment pop-up: closes the pop-up. */
public final class CommentFoldListener implements View.OnClickListener {
    public final VideoPlayController owner;

    public CommentFoldListener(VideoPlayController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.popupWindow != null) {
            owner.popupWindow.dismiss();
        }
    }
}
