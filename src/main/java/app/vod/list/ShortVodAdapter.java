/*
 * Feeds a RecyclerView of full-screen short-video pages from items. Binding fills the texts and
 * picks the like and favour icons from the local stores. It attaches one listener per action, each
 * given this adapter and the holder, and loads the play URL into the pool's player for that
 * position, prepared but paused. loadComments posts an encrypted comment-list request whose reply
 * goes to CommentListCallback. applyState marks a view selected when the server state is 1.
 */
package app.vod.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.ShortVodListBean;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.MainViewModel;
import app.data.DownloadManager;
import app.manager.PlayerPool;
import config.ApiConfig;
import helper.CryptoUtils;
import request.PostRequest;

/**
 * The short drama feed: one full-screen page per short video. A page takes the pool's player for
 * its position and prepares the video without starting it (the feed starts the page in view);
 * its column likes, comments on, favours and shares the video, and its series button opens the
 * whole series.
 */
public final class ShortVodAdapter extends VideoPlayController {
    public LayoutInflater inflater;
    /** The videos of the feed, in page order. */
    public ArrayList<ShortVodListBean.ShortVod> items = new ArrayList<>();
    public PlayerPool playerPool;
    /** The feed page loaded last (from 1), and the position playing. */
    public int pageIndex;
    public int playPosition;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater and context come from the first parent seen and are reused for every later
        // page.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (context == null) {
            context = parent.getContext();
        }
        // attachToRoot is false because the RecyclerView adds the page itself.
        return new ShortVodViewHolder(inflater.inflate(R.layout.item_short_vod, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ShortVodViewHolder holder = (ShortVodViewHolder) viewHolder;
        ShortVodListBean.ShortVod vod = items.get(position);
        // A null entry leaves the recycled page with its earlier contents and listeners.
        if (vod == null) {
            return;
        }
        holder.title.setText(vod.getShortTitle());
        holder.content.setText(vod.getShortContent());
        holder.tvLikeCount.setText(vod.getShortUp());
        holder.commentCount.setText(vod.getShortComment());
        // The like icon follows findShortFavorite and the favour icon follows findFavorite, which
        // are two separate local lookups.
        holder.ivLikeIcon.setImageResource(DownloadManager.findShortFavorite(vod) != null
                ? R.drawable.icon_short_like_s : R.drawable.icon_short_like);
        holder.likeIcon.setImageResource(DownloadManager.findFavorite(vod) != null
                ? R.drawable.icon_item_collected : R.drawable.icon_item_collect);
        holder.likeLayout.setOnClickListener(new ShortVodLikeClickListener(this, vod, holder));
        holder.commentLayout.setOnClickListener(new VodCommentClickListener(this, vod, holder));
        holder.favorLayout.setOnClickListener(new VodFavorClickListener(this, vod, holder));
        holder.shareLayout.setOnClickListener(new VodShareClickListener(this, vod));
        holder.seriesView.setOnClickListener(new ShortVodPlayClickListener(this, vod));

        String url = vod.getShortPlayUrl();
        // Without a pool, a player for this position or a url, no video is loaded, and the page's
        // view keeps whatever player it had before.
        ExoPlayer player = playerPool != null ? playerPool.getPlayer(position) : null;
        if (player != null && !TextUtils.isEmpty(url)) {
            holder.playerView.setPlayer(player);
            // The player may still hold an earlier page's video, so it is stopped and emptied
            // before the new item is set.
            player.stop();
            player.clearMediaItems();
            player.setMediaItem(MediaItem.fromUri(url.trim()));
            // With playWhenReady false the page buffers without playing until the feed starts it.
            player.setPlayWhenReady(false);
            player.prepare();
        }
    }

    /** Asks for a page of the video's comments (mid 12); the answer fills the pop-up's list. */
    @Override
    public void loadComments(ShortVodListBean.ShortVod shortVod, String id, int page, TextView countView) {
        try {
            HashMap<String, String> params = MainViewModel.commonParams();
            params.put("id", id);
            params.put("mid", "12");
            // page is sent as text, like every other parameter.
            params.put("page", "" + page);
            // All parameters travel as one JSON string under "data" after CryptoUtils.encrypt. An
            // exception here or while posting skips the request and is only printed.
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(ApiConfig.getBaseUrl() + "/api/app/commentList")
                    .params("data", data, new boolean[0])
                    .execute(new CommentListCallback(this, countView, shortVod));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Marks the view as in the state the server confirmed (1: on). */
    @Override
    public void applyState(ShortVodListBean.ShortVod shortVod, String key, int state, TextView view) {
        // A null view is ignored; shortVod and key are not used by this implementation.
        if (view != null) {
            view.setSelected(state == 1);
        }
    }
}
