/*
 * Shows a studio's comments. initView wires the list, the comment bar and the paging listeners,
 * then asks MainViewModel for the first page. Loaded pages come back through commentListLiveData
 * to CommentDataObserver, and a posted comment comes back through commentLiveData to
 * CommentAddObserver. Those observers and the click and load-more listeners all get this fragment,
 * and they read or change its public fields: page, pageTotal, selectedPosition and the pop-up
 * state.
 */
package app.ui;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.priletec.shiguang.bean.StudioVodListBean;

import adapter.BaseItemAdapter;
import app.base.BaseFragment;
import app.callback.MainViewModel;
import app.vod.list.CommentAdapter;
import helper.AccountManager;

/**
 * The comments under a live studio (CupStudioDetailActivity): the paged list of comments of the
 * studio (mid "13") and the bar that opens the comment input pop-up.
 */
public class SecurityPopupTarget extends BaseFragment {
    /** The studio whose comments are shown; set before the fragment is added. */
    public StudioVodListBean.StudioVod studioVod;
    public MainViewModel viewModel;
    public RecyclerView commentList;
    public BaseItemAdapter adapter;
    /** The same adapter, as the load-more listener ends and restarts its paging. */
    public BaseItemAdapter refreshLayout;
    /** The comment page loaded last (from 1) and the number of pages the server reported. */
    public int page = 1;
    public int pageTotal;
    /** The row a delete request was sent for. */
    public int selectedPosition;
    /** The input pop-up and its text field, while it is open. */
    public PopupWindow commentPopup;
    public EditText commentInput;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_detail_comment;
    }

    @Override
    public final void initView() {
        commentList = (RecyclerView) findView(R.id.rv_comment_list);
        RelativeLayout bottomLayout = (RelativeLayout) findView(R.id.layout_bottom);
        TextView hintText = (TextView) findView(R.id.tv_video_comment);

        CommentAdapter commentAdapter = new CommentAdapter();
        adapter = commentAdapter;
        refreshLayout = commentAdapter;
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        commentList.setNestedScrollingEnabled(false);

        // The hint depends on c_2.f(). When it is true the hint invites a comment; when it is
        // false the hint asks the user to log in first.
        hintText.setText(com.bumptech.glide.c_2.f() ? "发表评论, 分享心得~" : "请先登录才能进行评论~");
        bottomLayout.setOnClickListener(new CommentClickListener(this, 0));
        // The load-more listener gets this fragment, whose page and pageTotal hold the paging
        // state, together with the list view.
        commentAdapter.setOnLoadMoreListener(new DlnaPlayerEventHandler(this, 1), commentList);
        commentAdapter.setOnItemChildClickListener(new CommentItemClickListener(this));

        // The view model and its two observers are created once; if initView runs again, the ones
        // already held are kept and nothing is registered twice.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.commentListLiveData.observe(this, new CommentDataObserver(this));
            viewModel.commentLiveData.observe(this, new CommentAddObserver(this));
        }

        AccountManager.getInstance().showLoading(context);
        // The first request uses page as it stands (1 on a new fragment). Without a studio the
        // live id is an empty string, and "13" is the mid for studio comments.
        viewModel.loadComment(page, studioVod != null ? studioVod.getLiveId() : "", "13");
    }
}
