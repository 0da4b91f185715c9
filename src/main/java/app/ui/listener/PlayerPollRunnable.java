/*
 * Polls the ExoPlayer once a second through the activity's handler to drive auto-play in the
 * series list. While playback has not ended, it reposts itself and hides the current holder's
 * loading bar once the player is ready. When playback ends, it removes any pending scrollRunnable
 * and smooth-scrolls the RecyclerView to the item after position. It then stops polling by not
 * reposting.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.priletec.shiguang.ui.activity.CupVodSeriesPlayActivity;

import app.vod.list.VodPlayerViewHolder;

//自动播放 的轮询程序
public final class PlayerPollRunnable implements Runnable {
    public final CupVodSeriesPlayActivity activity;
    public final ExoPlayer player;
    public final RecyclerView recyclerView;
    public final int position;

    public PlayerPollRunnable(CupVodSeriesPlayActivity activity, ExoPlayer et, RecyclerView rv, int pos) {
        this.activity = activity;
        this.player = et;
        this.recyclerView = rv;
        this.position = pos;
    }

    public final void run() {
        int state = player.getPlaybackState(); // 检测播放器状态
        Log.d("yang", "player----2---: " + player);
        Log.d("yang", "playbackState: " + state);

        if (state == Player.STATE_ENDED) {
            // 播放结束，滚动到下一个项目
            if (activity.handler != null && activity.scrollRunnable != null) {
                activity.handler.removeCallbacks(activity.scrollRunnable);
            }
            recyclerView.smoothScrollToPosition(position + 1);
        } else {
            // 准备就绪时隐藏加载动画
            if (state == Player.STATE_READY) {
                VodPlayerViewHolder dqVH = activity.currentHolder;
                if (dqVH != null && dqVH.loadingBar != null) {
                    dqVH.loadingBar.setVisibility(View.GONE);
                }
            }
            // 继续循环检查
            activity.handler.postDelayed(this, 1000);
        }
    }
}
