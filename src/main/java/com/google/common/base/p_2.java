package com.google.common.base;

import app.media.ValueHolder;

/**
 * A value holder of BannerClickListener's toString chain whose value is always printed, even when
 * empty values are left out (the "unconditional" holder of Guava's ToStringHelper).
 */
public final class p_2 extends ValueHolder {
    public p_2() {
    }
}
