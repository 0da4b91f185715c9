/*
 * Search screen with three kinds of data: saved search history, hot searches and hot topics, and
 * paged search results. init builds the lists, wires clicks through listener classes chosen by
 * integer codes, subscribes observers to three MainViewModel LiveData streams, loads history from
 * preferences, and fires the hot-search and hot-topic requests. When a title extra is passed, it
 * also searches at once. History lives in one preference string of comma-separated keywords,
 * newest first, which saveSearchHistory keeps to ten entries. Results and history swap visibility,
 * and back first returns from results to history.
 */
package com.priletec.shiguang.ui.activity;

import request.GetRequest;

import app.callback.MainViewModel;
import app.callback.ResponseCallback;
import app.callback.ResultCallback2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;

import app.dispatch.RefreshListener;

import config.ApiConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.PrefUtils;

import org.slf4j.helpers.CommonUtils;

import app.ui.listener.HotSearchObserver;
import app.ui.listener.SearchClickListener;
import app.ui.listener.SearchResultItemClickListener;
import app.ui.listener.SearchResultObserver;
import app.ui.listener.SearchTextWatcher;

import app.vod.list.CupItemAdapter;
import adapter.HotListAdapter;
import adapter.SearchVodAdapter;
import adapter.TopicAdapter;

import animation.AdapterAnimationNew;

import app.video.download.TaskDispatcher;

import state.LoginState;

import helper.AccountManager;

public class CupSearchActivity extends BaseActivity{

    public static final int DEFAULT_FLAG = 0;

    public RelativeLayout backLayout;
    public EditText inputEdit;
    public TextView searchView;
    public ImageView clearIcon;
    public ImageView deleteHistoryIcon;
    public RelativeLayout historyLayout;
    public RecyclerView historyList;
    public RecyclerView hotList;
    public RecyclerView resultList;

    public TopicAdapter topicAdapter;
    public CupItemAdapter historyAdapter;
    public HotListAdapter hotAdapter;
    public SearchVodAdapter resultAdapter;
    public MainViewModel viewModel;

    public String title;
    /**
     * Both pages are 1-based; searchVods sends searchPage as the page parameter, so callers reset
     * or advance it before calling.
     */
    public int searchPage = 1;
    public int topicPage = 1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_search;
    }

    @Override
    public final void init() {
        d_2.r(this);
        d_2.o(this);
        // Paired with CommonUtils.d in onDestroy, which uses the same page label.
        CommonUtils.onPageStart(activity, "搜索页");

        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                // Optional; a non-empty title triggers a search at the end of init.
                title = bundle.getString("title");
            }
        }

        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        inputEdit = (EditText) findViewById(R.id.edt_input);
        searchView = (TextView) findViewById(R.id.tv_search);
        clearIcon = (ImageView) findViewById(R.id.iv_clear);
        deleteHistoryIcon = (ImageView) findViewById(R.id.iv_del_history);
        historyLayout = (RelativeLayout) findViewById(R.id.layout_history_rec);
        historyList = (RecyclerView) findViewById(R.id.rv_search_history);
        hotList = (RecyclerView) findViewById(R.id.rv_hot_list);
        resultList = (RecyclerView) findViewById(R.id.rv_search_result);

        // FlexboxLayoutManager wraps history entries onto new lines instead of a single row.
        historyList.setLayoutManager(new FlexboxLayoutManager(activity));
        historyAdapter = new CupItemAdapter(3);
        historyList.setAdapter(historyAdapter);
        hotList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        hotAdapter = new HotListAdapter(new ArrayList<>(), R.layout.item_cup_search_hot_list);
        hotList.setAdapter(hotAdapter);

        // The empty-results view is more than a message: it holds a feedback link and its own
        // topic list backed by topicAdapter.
        View noDataView = LayoutInflater.from(activity).inflate(R.layout.layout_search_no_data, null);
        TextView feedbackView = (TextView) noDataView.findViewById(R.id.tv_search_feedback);
        TextView topicNameView = (TextView) noDataView.findViewById(R.id.tv_topic_name);
        TextView topicMoreView = (TextView) noDataView.findViewById(R.id.tv_topic_more);
        RecyclerView topicListView = (RecyclerView) noDataView.findViewById(R.id.rv_topic_list);
        // Codes 0 and 1 belong to the empty view; codes 2 to 5 further down cover back, search,
        // clear and delete history.
        feedbackView.setOnClickListener(new SearchClickListener(this, 0));
        topicMoreView.setOnClickListener(new SearchClickListener(this, 1));
        topicAdapter = new TopicAdapter(new ArrayList<>(), R.layout.item_home_topic_vod);
        topicListView.setAdapter(topicAdapter);
        topicListView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        resultList.setLayoutManager(new LinearLayoutManager(activity));
        resultAdapter = new SearchVodAdapter(new ArrayList<>(), R.layout.item_search_vod);
        resultAdapter.setEmptyView(noDataView);

        resultList.setAdapter(resultAdapter);
        // Starts on history; onBackPressed relies on resultList visibility to know which view is
        // showing.
        historyLayout.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        backLayout.setOnClickListener(new SearchClickListener(this, 2));
        searchView.setOnClickListener(new SearchClickListener(this, 3));
        inputEdit.addTextChangedListener(new SearchTextWatcher(this));
        clearIcon.setOnClickListener(new SearchClickListener(this, 4));
        deleteHistoryIcon.setOnClickListener(new SearchClickListener(this, 5));

        topicAdapter.setOnItemClickListener(new app.ui.TopicItemClickListener(this, 13));
        // History entries go through TaskDispatcher code 22, and topics go through
        // TopicItemClickListener code 13.
        historyAdapter.setOnItemClickListener(new TaskDispatcher((Object) this, 22));
        resultAdapter.setOnItemClickListener(new SearchResultItemClickListener(this));
        resultAdapter.setOnLoadMoreListener(new RefreshListener(this, 16), resultList);
        resultAdapter.adapterAnimation = new AdapterAnimationNew(1);

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Streams match requests by their failure paths: a hotSearch error posts null to
        // genreLiveData, a hotTopic error to bannerLiveData, and a searchList error to
        // folderLiveData.
        viewModel.genreLiveData.observe(this, new HotSearchObserver(this, 0));
        viewModel.bannerLiveData.observe(this, new HotSearchObserver(this, 1));
        viewModel.folderLiveData.observe(this, new SearchResultObserver(this));
        // Read synchronously from preferences, so history is filled before the network requests
        // start.
        loadSearchHistory();
        // 热门搜索
        try {
            App app = App.instance;
            // When requests are blocked, nothing is sent and genreLiveData is left unset.
            if(LoginState.isRequestBlocked()){
                AccountManager.getInstance().dismissLoading();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/app/hotSearch";
                String fullUrl = url + MainViewModel.commonQuery();
                // Each request carries its own tag: searchHot, searchHotTopic or search.
                new GetRequest(fullUrl).tag("searchHot").execute(new ResultCallback2(viewModel, 1));
            }
        } catch (Exception e){
            // A null post lets the hot-search observer handle the failure.
            e.printStackTrace();
            viewModel.genreLiveData.postValue(null);
        }
        // 热门专题
        try {
            App app = App.instance;
            if(LoginState.isRequestBlocked()){
                AccountManager.getInstance().dismissLoading();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/app/hotTopic";
                String fullUrl = url + MainViewModel.commonQuery();
                new GetRequest(fullUrl).tag("searchHotTopic").execute(new ResultCallback2(viewModel, 2));
            }
        } catch (Exception e){
            e.printStackTrace();
            viewModel.bannerLiveData.postValue(null);
        }
        // setText fires SearchTextWatcher just as typing would; searchPage is reset so that a
        // fresh search starts at page 1.
        if(!TextUtils.isEmpty(title)){
            if(inputEdit != null){
                inputEdit.setText(title);
            }
            searchPage = 1;
            searchVods(title);
        }
    }

    /**
     * Splits the stored string on commas; for example, "b,a" gives [b, a] in display order. An
     * empty or missing value clears the list.
     */
    public final void loadSearchHistory() {
        String value = (String) PrefUtils.get("", "cup_search_history");
        if(TextUtils.isEmpty(value)){
            historyAdapter.setNewData(new ArrayList<>());
            return;
        }
        List<String> histories = Arrays.asList(value.split(","));
        if(historyAdapter != null){
            historyAdapter.setNewData(histories);
        }
    }

    public final void searchVods(String keyword) {
        AccountManager.getInstance().showLoading(activity);
        try {
            App app = App.instance;
            if(LoginState.isRequestBlocked()){
                AccountManager.getInstance().dismissLoading();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/app/searchList";
                // The keyword is URL-encoded as UTF-8, so "a b" becomes a+b, giving
                // ...&wd=a+b&page=1; a null keyword is sent as the text null.
                String fullUrl = url + MainViewModel.commonQuery() + "&wd=" + URLEncoder.encode(String.valueOf(keyword), "UTF-8") + "&page=" + searchPage;
                new GetRequest(fullUrl).tag("search").execute(new ResponseCallback(viewModel, 10));
            }
        } catch (Exception e){
            e.printStackTrace();
            // Null tells the result observer the search failed.
            viewModel.folderLiveData.postValue(null);
        }
    }

    /**
     * Moves the keyword to the front of the stored list, stripping commas first because they
     * separate entries. Trace with stored "a,b,c" and keyword b: b is at index 1, so it is
     * removed, leaving [a, c]; the loop builds ",a,c", and the saved result is "b,a,c". A new
     * keyword with ten entries already stored drops the tenth, so a ten-entry list stays at ten.
     */
    public static void saveSearchHistory(CupSearchActivity searchActivity, String keyword) {
        String searchKey = "";
        String tempKeyWord = keyword.replace(",", "");
        String historyMsg = (String) PrefUtils.get(searchKey, "cup_search_history");
        if(!TextUtils.isEmpty(historyMsg)){
            List<String> list = Arrays.asList(historyMsg.split(","));
            ArrayList<String> suggestList = new ArrayList<>(list);
            int index = suggestList.indexOf(keyword);
            // The keyword is already the most recent entry, so the method returns without writing
            // prefs or reloading the adapter.
            if(index == 0){
                return;
            }
            if(suggestList.contains(tempKeyWord)){
                try {
                    suggestList.remove(tempKeyWord);
                } catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // Only a new keyword drops an entry; a repeated one just moves, so the size is
                // unchanged.
                if(suggestList.size() > 9){
                    suggestList.remove(9);
                }
            }
            historyMsg = "";
            if(suggestList.size() > 0){

                // Each entry adds a leading comma, so prefixing the new keyword yields a
                // well-formed list; an empty list leaves historyMsg empty.
                for (int i = 0; i < suggestList.size(); i++) {
                    historyMsg = historyMsg + "," + suggestList.get(i);
                }
            }
            searchKey = tempKeyWord + historyMsg;
        } else {
            searchKey = tempKeyWord;
        }
        // Argument order is value then key, matching the default-then-key order of get above.
        PrefUtils.put(searchKey, "cup_search_history");
        // Reloads the list so the entries show the new order at once.
        searchActivity.loadSearchHistory();
    }

    @Override
    public final void onBackPressed() {
        // Back first closes the results and shows history; only from history does it leave the
        // screen.
        if(resultList != null && resultList.getVisibility() == View.VISIBLE){
            historyLayout.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Uses the same page label as onPageStart in init, so the two calls pair up.
        CommonUtils.onPageEnd(activity, "搜索页");
    }
}
