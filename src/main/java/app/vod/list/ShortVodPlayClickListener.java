/*
 * Opens the full series player for the short video on screen. It takes the player the fragment's
 * pool holds for the current row, releases the pool's other players, saves and pauses the current
 * one, and starts CupVodSeriesPlayActivity with the video's id, player, series index, title and
 * saved position.
 */
package app.vod.list;

import android.os.Bundle;
import android.view.View;

import androidx.media3.common.Player;

import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.ui.activity.CupVodSeriesPlayActivity;

import app.manager.PlayerPool;
import app.ui.ShortVodFragment;
import app.ui.ShortVodOwnerHolder;

public final class ShortVodPlayClickListener implements View.OnClickListener {
    public final VideoPlayController host;
    public final ShortVodListBean.ShortVod shortVod;

    public ShortVodPlayClickListener(VideoPlayController host, ShortVodListBean.ShortVod shortVod) {
        this.host = host;
        this.shortVod = shortVod;
    }

    @Override
    public final void onClick(View v) {
        ShortVodOwnerHolder owner = host.owner;
        // Nothing happens unless the owner, the fragment's current holder and a pooled player for
        // that row all exist.
        if(owner != null){
            String shortId = shortVod.getShortId();
            String shortPlayer = shortVod.getShortPlayer();
            String shortTitle = shortVod.getShortTitle();
            // The play index arrives as text and is turned into an int for the "seriesIndex"
            // extra.
            int seriesIndex = org.slf4j.helpers.CommonUtils.toInt(shortVod.getShortPlayIndex());

            ShortVodFragment fragment = owner.fragment;
            if(fragment.currentHolder != null){
                int position = fragment.currentHolder.getLayoutPosition();
                Player shortVodPlayer = fragment.playerPool.getPlayer(position);
                if(shortVodPlayer != null){
                    //release all other players.
                    PlayerPool playerPool = fragment.playerPool;
                    Player firstPlayer = playerPool.firstPlayer;
                    // Each slot is stopped and released only when it holds a different player than
                    // the current one, and its field is set to null so the slot no longer refers
                    // to a released player.
                    if(firstPlayer != null && shortVodPlayer != firstPlayer){
                        firstPlayer.stop();
                        playerPool.firstPlayer.release();
                        playerPool.firstPlayer = null;
                    }
                    Player secondPlayer = playerPool.secondPlayer;
                    if(secondPlayer != null && shortVodPlayer != secondPlayer){
                        secondPlayer.stop();
                        playerPool.secondPlayer.release();
                        playerPool.secondPlayer = null;
                    }
                    Player thirdPlayer = playerPool.thirdPlayer;
                    if(thirdPlayer != null && shortVodPlayer != thirdPlayer){
                        thirdPlayer.stop();
                        playerPool.thirdPlayer.release();
                        playerPool.thirdPlayer = null;
                    }
                    // The current player is paused rather than released, so it stays in the pool;
                    // its position is kept in fragment.progress and passed on as "progress".
                    fragment.progress = shortVodPlayer.getCurrentPosition();
                    shortVodPlayer.setPlayWhenReady(false);

                    Bundle bundle = new Bundle();
                    bundle.putString("shortId", shortId);
                    bundle.putString("shortPlayer", shortPlayer);
                    bundle.putInt("seriesIndex", seriesIndex);
                    bundle.putString("seriesName", shortTitle);

                    bundle.putLong("progress", fragment.progress);
                    fragment.startActivity(CupVodSeriesPlayActivity.class, bundle);
                }
            }
        }
    }
}
