package com.google.common.base;

import app.media.ValueHolder;

/**
 * The app's own entry kind of the description chain of app.media.BannerClickListener: an entry
 * whose value was added as it is, without a name (not a Guava class).
 */
public final class p_2 extends ValueHolder {
}
