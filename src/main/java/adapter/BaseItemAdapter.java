/*
 * Lays a single data list out as rows. getItemCount and getItemViewType give the data rows
 * followed by at most one footer, or one empty-view row in their place. onCreateViewHolder picks a
 * layout by view type and wires row taps. onBindViewHolder sends data rows down the convert chain
 * and sends footer binds into autoLoadMore. Load-more state is shared by loadMoreEnabled,
 * nextLoadEnabled, loading and the footer's status, and each call that changes them then notifies
 * position data.size(), where the footer row sits.
 */
package adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.adapter.ItemClickListener;
import app.adapter.OnItemChildClickListener;
import app.adapter.RetryCallback;
import app.adapter.animation.AnimationAdapter;
import entity.MultiItemEntity;
import loadmore.LoadMoreFooter;

/**
 * Base of the app's list adapters: one data list, one row layout (or one per item type, see
 * {@link #addItemType}), a row-tap and a child-tap listener, an empty view and a load-more footer.
 * Subclasses bind a row in {@link #convert} (or {@link #bindView} / {@link #bindItem}, the same
 * step under the names some adapters use).
 *
 * <p>Load-more: {@link #setOnLoadMoreListener} adds the footer after the data; when it comes into
 * view the listener's {@code onLoadMore()} is called once. The owner then reports the page with
 * {@link #loadMoreComplete()} (more may follow), {@link #loadMoreEnd(boolean)} (no more; shown as
 * "no more" unless {@code gone}) or {@link #loadMoreFail()} (shown as "load failed, tap to
 * retry"); {@link #setEnableLoadMore(boolean)} turns the footer on or off. Several names of each
 * call are kept because the adapters' users call them so.
 */
public abstract class BaseItemAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /** View type of the load-more footer row. */
    public static final int LOAD_MORE_VIEW = 0x10000222;
    /** View type of the empty-view row. */
    public static final int EMPTY_VIEW = 0x10000555;

    /** Context of the list, known once the first row is created. */
    public Context context;
    /** The rows' data ({@link #items} is the same list). */
    public List<T> data;
    /**
     * Same object as data, since setDataList assigns both, so a change made through either one is
     * seen through the other.
     */
    public List<T> items;
    /** The load-more footer; a default one is made when load-more is first used. */
    public LoadMoreFooter loadMoreView;
    /** Runs the load-more request (posted on the list when the footer comes into view). */
    public final LoadMoreModule loadMoreModule = new LoadMoreModule();
    /** Entrance animation of rows seen for the first time (either field may be set). */
    public AnimationAdapter animation;
    /**
     * Used only when animation is null, because onViewAttachedToWindow reads animation first.
     */
    public AnimationAdapter adapterAnimation;
    /**
     * Gets data-row taps only; the footer has its own click handler and the empty view has none.
     */
    public ItemClickListener onItemClickListener;
    /**
     * Read by BaseViewHolder when a child view registered with addOnClickListener is tapped.
     */
    public OnItemChildClickListener onItemChildClickListener;

    /**
     * Layout for any view type not registered in layouts, including type 0, which every item that
     * is not a MultiItemEntity gets.
     */
    private final int layoutResId;
    /**
     * Maps item type to layout resource; filled by addItemType and read with layoutResId as the
     * fallback.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    /**
     * When non-null and the data list is empty, this is the list's only row.
     */
    private View emptyView;
    /**
     * Null means load-more is off: getLoadMoreViewCount then returns 0 whatever the other flags
     * say.
     */
    private RetryCallback loadMoreListener;
    /**
     * Used to post load-more requests; set on attach or by setOnLoadMoreListener. Without it, the
     * request runs inside the bind call.
     */
    private RecyclerView recyclerView;
    /**
     * Switched by setEnableLoadMore; false hides the footer.
     */
    private boolean loadMoreEnabled;
    /**
     * False after loadMoreEnd: no further page is expected, and if the footer's load-end-gone flag
     * is also set, the footer drops out of the count.
     */
    private boolean nextLoadEnabled;
    /**
     * True from the start of a request until the owner reports complete, end or fail; it stops a
     * second request for the same page.
     */
    private boolean loading;
    /**
     * Highest layout position that has played the entrance animation; rows at or below it come on
     * screen without one.
     */
    private int lastAnimatedPosition = -1;

    public BaseItemAdapter(List<T> data, int layoutResId) {
        setDataList(data);
        this.layoutResId = layoutResId;
    }

    // ---- binding ----

    /** Binds one data row; by default hands over to {@link #bindView}. */
    public void convert(VH holder, T item) {
        // A subclass that overrides convert skips bindView and bindItem unless it calls super.
        bindView(holder, item);
    }

    /** The binding step under another name; by default hands over to {@link #bindItem}. */
    public void bindView(VH holder, T item) {
        bindItem(holder, item);
    }

    /** The binding step under a third name; subclasses override one of the three. */
    public void bindItem(VH holder, T item) {
    }

    /** Registers the row layout of an item type (the item's {@link MultiItemEntity#getItemType()}). */
    public void addItemType(int type, int layoutResId) {
        // A later call for the same type replaces its layout.
        layouts.put(type, layoutResId);
    }

    /** Called when a row comes on screen. */
    public void onHolderAttached(VH holder) {
    }

    @Override
    public int getItemCount() {
        // The empty view replaces both the data rows and the footer, so the count is exactly 1.
        if (isEmptyViewShown()) {
            return 1;
        }
        // Example: 20 items with the footer shown give 21 rows, with the footer at position 20.
        return data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        // Any position past the data is the footer, since at most one row follows the data.
        if (position >= data.size()) {
            return LOAD_MORE_VIEW;
        }
        T item = data.get(position);
        // Items without a type all share view type 0, which uses layoutResId unless a layout was
        // registered for type 0.
        return item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed each time a holder is created, so it holds the list's context once any row
        // exists.
        context = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            // A view can have only one parent, so the empty view is detached from wherever it was
            // last shown before a new holder wraps it.
            ViewParent old = emptyView.getParent();
            if (old instanceof ViewGroup) {
                ((ViewGroup) old).removeView(emptyView);
            }
            // Like the library's empty layout: an inflated view without parent spans the list's width.
            if (emptyView.getLayoutParams() == null) {
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return (VH) new BaseViewHolder(emptyView);
        }
        if (viewType == LOAD_MORE_VIEW) {
            // The footer holder gets no adapter reference, so it plays no entrance animation and
            // has no row-tap handler.
            BaseViewHolder holder = new BaseViewHolder(inflate(getLoadMoreFooter().getLayoutId(), parent));
            holder.itemView.setOnClickListener(v -> {
                // A failed page is asked for again when the footer is tapped.
                if (getLoadMoreFooter().getStatus() == LoadMoreFooter.STATUS_FAIL) {
                    // Resetting the status to DEFAULT and rebinding the footer lets autoLoadMore
                    // ask for the page again; a tap in any other status does nothing.
                    getLoadMoreFooter().setStatus(LoadMoreFooter.STATUS_DEFAULT);
                    notifyItemChanged(data.size());
                }
            });
            return (VH) holder;
        }
        // layouts.get falls back to layoutResId for types that were never registered.
        VH holder = (VH) new BaseViewHolder(inflate(layouts.get(viewType, layoutResId), parent));
        // Marks the holder as a data row; child taps and the entrance-animation check both read
        // this reference.
        holder.adapter = this;
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it follows moves and removals made since the
            // bind; NO_POSITION means the row is being removed, and the tap is dropped.
            int position = holder.getLayoutPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    private View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Switching on the holder's view type rather than the position keeps the empty-view and
        // footer rows away from the data list.
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
                break;
            case LOAD_MORE_VIEW:
                // Binding the footer means it is coming on screen, and that is what triggers
                // load-more.
                getLoadMoreFooter().convert(holder);
                autoLoadMore();
                break;
            default:
                // position is below data.size() here, because any larger position has the footer
                // type.
                convert(holder, data.get(position));
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        // animation wins when both fields are set.
        AnimationAdapter rowAnimation = animation != null ? animation : adapterAnimation;
        int position = holder.getLayoutPosition();
        // Only data rows (holder.adapter == this) animate, each one only while its position is
        // beyond every row animated before, so scrolling back up plays nothing.
        if (rowAnimation != null && holder.adapter == this && position > lastAnimatedPosition) {
            rowAnimation.start(holder.itemView);
            lastAnimatedPosition = position;
        }
        onHolderAttached(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so load-more requests can be posted; setOnLoadMoreListener may have set it earlier.
        this.recyclerView = recyclerView;
    }

    // ---- data ----

    private void setDataList(List<T> list) {
        // A null list becomes a new empty list, so data is never null. A given list is kept as is
        // rather than copied, so the caller's later changes to it reach the rows only after a
        // notify.
        data = list == null ? new ArrayList<>() : list;
        items = data;
    }

    public List<T> getData() {
        return data;
    }

    /** The item at a data position, or null outside the list. */
    public T getItem(int position) {
        // Returns null for the footer and empty-view positions as well as for positions out of
        // range.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the whole list (null clears it); load-more starts over. */
    public void setNewData(List<T> list) {
        setDataList(list);
        // Without a listener, load-more stays off. With one, a fresh list expects more pages
        // again, and the footer goes back to DEFAULT so its next bind starts a load.
        if (loadMoreListener != null) {
            nextLoadEnabled = true;
            loadMoreEnabled = true;
            loading = false;
            getLoadMoreFooter().setStatus(LoadMoreFooter.STATUS_DEFAULT);
        }
        // A full refresh, because the row count may change in any way.
        notifyDataSetChanged();
    }

    public void setList(List<T> list) {
        setNewData(list);
    }

    public void setData(List<T> list) {
        setNewData(list);
    }

    public void setItems(List<T> list) {
        setNewData(list);
    }

    public void p(List<T> list) {
        setNewData(list);
    }

    /** Appends a page of items. */
    public void addData(Collection<? extends T> list) {
        // An empty page changes nothing and sends no notice; ending the page is left to
        // loadMoreComplete or loadMoreEnd.
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        // The footer count is read after the add. From an empty start the rows were either the
        // empty view or nothing, and a footer may now appear, so a plain insert would not match.
        // Example: empty view shown (1 row), 10 items added, load-more on: the rows become 11 and
        // all are redrawn.
        if (start == 0 && (emptyView != null || getLoadMoreViewCount() != 0)) {
            notifyDataSetChanged();
        } else {
            // Example: adding 5 items to 20 inserts positions 20 to 24, and the footer moves to
            // 25.
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void addList(Collection<? extends T> list) {
        addData(list);
    }

    public void a(Collection<? extends T> list) {
        addData(list);
    }

    /** Removes the item at a data position. */
    public void remove(int position) {
        // Positions out of range are ignored without any notice.
        if (position < 0 || position >= data.size()) {
            return;
        }
        int oldCount = getItemCount();
        data.remove(position);
        // Example: one item plus the footer is 2 rows; removing the item leaves 0 rows, not 1, so
        // the whole list is redrawn.
        if (getItemCount() != oldCount - 1) {
            // The last row took the footer with it, or the empty view took its place.
            notifyDataSetChanged();
            return;
        }
        notifyItemRemoved(position);
        // Later rows are rebound so content that depends on position, such as HotListAdapter's
        // rank, renumbers.
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void removeAt(int position) {
        remove(position);
    }

    public void removeItem(int position) {
        remove(position);
    }

    /**
     * Called after items were put into the list by hand: when the list has just reached
     * {@code size} items (it was empty, so the empty view was showing), every row is redrawn.
     */
    public void onDataSizeChanged(int size) {
        // Any other size sends nothing, so the caller must send its own notice for those changes.
        if (data.size() == size) {
            notifyDataSetChanged();
        }
    }

    public void notifyStateChanged(int size) {
        onDataSizeChanged(size);
    }

    // ---- empty view ----

    /** A view shown in place of the rows while the list is empty. */
    public void setEmptyView(View view) {
        emptyView = view;
        // Passing null removes the empty view. A full refresh follows because the row count may
        // switch between 1 and the data size.
        notifyDataSetChanged();
    }

    public void n(View view) {
        setEmptyView(view);
    }

    private boolean isEmptyViewShown() {
        return emptyView != null && data.isEmpty();
    }

    // ---- listeners ----

    public void setOnItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    // ---- load more ----

    /** Turns load-more on with this listener; the footer follows the rows of the list. */
    public void setOnLoadMoreListener(RetryCallback listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        // Arming the listener resets the page state. No notice is sent here, so the footer is
        // counted from the list's next refresh on.
        nextLoadEnabled = true;
        loadMoreEnabled = true;
        loading = false;
        // A null recyclerView keeps the one stored by onAttachedToRecyclerView.
        if (recyclerView != null) {
            this.recyclerView = recyclerView;
        }
    }

    public void setLoadMoreListener(RetryCallback listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener, recyclerView);
    }

    public void setLoadMore(RetryCallback listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener, recyclerView);
    }

    public void q(RetryCallback listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener, recyclerView);
    }

    public LoadMoreFooter getLoadMoreFooter() {
        if (loadMoreView == null) {
            // Created on first use, so getLoadMoreFooter never returns null.
            loadMoreView = new LoadMoreFooter(1);
        }
        return loadMoreView;
    }

    /** 1 while the footer row is part of the list. */
    public int getLoadMoreViewCount() {
        // Example: listener set, enabled, 20 items and more pages expected gives 1; after
        // loadMoreEnd(true) it gives 0; an empty list always gives 0.
        if (loadMoreListener == null || !loadMoreEnabled) {
            return 0;
        }
        if (!nextLoadEnabled && getLoadMoreFooter().isLoadEndGone()) {
            return 0;
        }
        return data.isEmpty() ? 0 : 1;
    }

    /** Shows or removes the footer. */
    public void setEnableLoadMore(boolean enable) {
        // The counts before and after decide the notice, so enabling a footer already shown or
        // disabling one already hidden sends nothing.
        int oldCount = getLoadMoreViewCount();
        loadMoreEnabled = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(data.size());
        } else if (oldCount == 0 && newCount == 1) {
            // A fresh DEFAULT status lets the footer's next bind start a load.
            getLoadMoreFooter().setStatus(LoadMoreFooter.STATUS_DEFAULT);
            notifyItemInserted(data.size());
        }
    }

    public void setLoadMoreEnabled(boolean enable) {
        setEnableLoadMore(enable);
    }

    public void o(boolean enable) {
        setEnableLoadMore(enable);
    }

    public void finishLoading(boolean enable) {
        setEnableLoadMore(enable);
    }

    public void setLoadComplete(boolean enable) {
        setEnableLoadMore(enable);
    }

    public void finishLoadMore(boolean enable) {
        setEnableLoadMore(enable);
    }

    /** The page has loaded and more may follow. */
    public void loadMoreComplete() {
        // With no footer there is no page in flight to finish, so nothing changes.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnabled = true;
        getLoadMoreFooter().setStatus(LoadMoreFooter.STATUS_DEFAULT);
        // Rebinding the footer resets it, and if it is still in view, autoLoadMore asks for the
        // next page at once. If addData ran first, the footer has moved down and data.size() is
        // its new position.
        notifyItemChanged(data.size());
    }

    public void finishLoadMore() {
        loadMoreComplete();
    }

    public void loadMoreStart() {
        loadMoreComplete();
    }

    public void h() {
        loadMoreComplete();
    }

    /** No more pages: the footer says so, or goes away when {@code gone}. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnabled = false;
        // Set before the notice: with nextLoadEnabled now false, gone makes getLoadMoreViewCount
        // 0, matching the row being removed.
        getLoadMoreFooter().setLoadEndGone(gone);
        if (gone) {
            notifyItemRemoved(data.size());
        } else {
            getLoadMoreFooter().setStatus(LoadMoreFooter.STATUS_END);
            notifyItemChanged(data.size());
        }
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void endLoadMore(boolean gone) {
        loadMoreEnd(gone);
    }

    public void setNoMoreData(boolean gone) {
        loadMoreEnd(gone);
    }

    public void i(boolean gone) {
        loadMoreEnd(gone);
    }

    /** The page failed to load: the footer offers a retry. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        // nextLoadEnabled is left as it was; the FAIL status keeps autoLoadMore quiet until the
        // footer is tapped.
        getLoadMoreFooter().setStatus(LoadMoreFooter.STATUS_FAIL);
        notifyItemChanged(data.size());
    }

    public void loadFail() {
        loadMoreFail();
    }

    /** The footer is in view: asks for the next page once, unless one is already on its way. */
    private void autoLoadMore() {
        // Every status other than DEFAULT returns here, so rebinding a footer that is loading,
        // failed or ended never asks again.
        if (getLoadMoreViewCount() == 0 || getLoadMoreFooter().getStatus() != LoadMoreFooter.STATUS_DEFAULT) {
            return;
        }
        // LOADING is set even when loading is already true, so the footer shows it while the
        // earlier request is still running.
        getLoadMoreFooter().setStatus(LoadMoreFooter.STATUS_LOADING);
        if (!loading) {
            loading = true;
            if (recyclerView != null) {
                // Posting delays the listener until after the current bind, so it can change the
                // adapter outside the RecyclerView's layout pass.
                recyclerView.post(loadMoreModule::loadMore);
            } else {
                loadMoreModule.loadMore();
            }
        }
    }

    /** Calls the load-more listener. */
    public final class LoadMoreModule {
        /**
         * Reads loadMoreListener at call time, so if the listener is replaced before a posted call
         * runs, the new one is called.
         */
        public void loadMore() {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }
}
