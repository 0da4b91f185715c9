/*
 * Abstract factory creating a VideoSurface for a given Context.
 */
package video.surface;

import android.content.Context;

public abstract class SurfaceFactory {

    public abstract VideoSurface createSurface(Context context);
}
