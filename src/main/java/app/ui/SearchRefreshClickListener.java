/*
 * Restarts the cast device search from the device pop-up. A tap sets the title back to the
 * searching text, shows the loading icon and spins it again, and asks DlnaHelper for a new search.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import dlna.DlnaHelper;

/**
 * The refresh button of the cast device pop-up: searches for devices again.
 */
public final class SearchRefreshClickListener implements View.OnClickListener {
    public final TextView titleView;
    public final ImageView loadingView;
    public final Animation animation;
    public final int kind;

    public SearchRefreshClickListener(TextView titleView, ImageView loadingView, Animation animation, int kind) {
        this.titleView = titleView;
        this.loadingView = loadingView;
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        titleView.setText("正在搜索投屏设备");
        loadingView.setVisibility(View.VISIBLE);
        // The pop-up passes in the same Animation object it started, so each tap replays that spin
        // from its beginning.
        loadingView.startAnimation(animation);
        DlnaHelper.search();
    }
}
