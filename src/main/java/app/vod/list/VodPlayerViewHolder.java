/*
 * Holds the views of one video row together with the player state that VodPlayerListener rewrites.
 * It binds the player to the PlayerView only while the row is on screen. On attach, the stored
 * mediaItem is put back on the player if it differs, and the player is bound to the view paused.
 * On detach, the view's player is paused and then unbound.
 */
package app.vod.list;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import player.PlayerPool2;

public final class VodPlayerViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
    public PlayerView playerView;
    public ProgressBar loadingBar;
    public TextView infoText;
    public RelativeLayout controlPanel;
    public RelativeLayout errorPanel;
    public RelativeLayout loadingPanel;
    public RelativeLayout endPanel;

    //player,mediaItem,videoUrl:这三个值是可跟随当期item视频播放状态可变的
    public ExoPlayer player;//播放器
    public MediaItem mediaItem;
    public String videoUrl;//视频地址
    /**
     * Read and increased by VodPlayerListener, which stops reloading once it reaches 5.
     */
    public int retryCount;//播放重试次数
    public PlayerPool2 speedHolder;

    public VodPlayerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        Log.d("CupShortSeriesVodListAdapter", "onViewAttachedToWindow----videoUrl: " + videoUrl);

        //只恢复视频
        if (player != null && player.getCurrentMediaItem() != mediaItem) player.setMediaItem(mediaItem);

        // Playback is left paused, so a row that scrolls back into view does not start by itself.
        if (player != null && playerView != null) {
            playerView.setPlayer(player);//只恢复视频
            player.setPlayWhenReady(false);
        }

    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (playerView != null) {
            // The player is taken from the view rather than the field, so whichever player the
            // view holds is paused. Pausing has to come first, because after setPlayer(null) the
            // view no longer holds it.
            Player player = playerView.getPlayer();//提取相同的播放器对象
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            playerView.setPlayer(null);//移除界面绑定的player对象

        }
    }
}
