package app.refresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

// Maps refresh state ordinals to the case numbers used when switching on a RefreshState.
public abstract class RefreshStateMap {
    /**
     * Sized from the current enum, so unmapped states stay 0. A missing constant raises
     * NoSuchFieldError, which is caught so the remaining entries still map.
     */
    public static final int[] STATE_CASES = new int[RefreshState.values().length];

    static {
        try {
            STATE_CASES[RefreshState.PullDownToRefresh.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_CASES[RefreshState.ReleaseToRefresh.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
