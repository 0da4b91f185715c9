/*
 * Shows a paged list of comments for one video, with a bottom bar that leads to a comment input
 * popup. initView sets up the list and its load-more and child-click listeners. It registers
 * observers on the shared MainViewModel for the comment list, comment submission and like results,
 * then requests the page held in page for the current video. The page, totalPages,
 * selectedPosition, vodDetails and popup fields are state that the listener and observer classes
 * read and change through this fragment.
 */
package app.ui;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.MainViewModel;
import app.ui.listener.ResponseObserver;
import app.vod.list.CommentAdapter;

import app.base.BaseFragment;

import cc.vod.film.R;

import studio.ItemClickListener;

import com.bumptech.glide.c_2;
import com.priletec.shiguang.bean.VodDetailsBean;

import helper.AccountManager;
import loadmore.LoadMoreFooter;

public class CommentFragment extends BaseFragment {
    public RelativeLayout bottomLayout;
    public TextView commentHintText;

    public RecyclerView commentRecycler;
    public CommentAdapter commentAdapter;

    public MainViewModel viewModel;

    /**
     * Page number sent to loadComment; it starts at 1, so the first request asks for the first
     * page.
     */
    public int page = 1;
    public int totalPages = 0;
    public VodDetailsBean vodDetails;

    /**
     * Adapter position of the comment last acted on. CommentLikeObserver2 flips the like state of
     * the item at this index when a result arrives, so the field must point at the liked row by
     * then.
     */
    public int selectedPosition = 0;

    public PopupWindow inputPopup;
    public EditText inputEdit;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_detail_comment;
    }

    @Override
    public final void initView() {
        commentRecycler = (RecyclerView) findView(R.id.rv_comment_list);

        bottomLayout = (RelativeLayout) findView(R.id.layout_bottom);
        commentHintText = (TextView) findView(R.id.tv_video_comment);
        TextView sendCommentText = (TextView) findView(R.id.tv_send_comment);

        commentAdapter = new CommentAdapter();
        commentRecycler.setAdapter(commentAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        commentRecycler.setLayoutManager(layoutManager);
        commentRecycler.setNestedScrollingEnabled(false);

        // The hint is picked from c_2.f(): a false result shows a prompt to log in before
        // commenting.
        if (c_2.f()) {
            commentHintText.setText("发表评论, 分享心得~");
        } else {
            commentHintText.setText("请先登录才能进行评论~");
        }

        bottomLayout.setOnClickListener(new CommentPopupClickListener(this, 0));

        commentAdapter.setOnLoadMoreListener(new ItemClickListener(this, 3), commentRecycler);
        commentAdapter.loadMoreView = new LoadMoreFooter(1);

        commentAdapter.setOnItemChildClickListener(new CommentItemClickListener2(this));

        // 设置 viewModel
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.commentListLiveData.observe(this, new CommentListObserver(this));

            viewModel.commentLiveData.observe(this, new ResponseObserver(this, 11));

            // 保存点赞状态的观察
            viewModel.digLiveData.observe(this, new CommentLikeObserver2(this));
        }

        AccountManager.getInstance().showLoading(context);

        // 加载列表
        String videoId = vodDetails != null ? vodDetails.getVodId() : "";
        // If vodDetails was never set, an empty video id is sent instead of null.
        viewModel.loadComment(page, videoId, "1");
    }
}
