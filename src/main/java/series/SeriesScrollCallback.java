/*
 * Ties the series screen's scroll callback to its screen.
 */
package series;

/**
 * The scroll callback of the series screen; {@link #host} is that screen
 * (CupVodSeriesPlayActivity), which plays the visible item once the list rests.
 */
public final class SeriesScrollCallback {
    /**
     * Typed Object, so any code reaching the screen through it must cast it first.
     */
    public final Object host;

    public SeriesScrollCallback(Object host) {
        this.host = host;
    }
}
