/*
 * Shows a banner carousel above a vertical list of sections, filled by two requests: loadSlideshow
 * on MainViewModel and a GET to /api/vod/netflix. initView wires the views, creates the view model
 * and its observers, and then calls loadData. Results arrive through messageLiveData and
 * slideshowLiveData into SlideshowObserver kinds 0 and 1. Pull-to-refresh goes through
 * RefreshListener kind 29, and banner autoplay follows page pause and resume.
 */
package app.ui;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;

import app.base.BaseFragment;
import app.callback.MainViewModel;
import app.callback.NetflixCallback;
import helper.AccountManager;
import app.dispatch.RefreshListener;
import request.GetRequest;
import studio.ItemClickListener;
import state.LoginState;
import config.ApiConfig;
import app.vod.list.BannerImageAdapter;
import app.vod.list.NetflixSectionAdapter;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;

public class NetflixFragment extends BaseFragment implements View.OnClickListener {

    public SmartRefreshLayout refreshLayout;
    public Banner banner;
    public RecyclerView netflixList;
    public NetflixSectionAdapter isAdapter;
    public MainViewModel mainViewModel;

    /**
     * The list instance handed to BannerImageAdapter in initView, so the banner reads its items
     * from here.
     */
    public ArrayList banList;

    public BannerImageAdapter abIndex;

    public NetflixFragment() {
        new ArrayList<>();
        banList = new ArrayList<>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_netflix;
    }

    @Override
    public final void initView() {
        refreshLayout = findView(R.id.smartRefresh);
        NestedScrollView nestedScrollView = findView(R.id.nestedScrollView);

        banner = findView(R.id.banner);
        netflixList = findView(R.id.tvNetflixList);

        ArrayList iList = new ArrayList<>();
        isAdapter = new NetflixSectionAdapter(iList, R.layout.item_netflix_list);
        netflixList.setAdapter(isAdapter);

        netflixList.setLayoutManager(new V7LinearLayoutManager(this.mContext));
        getActivity();
        abIndex = new BannerImageAdapter(banList, 1);
        banner.setAdapter(abIndex);
        banner.addBannerLifecycleObserver(this);//添加生命周期观察者
        banner.setIndicator(new RectangleIndicator(getActivity()));//设置指示器样式
        banner.addPageTransformer(new CompositePageTransformer());

        banner.setScrollTime(300);//自定义Banner轮播图滚动速度（毫秒）
        //设置Banner轮播图点击监听
        banner.setOnBannerListener(new ItemClickListener(this, 5));

        refreshLayout.setOnRefreshListener(new RefreshListener(this, 29));

        // The null check creates the view model and attaches observers once, so a repeated
        // initView does not register the same observers twice.
        if (mainViewModel == null) {
            mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
            mainViewModel.messageLiveData.observe(this, new SlideshowObserver(this, 0));
            mainViewModel.slideshowLiveData.observe(this, new SlideshowObserver(this, 1));
        }
        loadData();
    }

    @Override
    public final void onClick(View view) {

    }

    @Override
    public final void onPagePause() {
        if (banner != null) {
            // Stops the carousel while the page is hidden; onPageResume starts it again.
            banner.stop();
        }
    }

    @Override
    public final void onPageResume() {
        if (banner != null) {
            banner.start();
        }
    }

    public final void loadData() {

        // The slideshow request is sent before the restriction check, so it goes out even when the
        // list request is skipped.
        mainViewModel.loadSlideshow("1");

        AccountManager.getInstance().showLoading(mContext);
        MainViewModel viewModel = mainViewModel;
        try {
            App app = App.instance;
            // When restricted, the loading indicator is hidden and the list request is not sent.
            if (LoginState.isRestricted()) {
                AccountManager.getInstance().hideLoading();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/vod/netflix";
                String fullUrl = url + MainViewModel.commonQuery();
                // The response is handled by NetflixCallback, bound to this fragment's view model.
                new GetRequest(fullUrl).execute(new NetflixCallback(viewModel));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure posts null to messageLiveData, which reaches SlideshowObserver kind 0, so
            // that observer receives null in this case.
            viewModel.messageLiveData.postValue(null);
        }
    }
}
