/*
 * Looks up every view of one item_short_vod page once, at creation, so binding only sets values
 * and listeners. ivLikeIcon and tvLikeCount belong to the like action, while likeIcon is the
 * favour icon inside favorLayout. Each id must exist in the inflated page, since findViewById
 * gives null for a missing one.
 */
package app.vod.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

/** One page of the short drama feed: the player, the texts and the like/comment/favour/share column. */
public final class ShortVodViewHolder extends RecyclerView.ViewHolder {
    /** The page's root, also the anchor of the comment pop-ups. */
    public final RelativeLayout layout;
    public final PlayerView playerView;
    public final ProgressBar loadingBar;
    public final TextView title;
    public final TextView content;
    public final View likeLayout;
    public final ImageView ivLikeIcon;
    public final TextView tvLikeCount;
    public final View commentLayout;
    public final TextView commentCount;
    public final View favorLayout;
    /** The favour icon. */
    public final ImageView likeIcon;
    public final View shareLayout;
    public final TextView seriesView;

    public ShortVodViewHolder(@NonNull View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.rootView);
        // ShortVodAdapter.onBindViewHolder gives this view the pool's player for the page's
        // position.
        playerView = itemView.findViewById(R.id.video_view);
        loadingBar = itemView.findViewById(R.id.play_loading);
        title = itemView.findViewById(R.id.tv_title);
        content = itemView.findViewById(R.id.tv_content);
        likeLayout = itemView.findViewById(R.id.layout_like);
        ivLikeIcon = itemView.findViewById(R.id.iv_like);
        tvLikeCount = itemView.findViewById(R.id.tv_like);
        commentLayout = itemView.findViewById(R.id.layout_comment);
        commentCount = itemView.findViewById(R.id.tv_comment);
        favorLayout = itemView.findViewById(R.id.layout_favor);
        likeIcon = itemView.findViewById(R.id.iv_favor);
        shareLayout = itemView.findViewById(R.id.layout_share);
        // The series button; binding gives it a ShortVodPlayClickListener for the page's video.
        seriesView = itemView.findViewById(R.id.tv_play_series);
    }
}
