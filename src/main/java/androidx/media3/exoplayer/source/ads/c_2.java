/*
 * A Runnable that defers one of two calls until it runs, holding a target and two arguments. Kind
 * 0 passes the MediaPeriodId and IOException to AdsMediaSource.AdPrepareListener.a with the
 * listener as target. Any other kind passes the ad states and Timeline to
 * ServerSideAdInsertionMediaSource.a with the media source as target.
 */
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.collect.j1_2;

import java.io.IOException;

public final class c_2 implements Runnable {

    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Argument order differs from field order: the target is stored in b and the kind in a, while
     * firstArg and secondArg become c and d.
     */
    public c_2(Object target, int kind, Object firstArg, Object secondArg) {
        this.a = kind;
        this.b = target;
        this.c = firstArg;
        this.d = secondArg;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                AdsMediaSource.AdPrepareListener.a((AdsMediaSource.AdPrepareListener) this.b, (MediaSource.MediaPeriodId) this.c, (IOException) this.d);
                return;
            default:
                j1_2 adStates = (j1_2) this.c;
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) this.b, adStates, (Timeline) this.d);
                return;
        }
    }
}
