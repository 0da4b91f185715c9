package app.ui.listener;

import com.priletec.shiguang.ui.activity.CupDownloadVodPlayActivity;

import org.json.JSONException;

import cache.CacheKeys;
import player.ProgressStore;
import app.ui.PlayFragment;
import app.ui.StudioPlayFragment;

public final class PlaybackPositionStore extends ProgressStore {
    public final int type;
    public final Object host;

    @Override
    public final long getSavedProgress(String url) {
        switch (this.type) {
            case 0:
                {
                    CupDownloadVodPlayActivity activity = (CupDownloadVodPlayActivity) this.host;
                    int startSeconds;
                    // A missing or non-numeric st falls back to 0, which leaves only the cached
                    // position to count.
                    try {
                        startSeconds = activity.playerConfig.getInt("st");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        startSeconds = 0;
                    }
                    long start = startSeconds * 1000;
                    // For example, an st of 30 gives 30000 ms: a cached 45000 returns 45000, a
                    // cached 12000 returns 30000, and no cache returns 30000.
                    return org.slf4j.helpers.CommonUtils.getPosition(CacheKeys.progressKey(url)) != null
                            ? Math.max(((Long) org.slf4j.helpers.CommonUtils.getPosition(CacheKeys.progressKey(url))).longValue(), start) : start;
                }
            case 1:
                {
                    PlayFragment fragment = (PlayFragment) this.host;
                    int startSeconds;
                    try {
                        // Any exception, not only JSONException, resets st to 0; this includes a
                        // null playRecord.
                        startSeconds = fragment.playRecord.getInt("st");
                    } catch (Exception e) {
                        e.printStackTrace();
                        startSeconds = 0;
                    }
                    long start = startSeconds * 1000L;
                    Object saved = org.slf4j.helpers.CommonUtils.getPosition(CacheKeys.progressKey(url));
                    // The cached value may be a Long or a numeric String, so "90000" counts as
                    // 90000 ms. Any other type, or an unparsable String, counts as 0, and st then
                    // decides.
                    if (saved != null) {
                        long savedValue;
                        if (saved instanceof Long) {
                            savedValue = (Long) saved;
                        } else if (saved instanceof String) {
                            try {
                                savedValue = Long.parseLong((String) saved);
                            } catch (NumberFormatException e) {
                                System.out.println("String value is not a valid long.");
                                savedValue = 0L;
                            }
                        } else {
                            System.out.println("Value cannot be converted to long.");
                            savedValue = 0L;
                        }
                        start = Math.max(savedValue, start);
                    }
                    return start;
                }
            default:
                {
                    // Same steps as type 1, except that st comes from playInfoJson.
                    StudioPlayFragment fragment = (StudioPlayFragment) this.host;
                    int startSeconds;
                    try {
                        startSeconds = fragment.playInfoJson.getInt("st");
                    } catch (Exception e) {
                        e.printStackTrace();
                        startSeconds = 0;
                    }
                    long start = startSeconds * 1000L;
                    Object saved = org.slf4j.helpers.CommonUtils.getPosition(CacheKeys.progressKey(url));
                    if (saved != null) {
                        long savedValue;
                        if (saved instanceof Long) {
                            savedValue = (Long) saved;
                        } else if (saved instanceof String) {
                            try {
                                savedValue = Long.parseLong((String) saved);
                            } catch (NumberFormatException e) {
                                System.out.println("String value is not a valid long.");
                                savedValue = 0L;
                            }
                        } else {
                            System.out.println("Value cannot be converted to long.");
                            savedValue = 0L;
                        }
                        start = Math.max(savedValue, start);
                    }
                    return start;
                }
        }
    }

    @Override
    public final void saveProgress(String url, long progress) {
        switch (this.type) {
            case 0:
                // Type 0 saves only when the video view's current position is non-zero; the other
                // hosts save on every call.
                if (((CupDownloadVodPlayActivity) this.host).videoView.getCurrentPosition() != 0L) {
                    org.slf4j.helpers.CommonUtils.putPosition(CacheKeys.progressKey(url), progress);
                }
                return;
            case 1:
                org.slf4j.helpers.CommonUtils.putPosition(CacheKeys.progressKey(url), progress);
                return;
            default:
                org.slf4j.helpers.CommonUtils.putPosition(CacheKeys.progressKey(url), progress);
                return;
        }
    }

    public PlaybackPositionStore(Object obj, int i) {
        this.type = i;
        this.host = obj;
    }
}
