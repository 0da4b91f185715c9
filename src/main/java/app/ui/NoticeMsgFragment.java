/*
 * Shows the announcement list with pull-to-refresh and load-more. initView wires the list,
 * attaches NoticeListObserver to the view model's noticeLiveData and calls loadNotices.
 * loadNotices posts an encrypted request for the current page, and its reply reaches
 * noticeLiveData through ResultCallback2. The refresh and load-more listeners are separate classes
 * that are given this fragment.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.callback.MainViewModel;
import app.callback.ResultCallback2;
import config.ApiConfig;
import state.LoginState;
import studio.ItemClickListener;
import request.PostRequest;
import helper.AccountManager;
import helper.CryptoUtils;
import app.vod.list.NoticeAdapter;
import loadmore.LoadMoreFooter;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息-公告
 */
public class NoticeMsgFragment extends BaseFragment {

    public RecyclerView noticeList;
    public SmartRefreshLayout refreshLayout;

    public NoticeAdapter noticeAdapter;
    public MainViewModel noticeViewModel;

    /**
     * This is the page number sent with the next request, starting at 1; loadNotices reads it but
     * never changes it.
     */
    public int page = 1;

    public int loadingFlag = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_notice_msg;
    }

    @Override
    public final void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        noticeList = (RecyclerView) findView(R.id.rv_notice_list);
        noticeList.setVisibility(View.INVISIBLE);
        View loadEmptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, null);

        noticeAdapter = new NoticeAdapter(new ArrayList<>(), R.layout.item_notice_list);
        noticeList.setAdapter(noticeAdapter);
        noticeList.setLayoutManager(new LinearLayoutManager(context));
        noticeList.setNestedScrollingEnabled(false);

        noticeAdapter.setEmptyView(loadEmptyView);
        refreshLayout.setOnRefreshListener(new ItemClickListener(this, 6));
        noticeAdapter.setLoadMoreListener(new DlnaPlayerEventHandler(this, 0), noticeList);

        // 加载更多时的底部视图
        noticeAdapter.loadMoreView = new LoadMoreFooter(1);

        // 设置Item点击事件监听器
        noticeAdapter.setOnItemClickListener(new NoticeClickListener(this));
        // The null check keeps a repeated initView from attaching a second observer, which would
        // handle each reply twice.
        if (noticeViewModel == null) {
            noticeViewModel = new ViewModelProvider(this).get(MainViewModel.class);
            noticeViewModel.noticeLiveData.observe(this, new NoticeListObserver(this));
        }

        loadNotices();
    }

    public final void loadNotices() {
        // The loading indicator is shown before the blocked check, so the blocked branch has to
        // dismiss it itself.
        AccountManager.getInstance().showLoading(this.context);
        MainViewModel viewModel = this.noticeViewModel;
        int page = this.page;
        try {
            App app = App.instance;
            // When LoginState.isBlocked() returns true, no request is made and noticeLiveData
            // receives no new value.
            if (LoginState.isBlocked()) {
                AccountManager.getInstance().dismissLoading();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/app/noticeList";
                // The request body is the common parameters plus type "1" and the page as a
                // string, serialized by Gson and encrypted by CryptoUtils, and sent as the single
                // form field "data"; page 2, for example, adds "page":"2".
                HashMap map = MainViewModel.commonParams();
                map.put("type", "1");
                map.put("page", "" + page);
                String data = CryptoUtils.encrypt(new Gson().toJson(map));
                new PostRequest(url).params("data", data, new boolean[0])
                        .execute(new ResultCallback2(viewModel, 5));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while the request is built or sent posts null to noticeLiveData, so
            // the observer still receives a value.
            viewModel.noticeLiveData.postValue(null);
        }
    }
}
