/*
 * Counts down a given time in one-second ticks for the short-video fragment, adding one to its
 * watched-seconds counter on each tick. When the time runs out, it cancels and clears the
 * fragment's stored timer. It then picks the short video at the current holder's position, clamped
 * to the list, and logs a task entry for it through the view model with the value "0".
 */
package app.ui;

import android.os.CountDownTimer;

import androidx.recyclerview.widget.RecyclerView;

import com.priletec.shiguang.bean.ShortVodListBean;

import app.vod.list.ShortVodAdapter;

import java.util.List;

public final class AutoNextTimer extends CountDownTimer {
    public final ShortVodFragment holder;

    public AutoNextTimer(ShortVodFragment shortVodFragment, long millisInFuture) {
        // The tick interval is fixed at 1000 ms, so each onTick adds exactly one second to
        // watchedSeconds.
        super(millisInFuture, 1000L);
        this.holder = shortVodFragment;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        ShortVodFragment shortVodFragment = this.holder;
        CountDownTimer countDownTimer = shortVodFragment.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // The field is nulled so later code sees no timer for this fragment.
            shortVodFragment.countDownTimer = null;
        }
        RecyclerView.ViewHolder viewHolder = shortVodFragment.currentHolder;
        // With no current holder or no position, the first item is reported.
        int layoutPosition = viewHolder != null ? Math.max(0, viewHolder.getLayoutPosition()) : 0;
        ShortVodAdapter shortVodAdapter = shortVodFragment.adapter;
        List<ShortVodListBean.ShortVod> list = shortVodAdapter != null ? shortVodAdapter.items : null;
        // A missing adapter or an empty list ends the call without logging anything.
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        // A position past the end falls back to the last item; for example, with 3 items and
        // position 5, index 2 is used.
        ShortVodListBean.ShortVod shortVod = size <= layoutPosition ? list.get(size - 1) : list.get(layoutPosition);
        if (shortVod == null) {
            return;
        }
        shortVodFragment.viewModel.taskLog(shortVodFragment.taskId, shortVod.getShortId(), "0");
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        this.holder.watchedSeconds++;
    }
}
