/*
 * Shared state of the vod details page for its listeners, plus thin wrappers over the base
 * fragment. start opens an activity, findViewById looks up a view of the page, and the refresh
 * methods redraw the episode row. refreshView redraws and then scrolls to the first selected
 * episode, which needs vodList and the row to be set.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.priletec.shiguang.bean.Video;
import com.priletec.shiguang.bean.VodDetailsBean;

import java.util.List;

import adapter.BaseItemAdapter;
import app.base.BaseFragment;
import app.callback.MainViewModel;

/**
 * The details page of a vod as its buttons and pop-ups see it (VodActionClickListener and the
 * episode/download listeners): the vod, the line on show and its episodes, the episode row and
 * the pop-up that is open. {@link VodDetailFragment} is the page.
 */
public abstract class ActivityNavigator extends BaseFragment {
    public MainViewModel viewModel;
    /** The details of the vod shown. */
    public VodDetailsBean vodInfo;
    /** The play line on show, and its episodes (the line's own list, in the order shown). */
    public VodDetailsBean.VodPlayUrl currentPlayUrl;
    public List<Video> vodList;
    /** The episode row of the page. */
    public RecyclerView videoRecyclerView;
    public BaseItemAdapter videoAdapter;
    /** Whether the episodes are shown last to first, and the icon that toggles it. */
    public boolean sortDesc;
    public ImageView sortIcon;
    /** The pop-up open on the page (introduction, all episodes or download), if any. */
    public PopupWindow popupWindow;
    /** Whether the download pop-up is in its managing mode. */
    public boolean isManaging;

    /**
     * Both start overloads only forward to the base fragment's openActivity.
     */
    public void start(Class<?> cls) {
        openActivity(cls);
    }

    public void start(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    /** A view of the page; the pop-ups are anchored to its root. */
    public View findViewById(int id) {
        return findView(id);
    }

    /** Redraws the episode row after the episodes changed their order. */
    public void refreshList() {
        // Does nothing until the adapter has been set.
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /** Redraws the episode row after another episode was selected, and scrolls to it. */
    public void refreshView() {
        refreshList();
        scrollToSelected();
    }

    /** Scrolls the episode row to the selected episode. */
    public void scrollToSelected() {
        // Without the episode list or the row there is nothing to scroll, so the call is a no-op.
        if (vodList == null || videoRecyclerView == null) {
            return;
        }
        // Stops at the first selected episode, and the row stays where it is when none is
        // selected; with the third episode selected it scrolls to position 2.
        for (int i = 0; i < vodList.size(); i++) {
            if (vodList.get(i).selected) {
                videoRecyclerView.scrollToPosition(i);
                return;
            }
        }
    }
}
