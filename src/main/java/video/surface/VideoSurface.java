/*
 * Contract for a video render view: exposes its View and takes player, size, rotation, scale type,
 * and release.
 */
package video.surface;

import android.view.View;

import player.VideoPlayer;

public interface VideoSurface {

    View getView();

    void release();

    void setScaleType(int scaleType);

    void setVideoRotation(int rotation);

    void setPlayer(VideoPlayer player);

    void setVideoSize(int width, int height);
}
