/*
 * Exposes two float angles of a ProgressView as an android.util.Property, so an animator can drive
 * them through get and set. Kind 0 maps both calls to the global angle, and every other kind maps
 * them to the sweep angle.
 */
package app.dialog.anim;

public final class ProgressAngleProperty extends android.util.Property<com.kongzue.dialog.util.view.ProgressView, Float> {

    public final int kind;

    public ProgressAngleProperty(Class<Float> type, String name, int kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public final Float get(com.kongzue.dialog.util.view.ProgressView progressView) {
        switch (kind) {
            case 0:
                return progressView.getCurrentGlobalAngle();
            default:
                return progressView.getCurrentSweepAngle();
        }
    }

    @Override
    public final void set(com.kongzue.dialog.util.view.ProgressView progressView, Float value) {
        switch (kind) {
            case 0:
                progressView.setCurrentGlobalAngle(value);
                break;
            default:
                progressView.setCurrentSweepAngle(value);
                break;
        }
    }
}
