/*
 * Adds nothing to AnimationAdapter; the type goes straight to its constructor.
 */
package animation;

import app.adapter.animation.AnimationAdapter;

/** A row entrance animation (see {@link AnimationAdapter} for the types). */
public class AdapterAnimationNew extends AnimationAdapter {
    public AdapterAnimationNew(int type) {
        super(type);
    }
}
