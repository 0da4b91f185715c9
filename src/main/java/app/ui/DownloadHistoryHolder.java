package app.ui;

import app.video.DownloadTask;

import engine.DownloadItemListener;

/**
 * DownloadHistoryHolder 持有 DownloadingFragment 引用
 */
public final class DownloadHistoryHolder extends DownloadItemListener {
    /**
     * Holds the downloading fragment.
     */
    public final DownloadingFragment fragment;

    public DownloadHistoryHolder(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    /** Redraws the row of the task. */
    @Override
    public void onProgress(DownloadTask task) {
        DownloadingFragment.notifyDownloadUpdate(fragment, task);
    }

    /** Moves the finished task from the downloading list into the downloaded records. */
    @Override
    public void onSuccess(DownloadTask task) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new UpdateVodRunnable(fragment, task, 0));
        }
    }
}
