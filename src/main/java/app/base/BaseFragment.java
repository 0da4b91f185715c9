/*
 * Gives every fragment one inflated view, kept for the fragment's lifetime, and a single
 * visibility signal. onCreateView inflates once and runs the set-up hooks, and later calls hand
 * back the same view. onResume, onPause, onHiddenChanged and setUserVisibleHint each work out
 * whether the page is really on screen: resumed, not hidden, and the pager's current page. Each of
 * them passes that answer to dispatchVisible, which fires the visible or invisible group of hooks
 * only when the state flips. The openActivity overloads start another screen with optional extras.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments. onCreateView inflates the layout from {@link #getLayoutId()} (or
 * {@link #getLayoutResId()}), then runs the view set-up ({@link #initView()}/{@link #initViews()})
 * and {@link #initData()}. The first time the page becomes visible {@link #loadData()} and
 * {@link #onDataLoad()} run; every time it becomes visible or invisible the visibility hooks run.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Kept when the view is destroyed, so a later onCreateView reuses the same tree instead of
     * inflating again; null until the first onCreateView.
     */
    public View rootView;
    /**
     * context and mContext hold the same Context from onAttach; activity is the host read right
     * after attaching.
     */
    public Context context;
    public Context mContext;
    public FragmentActivity activity;
    /** False until the first time the page was visible. */
    public boolean dataLoaded;
    /** Whether the visibility hooks last reported the page as visible. */
    public boolean pageVisible;

    /** The layout resource; subclasses override this or {@link #getLayoutResId()}. */
    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /** Runs once, the first time the page is visible. */
    public void loadData() {
    }

    public void onDataLoad() {
    }

    /** Visibility hooks; each pair is told the same thing. */
    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onShown() {
    }

    public void onHidden() {
    }

    public void onPageResume() {
    }

    public void onPagePause() {
    }

    public void resumeBanner() {
    }

    public void pauseBanner() {
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        mContext = ctx;
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the three set-up hooks run only while no view is kept, so they run once
        // per fragment instance, not once per view creation.
        if (rootView == null) {
            int layoutId = getLayoutId();
            // 0 means the subclass did not override getLayoutId, so getLayoutResId is tried next.
            if (layoutId == 0) {
                layoutId = getLayoutResId();
            }
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(layoutId, container, false);
            initView();
            initViews();
            initData();
        } else if (rootView.getParent() instanceof ViewGroup) {
            // A kept view is detached from its old container before it is handed back.
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as visible only when the fragment is not hidden and, for a pager page,
        // is the current page; otherwise it stays invisible until one of the other callbacks
        // reports it.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always reports invisible; dispatchVisible drops the report if the page was not
        // visible.
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before resume nothing is dispatched; onResume later reads isHidden and dispatches the
        // combined state.
        if (isResumed()) {
            dispatchVisible(!hidden && getUserVisibleHint());
        }
    }

    /** A pager tells its pages which one is on screen; the other resumed pages stay invisible. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // As with hiding, a hint that arrives before resume is picked up by onResume through
        // getUserVisibleHint.
        if (isResumed()) {
            dispatchVisible(isVisibleToUser && !isHidden());
        }
    }

    /**
     * The single point where visibility reports become hook calls. Repeated reports of the same
     * state are ignored, so for example setUserVisibleHint(false) followed by onPause fires the
     * invisible hooks only once.
     */
    private void dispatchVisible(boolean visible) {
        if (visible == pageVisible) {
            return;
        }
        pageVisible = visible;
        if (visible) {
            // dataLoaded is set before loadData runs, so a visibility report raised from inside
            // loadData cannot start a second first load; the load also runs before onVisible, so
            // the visible hooks see it already started.
            if (!dataLoaded) {
                dataLoaded = true;
                loadData();
                onDataLoad();
            }
            onVisible();
            onShown();
            onPageResume();
            resumeBanner();
        } else {
            onInvisible();
            onHidden();
            onPagePause();
            pauseBanner();
        }
    }

    /** Finds a view in this fragment's layout. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Returns null before the first onCreateView. The cast is unchecked, so asking for the
        // wrong view type fails with ClassCastException where the result is assigned.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        // The bundle's entries become the new screen's extras; a null bundle starts it without
        // extras.
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Resolves to Fragment.startActivity(Intent), not to the Class overload declared below.
        startActivity(intent);
    }

    /**
     * openActivityWithExtras, launchActivity and startActivity(Class, Bundle) all make the same
     * call as openActivity(cls, bundle).
     */
    public void openActivityWithExtras(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void launchActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    /** Dims (below 1) or restores (1) the host window, e.g. behind a pop-up. */
    public void setBackgroundAlpha(float alpha) {
        FragmentActivity host = getActivity();
        // Once the fragment is detached there is no window to dim, so the call does nothing.
        if (host == null) {
            return;
        }
        Window window = host.getWindow();
        // The window's attributes are edited and then set back, because setting them is what makes
        // the new alpha take effect.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
