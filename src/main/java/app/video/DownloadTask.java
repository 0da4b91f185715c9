/*
 * Mutable record for one video download, holding task progress, the list and record mirror fields,
 * and the engine row in one object. Identity is the url: equals and hashCode use it, and the
 * constructor copies it into key. clone copies only a subset of the task fields, leaving the
 * mirror and row fields at defaults. reset zeroes progress and clears paths and metadata, but
 * keeps the url and key.
 */
package app.video;

import app.log.LogHelper;

public final class DownloadTask implements Cloneable {
    public String name;
    public String userAgent;
    public final String url;
    public String fileName;
    public String sourceName;
    public String sourceId;
    public float percent;
    public String sourceUrl;
    public String filePath;
    public String tempPath;
    public String mimeType;
    public String title;
    public String episodeName;
    public String localFile;
    public String coverUrl;
    public String coverPath;
    public String referer;
    public String extra;
    public String videoId;
    public String seriesId;
    public String m3u8Url;
    public boolean completed;
    public int episode;
    public boolean selected;
    public boolean paused;
    public boolean hidden;
    public long totalSize;
    public long duration;
    public int type;
    public float speed;
    public int state;
    public long id;
    public int priority;
    public long lastUpdate;
    public int retries;
    public long downloadSize;
    public int index;

    public boolean autoStart;

    // The episode as the download list and the DownloadRecord table know it. key identifies the
    // task across copies (its url); status and progress mirror state and percent for the list.
    public String key;
    public String vodId;
    public String vodName;
    public String playFlag;
    public String playUrl;
    public String playNote;
    public String picUrl;
    public String picBase64;
    public long updateTime;
    public long downloadTime;
    public boolean downloading;
    public boolean needsUpdate;
    public int status;
    public float progress;
    /**
     * Starts as empty text, while the other strings start as null unless the constructor sets
     * them.
     */
    public String fileSize = "";
    public int errorCode;
    /** A second address of the playlist, tried when the first gives no length. */
    public String backupPath;

    // The row of the task in the engine's video_download_info table (see DownloadRepository).
    public String videoUrl;
    public String videoTitle;
    public int taskState;
    public int videoType;
    public long cachedLength;
    public long totalLength;
    public int cachedTs;
    public int totalTs;
    public String groupName;
    public boolean savedToDb;
    public long videoDownloadId;
    public String videoDownloadVodId;
    public String videoDownloadName;
    public String videoDownloadPlayFlag;
    public String videoDownloadPlayNote;
    public String videoDownloadPicUrl;

    /**
     * title and extra default to empty strings.
     */
    public DownloadTask(String url) {
        this(url, "", "");
    }

    /**
     * Only state 5 counts as finished; the completed field is not read here.
     */
    public boolean isCompleted() {
        return state == 5;
    }

    /**
     * Uses the three-argument constructor, so the copy's key is the url, and its title and extra
     * are then overwritten with this task's values. Fields not listed, such as userAgent, status,
     * progress and the row fields, keep their defaults.
     */
    public Object clone() {
        DownloadTask request = new DownloadTask(this.url);
        request.id = this.id;
        request.state = this.state;
        request.fileName = this.fileName;
        request.priority = this.priority;
        request.mimeType = this.mimeType;
        request.type = this.type;
        request.percent = this.percent;
        request.downloadSize = this.downloadSize;
        request.speed = this.speed;
        request.totalSize = this.totalSize;
        request.name = this.name;
        request.filePath = this.filePath;
        request.coverUrl = this.coverUrl;
        request.coverPath = this.coverPath;
        request.title = this.title;
        request.episode = this.episode;
        request.episodeName = this.episodeName;
        request.duration = this.duration;
        request.videoId = this.videoId;
        request.seriesId = this.seriesId;
        request.sourceId = this.sourceId;
        request.sourceName = this.sourceName;
        request.localFile = this.tempPath;
        request.extra = this.extra;
        request.referer = this.referer;
        return request;
    }

    public boolean equals(Object obj) {
        if (obj != null && (obj instanceof DownloadTask)) {
            // Two tasks with the same url are equal whatever their state or progress, so a
            // hash-based collection holds one task per url.
            return this.url.equals(((DownloadTask) obj).url);
        }
        return false;
    }

    public int hashCode() {
        // A null url hashes to 0.
        return this.url != null ? this.url.hashCode() : 0;
    }

    /**
     * Keeps url, key, name, episode data and the video, series and source ids. The cleared strings
     * become "", except fileName, which becomes null.
     */
    public void reset() {
        this.id = 0;
        this.fileName = null;
        this.priority = 0;
        this.mimeType = "";
        this.type = 0;
        this.state = 0;
        this.speed = 0f;
        this.percent = 0f;
        this.downloadSize = 0L;
        this.totalSize = 0L;
        this.filePath = "";
        this.localFile = "";
        this.coverUrl = "";
        this.coverPath = "";
        this.title = "";
        this.extra = "";
    }

    /**
     * Prints only the url, type, progress, state, paths and title under the VideoTaskItem label;
     * every other field is left out.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoTaskItem[Url=");
        sb.append(this.url);
        sb.append(", Type=");
        sb.append(this.type);
        sb.append(", Percent=");
        sb.append(this.percent);
        sb.append(", DownloadSize=");
        sb.append(this.downloadSize);
        sb.append(", State=");
        sb.append(this.state);
        sb.append(", FilePath=");
        sb.append(this.filePath);
        sb.append(", LocalFile=");
        sb.append(this.localFile);
        sb.append(", CoverUrl=");
        sb.append(this.coverUrl);
        sb.append(", CoverPath=");
        sb.append(this.coverPath);
        sb.append(", Title=");
        return LogHelper.concat(sb, this.title, "]");
    }

    /**
     * title and extra are stored as given; coverUrl is the only field given a default, "".
     */
    public DownloadTask(String url, String title, String extra) {
        this.url = url;
        // key starts equal to url, so list entries and the task are matched by the same value.
        this.key = url;
        this.coverUrl = "";
        this.title = title;
        this.extra = extra;
    }
}
