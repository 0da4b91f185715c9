/*
 * Runs one of four actions chosen by kind, each casting target and payload to the types that kind
 * expects. Kind 0 handles a TvRecyclerView that does not hold focus. Kind 1 shows a message for
 * CupDownloadVodPlayActivity, kind 2 for PlayFragment, and every other kind for
 * StudioPlayFragment. In the message cases, flag chooses between a direct toast and a UI-thread
 * runnable. The constructor takes its arguments as target, kind, payload, flag, which differs from
 * the field order.
 */
package widget.tvrecycler;

import android.view.View;
import android.widget.Toast;

import com.priletec.shiguang.ui.activity.CupDownloadVodPlayActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import app.ui.UiUpdateRunnable;
import app.ui.PlayFragment;
import app.ui.StudioPlayFragment;
import app.ui.listener.VideoPlayRunnable;

public final class PlaybackErrorRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    public PlaybackErrorRunnable(Object target, int kind, Object payload, boolean flag)
    {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        Object target = this.target;
        boolean flag = this.flag;
        Object payload = this.payload;

        switch (kind)
        {
            case 0:
                final TvRecyclerView recyclerView = (TvRecyclerView)target;
                // Only acts while the list lacks focus. When i is set and flag is false, the
                // payload view is marked activated; any focus listener is then told the list lost
                // focus.
                if(!recyclerView.hasFocus())
                {
                    if(recyclerView.i && !flag) {
                        ((View)payload).setActivated(true);
                    }

                    if(recyclerView.getOnFocusChangeListener() != null) {
                        recyclerView.getOnFocusChangeListener().onFocusChange(recyclerView, false);
                    }
                }
                return;

            case 1:
            {
                final String message = (String)payload;
                final CupDownloadVodPlayActivity activity = (CupDownloadVodPlayActivity)target;
                // With flag set, the message is shown as a short toast and the activity finishes;
                // otherwise a VideoPlayRunnable carrying the message runs on the UI thread.
                if(flag)
                {
                    int initialValue = CupDownloadVodPlayActivity.INITIAL_VALUE;
                    Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }
                activity.getClass();
                activity.runOnUiThread(new VideoPlayRunnable(activity, message, 0));
                return;
            }

            case 2:
            {
                final String message = (String)payload;
                final PlayFragment fragment = (PlayFragment)target;
                // With flag set, only a toast is shown. Otherwise a UiUpdateRunnable with mode 0
                // is posted, but only while the fragment is added and has an activity; a detached
                // fragment drops the message.
                if(flag)
                {
                    Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                if(fragment.isAdded() && fragment.getActivity() != null)
                {
                    fragment.getActivity().runOnUiThread(new UiUpdateRunnable(fragment, message, false, true, 0));
                    return;
                }
                return;
            }
            default:
            {
                final String message = (String)payload;
                final StudioPlayFragment fragment = (StudioPlayFragment)target;
                // Same as kind 2 but for StudioPlayFragment, with mode 1 passed to
                // UiUpdateRunnable.
                if(flag)
                {
                    Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                if(fragment.isAdded() && fragment.getActivity() != null)
                {
                    fragment.getActivity().runOnUiThread(new UiUpdateRunnable(fragment, message, false, true, 1));
                    return;
                }
                return;
            }
        }
    }
}
