/*
 * Reacts to ExoPlayer events for one video row by changing its VodPlayerViewHolder. Buffering
 * shows the row's loading bar and readiness hides it. A bad HTTP status error triggers a bounded
 * reload of videoUrl. A speed change is copied to every player in the holder's PlayerPool2. The
 * holder's player, mediaItem and retryCount are shared, mutable state that this listener rewrites.
 * The holder's player must therefore be set before an HTTP error can arrive.
 */
package app.vod.list;

import android.util.Log;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import player.PlayerPool2;

/**
 * 播放器监听者
 */
public final class VodPlayerListener implements Player.Listener {
    public final VodPlayerViewHolder holder;
    public final String videoUrl;

    public VodPlayerListener(VodPlayerViewHolder holder, final String videoUrl) {
        this.holder = holder;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }


    @Override
    public void onPlaybackStateChanged(int state) {
        //STATE_IDLE：这是播放器的初始状态，表示播放器没有准备好进行播放。
        //STATE_BUFFERING：播放器正在缓冲数据，无法立即播放。这通常在播放开始、快进或跳转时发生。
        //STATE_READY：播放器已经准备好了，可以立即开始播放。在播放开始前，缓冲数据必须达到一定程度。
        //STATE_ENDED：播放已经结束。当视频播放完毕时，播放器会转到这个状态。

        switch (state) {
            // Only READY and BUFFERING are handled; IDLE and ENDED leave the loading bar as it
            // was.
            case ExoPlayer.STATE_READY: {
                // The null checks allow a holder whose layout has no loading bar.
                if (holder.loadingBar != null) {
                    holder.loadingBar.setVisibility(View.GONE);
                }
            }
            break;
            case ExoPlayer.STATE_BUFFERING: {
                if (holder.loadingBar != null) {
                    holder.loadingBar.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(@Player.PlaybackSuppressionReason int playbackSuppressionReason) {
        // Delegates to the interface default, which Media3 leaves empty.
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Only logs; the retry logic lives in onPlayerErrorChanged.
        if (error == null) return;
        Log.d("CupShortSeriesVodListAdapter", "setPlayWhenReady----errorCode: " + error.errorCode);
        Log.d("CupShortSeriesVodListAdapter", "setPlayWhenReady----getErrorCodeName: " + error.getErrorCodeName());
        Log.d("CupShortSeriesVodListAdapter", "setPlayWhenReady----getErrorCodeName: " + error.getMessage());

    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        // Media3 passes null here when the error clears, so there is nothing to handle.
        if (error == null) return;
        int errorCode = error.errorCode;
        // Only a bad HTTP status is retried; every other error is just logged below.
        if (errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) {

            // The count rises from its current value, so starting at 0 this allows five reloads
            // (0→1 through 4→5). At 5 the branch is skipped and the error stays.
            if (holder.retryCount < 5) {
                holder.retryCount = holder.retryCount + 1;// 增加重试次数

                // The player is stopped and emptied before a new MediaItem is built from videoUrl.
                // holder.mediaItem is replaced too, so onViewAttachedToWindow restores the new
                // item rather than the failed one.
                holder.player.stop();
                holder.player.clearMediaItems();
                holder.mediaItem = MediaItem.fromUri(videoUrl);
                holder.player.setMediaItem(holder.mediaItem);
                // playWhenReady stays false, so a retry only prepares the stream and does not
                // start playback by itself.
                holder.player.setPlayWhenReady(false);
                holder.player.prepare();
            }
        }


        Log.d("CupShortSeriesVodListAdapter", "setPlayWhenReady--onPlayerErrorChanged--errorCode: " + error.errorCode);
        Log.d("CupShortSeriesVodListAdapter", "setPlayWhenReady---onPlayerErrorChanged-getErrorCodeName: " + error.getErrorCodeName());
        Log.d("CupShortSeriesVodListAdapter", "setPlayWhenReady---onPlayerErrorChanged-getErrorCodeName: " + error.getMessage());


    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        float speed = playbackParameters.speed;
        Log.d("CupShortSeriesVodListAdapter", "onPlaybackParametersChanged----playbackParameters.speed: " + speed);
        //更新player播放器session中的rate
        PlayerPool2 playerSessionHolder = holder.speedHolder;
        // The speed is recorded on the pool, and each non-null pooled player gets the same rate,
        // so all of them follow the one whose speed changed.
        if (playerSessionHolder != null) {
            playerSessionHolder.speed = speed;
            if (playerSessionHolder.playerA != null) playerSessionHolder.playerA.setPlaybackSpeed(speed);
            if (playerSessionHolder.playerB != null) playerSessionHolder.playerB.setPlaybackSpeed(speed);
            if (playerSessionHolder.playerC != null) playerSessionHolder.playerC.setPlaybackSpeed(speed);
        }

    }

}
