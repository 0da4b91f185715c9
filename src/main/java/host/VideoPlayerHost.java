/*
 * One class serves as both an adapter item listener and an ad dialog binder, and each callback
 * first checks kind, so an instance built with any other kind ignores that callback.
 */
package host;

import android.view.View;

import android.widget.TextView;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;
import cc.vod.film.R;
import dialog.AdDialog;
import dialog.AdViewBinder;

import com.priletec.shiguang.bean.Video;

/**
 * A small two-value holder whose kind says what it does: kind 10 is the episode click of the
 * download pop-up (first the detail page, second its adapter) and toggles the episode's download
 * check; the video downloader uses it (kind 0) to carry its dispatcher and task to the playlist
 * step; kind 9 binds the pause ad dialog (first the no-ad time text, second the click listener
 * of its buttons).
 */
public final class VideoPlayerHost implements ItemClickListener, AdViewBinder {
    public final int kind;
    public final Object dispatcher;
    public final Object task;

    public VideoPlayerHost(Object dispatcher, Object task, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        // The list item must be a Video; a null item at the position is skipped, and only that row
        // is redrawn.
        if (kind == 10) {
            Video video = (Video) adapter.getItem(position);
            if (video != null) {
                video.downloadSelected = !video.downloadSelected;
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void bindView(AdDialog dialog, View view) {
        if (kind != 9) {
            return;
        }
        TextView time = view.findViewById(R.id.tv_time);
        time.setText(String.valueOf(dispatcher));
        // For kind 9 the second value must be a View.OnClickListener, or this cast throws.
        View.OnClickListener buttons = (View.OnClickListener) task;
        // Both buttons share this wrapper: it dismisses the dialog first and then passes the
        // tapped view on, so the listener can tell confirm from close by it.
        View.OnClickListener close = v -> {
            dialog.dismiss();
            buttons.onClick(v);
        };
        view.findViewById(R.id.tv_confirm).setOnClickListener(close);
        view.findViewById(R.id.iv_close).setOnClickListener(close);
    }
}
