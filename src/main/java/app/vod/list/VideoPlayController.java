/*
 * Holds the state that the short-drama feed's item listeners and request callbacks reach through
 * one adapter reference: the screen, the comment pop-up's views and paging, and the last request
 * state. Comment loading and state display are abstract and are supplied by the concrete feed
 * adapter; callbacks such as the comment-post answer call them with the pop-up's count view.
 * Window dimming is the only behaviour implemented here.
 */
package app.vod.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ShortVodOwnerHolder;

import com.priletec.shiguang.bean.ShortVodListBean;

/**
 * The short drama feed's page list as its item listeners see it: the screen it is on, the
 * comment pop-up (list, input, cover, paging) and the feed's like/favour state. The feed adapter
 * fills in the requests (comments, state changes).
 */
public abstract class VideoPlayController extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public Context context;
    /** The feed screen the adapter plays on. */
    public ShortVodOwnerHolder owner;

    public PopupWindow popupWindow;
    public CommentAdapter commentAdapter;
    public EditText commentEdit;
    public View searchLayout;
    /** The dimmed cover behind the comment input. */
    public View coverView;
    /** The comment count title of the pop-up. */
    public TextView titleView;
    /** The comment page loaded last, and the number of pages. */
    public int page;
    public int totalPages;
    public int offset;
    /** The state of the last answered request (1: done). */
    public int state;

    /**
     * Loads comment page {@code page} of the short video into the pop-up; countView shows the count.
     */
    public abstract void loadComments(ShortVodListBean.ShortVod shortVod, String id, int page, TextView countView);

    /**
     * Shows a state the server has confirmed for the short video on its view.
     */
    public abstract void applyState(ShortVodListBean.ShortVod shortVod, String key, int state, TextView view);

    /**
     * Dims the screen behind a pop-up (1 is no dimming).
     */
    public void setBackgroundAlpha(float alpha) {
        // Until an activity is set, the call does nothing.
        if (activity == null) {
            return;
        }
        // The window's attributes are changed and then written back, because only setAttributes
        // makes the window apply the new alpha. For example, 0.5f shows the window half
        // transparent and 1f restores it.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void setWindowAlpha(float alpha) {
        // Has the same effect as setBackgroundAlpha; both names lead to one implementation.
        setBackgroundAlpha(alpha);
    }
}
