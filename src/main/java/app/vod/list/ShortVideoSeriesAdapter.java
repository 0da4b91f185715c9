/*
 * Shows a list of short videos. Each row holds a PlayerView and four side panels. On bind, a
 * player is taken from the shared PlayerPool2 by layout position. Listeners this adapter attached
 * earlier are removed and fresh VodPlayerListener and PlayerAnalyticsListener instances are
 * attached. The video url is then loaded as the player's only media item and prepared without
 * starting playback. Two maps keyed by player record which listeners this adapter added, so
 * exactly those can be removed on the next bind.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.bean.Video;

import click.BackClickListener;
import player.PlayerPool2;
import app.ui.listener.ComingSoonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ShortVideoSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * Holds Video items by position. A null entry is allowed and is skipped during binding.
     */
    public ArrayList videos;
    public PlayerPool2 playerPool;
    /**
     * Each player has at most one entry in each map, because put replaces any earlier entry and
     * detachListeners removes the entry along with the listener.
     */
    private final Map<ExoPlayer, VodPlayerListener> playerListeners = new HashMap<>();
    private final Map<ExoPlayer, PlayerAnalyticsListener> analyticsListeners = new HashMap<>();

    /**
     * Removes the recorded listeners for p from both maps and from the player itself. A null
     * player, or one this adapter never bound, is left unchanged.
     */
    private void detachListeners(ExoPlayer p) {
        if (p == null) {
            return;
        }
        VodPlayerListener l = playerListeners.remove(p);
        if (l != null) {
            p.removeListener(l);
        }
        PlayerAnalyticsListener a = analyticsListeners.remove(p);
        if (a != null) {
            p.removeAnalyticsListener(a);
        }
    }

    public ShortVideoSeriesAdapter(android.content.Context context, PlayerPool2 playerPool) {
        this.inflater = LayoutInflater.from(context);
        this.videos = new ArrayList();
        this.playerPool = playerPool;
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VodPlayerViewHolder viewHolder = (VodPlayerViewHolder) holder;
        Video video = (Video) videos.get(position);
        if (video == null) {
            return;
        }
        int position2 = viewHolder.getLayoutPosition();
        String shortPlayUrl = video.getUrl();
        Log.d("shortPlayUrl", "shortPlayUrl :" + shortPlayUrl);
        // When the url is null or empty, the holder's player, media item and listeners stay as the
        // previous bind left them, and only the panels below are reset.
        if (!TextUtils.isEmpty(shortPlayUrl)) {
            viewHolder.videoUrl = shortPlayUrl;
            ProgressBar progressBar = viewHolder.loadingBar;
            if (progressBar != null) {
                // The loading bar shows until the player reports a state.
                progressBar.setVisibility(View.VISIBLE);
            }

            // The pool is asked for the player at the current layout position. If it returns null,
            // the holder ends up with no player after its old one is detached.
            ExoPlayer player = viewHolder.speedHolder.getPlayer(viewHolder.getLayoutPosition());
            // The listeners on the holder's previous player are removed before the holder switches
            // to the new player.
            detachListeners(viewHolder.player);
            viewHolder.player = player;
            Log.d("CupShortSeriesVodListAdapter", "bind----player: " + player);
            if (player != null) {
                // Listeners added by an earlier bind are removed before this bind adds its own,
                // so a player reused across binds keeps only one set.
                detachListeners(player);
                PlayerAnalyticsListener analyticsListener = new PlayerAnalyticsListener();
                VodPlayerListener playerListener = new VodPlayerListener(viewHolder, shortPlayUrl);
                analyticsListeners.put(player, analyticsListener);
                playerListeners.put(player, playerListener);
                player.addAnalyticsListener(analyticsListener);
                player.addListener(playerListener);
                // Stopping and clearing first drops whatever the player had loaded, so the new url
                // becomes its only media item.
                player.stop();
                player.clearMediaItems();
                MediaItem mediaItem = MediaItem.fromUri(shortPlayUrl);
                viewHolder.mediaItem = mediaItem;
                player.setMediaItem(mediaItem);
                // The player is prepared so it can buffer, but with playWhenReady false it does
                // not start playing on its own.
                player.setPlayWhenReady(false);
                player.prepare();
            }
        }
        // The error text is hidden on every bind, so a message from an earlier video in this row
        // does not carry over.
        viewHolder.infoText.setVisibility(View.GONE);
        // Each of the four panels gets a ComingSoonClickListener with its own number, 7 through
        // 10, passed as it stands.
        ComingSoonClickListener controlClickListener = new ComingSoonClickListener(7);
        viewHolder.controlPanel.setOnClickListener(controlClickListener);
        ComingSoonClickListener eClickListener = new ComingSoonClickListener(8);
        viewHolder.errorPanel.setOnClickListener(eClickListener);
        ComingSoonClickListener loadingClickListener = new ComingSoonClickListener(9);
        viewHolder.loadingPanel.setOnClickListener(loadingClickListener);
        ComingSoonClickListener endClickListener = new ComingSoonClickListener(10);
        viewHolder.endPanel.setOnClickListener(endClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_short_video_series, parent, false);
        VodPlayerViewHolder viewHolder = new VodPlayerViewHolder(itemView);
        // Every new holder starts with a retry count of zero and keeps the pool, which it asks for
        // players when it is bound.
        viewHolder.retryCount = 0;
        viewHolder.speedHolder = playerPool;
        RelativeLayout container = (RelativeLayout) itemView.findViewById(R.id.rootView);
        LinearLayout speedLayout = (LinearLayout) itemView.findViewById(R.id.layout_play_speed);
        viewHolder.playerView = (PlayerView) itemView.findViewById(R.id.video_view);
        viewHolder.loadingBar = (ProgressBar) itemView.findViewById(R.id.play_loading);
        viewHolder.infoText = (TextView) itemView.findViewById(R.id.tv_error);
        ImageView ivStop = (ImageView) itemView.findViewById(R.id.iv_stop);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        // The like, comment, favor and share layouts are stored as controlPanel, errorPanel,
        // loadingPanel and endPanel, in that order.
        viewHolder.controlPanel = (RelativeLayout) itemView.findViewById(R.id.layout_like);
        ImageView ivLike = (ImageView) itemView.findViewById(R.id.iv_like);
        TextView tvLikeCount = (TextView) itemView.findViewById(R.id.tv_like);
        viewHolder.errorPanel = (RelativeLayout) itemView.findViewById(R.id.layout_comment);
        ImageView ivComment = (ImageView) itemView.findViewById(R.id.iv_comment);
        TextView tvCommentCount = (TextView) itemView.findViewById(R.id.tv_comment);
        viewHolder.loadingPanel = (RelativeLayout) itemView.findViewById(R.id.layout_favor);
        ImageView ivFavor = (ImageView) itemView.findViewById(R.id.iv_favor);
        TextView tvFavorCount = (TextView) itemView.findViewById(R.id.tv_favor);
        viewHolder.endPanel = (RelativeLayout) itemView.findViewById(R.id.layout_share);
        // The player controls do not pop up on their own. Taps on the player view go to
        // BackClickListener with the value 20.
        viewHolder.playerView.setControllerAutoShow(false);
        viewHolder.playerView.setOnClickListener(new BackClickListener(viewHolder, 20));
        // The holder is registered for the item view's attach and detach events.
        itemView.addOnAttachStateChangeListener(viewHolder);
        return (RecyclerView.ViewHolder)viewHolder;
    }
}
