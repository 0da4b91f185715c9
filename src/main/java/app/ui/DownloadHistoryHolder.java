package app.ui;

/**
 * DownloadHistoryHolder 持有 DownloadingFragment 引用
 */
public final class DownloadHistoryHolder {
    /**
     * Holds the downloading fragment.
     */
    public final DownloadingFragment fragment;

    public DownloadHistoryHolder(DownloadingFragment fragment) {
        this.fragment = fragment;
    }
}
