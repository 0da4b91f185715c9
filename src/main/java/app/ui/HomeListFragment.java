/*
 * Shows one topic page of the home screen: a top image banner, a horizontal row of topics and a
 * vertical list of modules, all inside a nested scroll view with pull-to-refresh. initViews binds
 * the views and adapters, creates the view model and its observers once, then calls
 * loadTopicIndex. loadTopicIndex sorts the cached ad config into top and bottom lists and requests
 * both the slideshow and the topic index for topicType. Results come back through the view model's
 * live data to the observers. Visibility callbacks start or stop the top banner and, through
 * updateBannerPlayback, the ad banners inside module rows, and report page start and end under the
 * topic's name joined to its id.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;

import cc.vod.film.R;

import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.bean.BannerAdv;
import com.priletec.shiguang.bean.HomeBean;
import com.priletec.shiguang.bean.InitBean;
import com.priletec.shiguang.bean.TopicIndexListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import helper.AccountManager;
import adapter.BaseViewHolder;
import app.callback.MainViewModel;
import app.callback.ResponseCallback;
import app.ui.listener.ResponseObserver;
import app.vod.list.BannerImageAdapter;
import app.vod.list.HomeModuleAdapter;
import app.vod.list.HomeTopicAdapter;
import app.base.BaseFragment;
import studio.ItemClickListener;
import config.ApiConfig;
import callback.LoadCallback;
import app.dispatch.RefreshListener;
import state.LoginState;
import manager.AppManager;
import request.GetRequest;

public class HomeListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Items for the top banner; this list is handed to BannerImageAdapter when the views are
     * built.
     */
    public ArrayList bannerList = new ArrayList<>();
    /**
     * Ads from bannerAdv1 whose type is "1". This list and the next three are reset and refilled
     * by each loadTopicIndex call, as long as the cached config holds a topic index list.
     */
    public ArrayList topBannerAdvs = new ArrayList<>();
    /**
     * Ads from bannerAdv1 of type "0" that have a non-empty image, or of type "4" that have at
     * least one picture.
     */
    public ArrayList topImageAdvs = new ArrayList<>();
    /**
     * Bottom counterparts of the two lists above, filled the same way from bannerAdv2.
     */
    public ArrayList bottomBannerAdvs = new ArrayList<>();
    public ArrayList bottomImageAdvs = new ArrayList<>();
    /**
     * Topic this page shows. loadTopicIndex and the visibility callbacks read its id and name, and
     * loadTopicIndex reads it without a null check, so it has to be set before initViews runs.
     */
    public HomeBean.Type topicType;
    public MainViewModel viewModel;
    public HomeTopicAdapter topicAdapter;
    public HomeModuleAdapter modelAdapter;
    public BannerImageAdapter bannerAdapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView topicRecycler;
    public RecyclerView modelRecycler;
    public NestedScrollView scrollView;
    public Banner banner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cup_common_model_list;
    }

    @Override
    public void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        scrollView = (NestedScrollView) findView(R.id.nestedScrollView);
        banner = (Banner) findView(R.id.banner);
        topicRecycler = (RecyclerView) findView(R.id.rv_topic_list);
        modelRecycler = (RecyclerView) findView(R.id.rv_model_list);

        // The topic row starts empty; its data arrives later through the live data observers.
        ArrayList list = new ArrayList<>();
        topicAdapter = new HomeTopicAdapter(list, R.layout.item_home_topic_vod);

        modelAdapter = new HomeModuleAdapter();
        topicRecycler.setAdapter(topicAdapter);
        //横向滑动
        topicRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        modelRecycler.setAdapter(modelAdapter);
        modelRecycler.setLayoutManager(new LinearLayoutManager(context));

        bannerAdapter = new BannerImageAdapter(bannerList, 1);
        banner.setAdapter(bannerAdapter);
        // Lets the banner follow this fragment's lifecycle, so its autoplay is tied to the
        // fragment.
        banner.addBannerLifecycleObserver(this);
        //添加指示器
        banner.setIndicator(new RectangleIndicator(getActivity()));
        banner.addPageTransformer(new CompositePageTransformer());
        // A page switch animation lasts 300 ms.
        banner.setScrollTime(300);
        banner.setOnBannerListener(new ItemClickListener(this, 2));

        int headerSize = 100;
        headerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, headerSize, context.getApplicationContext().getResources().getDisplayMetrics());

        scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

        // Pull-to-refresh goes to RefreshListener with this fragment.
        refreshLayout.setOnRefreshListener(new RefreshListener(this, 26));
        topicAdapter.setOnItemClickListener(new TopicItemClickListener(this, 14));

        // The view model and its two observers are created only once per fragment instance. The
        // observers use the fragment, not its view, as owner, so registering them again on a later
        // initViews call would add duplicate observers.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);

            viewModel.slideshowLiveData.observe(this, new ResponseObserver(this, 10));
            viewModel.topicListLiveData.observe(this, new TopicListObserver(this));
        }
        // Loads on every initViews call, including when the view is rebuilt.
        loadTopicIndex();
    }

    @Override
    public void onClick(View view) {
        com.bumptech.glide.d_2.e(view);
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Stops the top banner, stops the module banners and closes page tracking. The tracking key is
     * the name plus the id; for example, name "Drama" and id "12" give "Drama12", and onVisible
     * must use the same key.
     */
    @Override
    public void onInvisible() {
        if (banner != null) {
            banner.stop();
        }
        updateBannerPlayback(true);
        if (topicType != null) {
            org.slf4j.helpers.CommonUtils.onPageEnd(context, topicType.getName() + topicType.getId());
        }
    }

    /**
     * Restarts the top banner and only those module banners that are at least half on screen, then
     * opens page tracking under the same key as onInvisible.
     */
    @Override
    public void onVisible() {
        if (banner != null) {
            banner.start();
        }
        updateBannerPlayback(false);
        if (topicType != null) {
            org.slf4j.helpers.CommonUtils.onPageStart(context, topicType.getName() + topicType.getId());
        }
    }

    /**
     * Rebuilds the four ad lists from the cached LoadCallback.initBean, then requests the
     * slideshow and the topic index for topicType. If the cached config, its ad config or its
     * topic index list is missing, the lists keep their previous contents.
     */
    public void loadTopicIndex() {
        InitBean obj = LoadCallback.initBean;
        if (obj != null) {
            InitBean.Advconf advconf = obj.getAdvconf();
            if (advconf != null) {
                InitBean.Advconf.TopicIndexList topicIndexList = advconf.getTopicIndexList();
                if (topicIndexList != null) {
                    List<BannerAdv> bannerAdv1 = topicIndexList.getBannerAdv1();
                    List<BannerAdv> bannerAdv2 = topicIndexList.getBannerAdv2();

                    // Each list is recreated if null or cleared otherwise, so repeated refreshes
                    // never pile up old ads.
                    if (topBannerAdvs == null) {
                        topBannerAdvs = new ArrayList<>();
                    } else {
                        topBannerAdvs.clear();
                    }

                    if (topImageAdvs == null) {
                        topImageAdvs = new ArrayList<>();
                    } else {
                        topImageAdvs.clear();
                    }

                    if (bottomBannerAdvs == null) {
                        bottomBannerAdvs = new ArrayList<>();
                    } else {
                        bottomBannerAdvs.clear();
                    }

                    if (bottomImageAdvs == null) {
                        bottomImageAdvs = new ArrayList<>();
                    } else {
                        bottomImageAdvs.clear();
                    }

                    // The type checks are exclusive, so an ad lands in at most one list. Types
                    // other than "0", "1" and "4" are dropped, as are type "0" ads without an
                    // image and type "4" ads without pictures.
                    if (bannerAdv1 != null && bannerAdv1.size() > 0) {
                        for (BannerAdv bannerAdv : bannerAdv1) {
                            String advType = bannerAdv.getAdvType();
                            if (TextUtils.equals("1", advType)) {
                                topBannerAdvs.add(bannerAdv);
                            }
                            if (TextUtils.equals("0", advType) && !TextUtils.isEmpty(bannerAdv.getAdvImage())) {
                                topImageAdvs.add(bannerAdv);
                            }
                            if (TextUtils.equals("4", advType)) {
                                List<AdvPics> advPics = bannerAdv.getAdvPics();
                                if (advPics != null && advPics.size() > 0) {
                                    topImageAdvs.add(bannerAdv);
                                }
                            }
                        }
                    }
                    // Same sorting for the bottom slot.
                    if (bannerAdv2 != null && bannerAdv2.size() > 0) {
                        for (BannerAdv bannerAdv : bannerAdv2) {
                            String advType = bannerAdv.getAdvType();

                            if (TextUtils.equals("1", advType)) {
                                bottomBannerAdvs.add(bannerAdv);
                            }
                            if (TextUtils.equals("0", advType) && !TextUtils.isEmpty(bannerAdv.getAdvImage())) {
                                bottomImageAdvs.add(bannerAdv);
                            }
                            if (TextUtils.equals("4", advType)) {
                                List<AdvPics> advPics = bannerAdv.getAdvPics();
                                if (advPics != null && advPics.size() > 0) {
                                    bottomImageAdvs.add(bannerAdv);
                                }
                            }
                        }
                    }
                }
            }

        }
        // Topic id "101" is sent as type "0"; any other id is sent as it is, so for example "7"
        // gives "&type=7".
        String requestId = topicType.getId();
        if (Objects.equals(topicType.getId(), "101")) {
            requestId = "0";
        }
        // The slideshow request runs before the login check, so it goes out even when the topic
        // index request is skipped.
        viewModel.loadSlideshow(requestId);
        try {
            // When LoginState.isInvalid() is true, no topic index request is made and any loading
            // dialog is hidden.
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().hideLoading();
            } else {
                // The loading dialog goes on the activity at the top of AppManager.activityStack.
                // lastElement throws on an empty stack, and that exception lands in the catch
                // below.
                AccountManager.getInstance().showLoading((Activity) AppManager.activityStack.lastElement());
                String url = ApiConfig.getBaseUrl() + "/api/app/topicIndexList";
                // The URL is the base URL, the path, MainViewModel.commonQuery() and then the type
                // parameter. The response is handed to ResponseCallback together with the view
                // model.
                String requestUrl = url + MainViewModel.commonQuery() + "&type=" + requestId;
                new GetRequest(requestUrl).execute(new ResponseCallback(viewModel, 26));
            }
        } catch (Exception e) {
            e.printStackTrace();
            AccountManager.getInstance().hideLoading();
            viewModel.topicListLiveData.postValue(null);
        }
    }

    /**
     * Starts or stops the inline ad banner of each module row whose item type is 1. With pause
     * true it stops a banner. With pause false it plays a banner only if at least half of its
     * container is visible, and stops it otherwise.
     */
    public void updateBannerPlayback(boolean pause) {
        if (modelAdapter == null) {
            return;
        }

        List dataList = modelAdapter.data;
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            TopicIndexListBean.Index item = (TopicIndexListBean.Index) dataList.get(i);
            if (item == null || item.getItemType() != 1) {
                continue;
            }

            View bannerContainer = null;
            if (modelRecycler != null) {
                // Only rows that currently have a view holder can be reached, so rows scrolled out
                // of the recycler are left alone.
                BaseViewHolder holder = (BaseViewHolder) modelRecycler.findViewHolderForLayoutPosition(i);
                if (holder != null) {
                    bannerContainer = holder.getView(R.id.layout_banner_container);
                }
            }
            // A row that is not laid out is skipped; the pass goes on with the next item.
            if (bannerContainer == null) {
                continue;
            }
            Banner adv_banner = bannerContainer.findViewById(R.id.adv_banner);
            if (pause && adv_banner != null) {
                adv_banner.stop();
                return;
            }

            // getLocalVisibleRect replaces the bounds with the container's visible part in its own
            // coordinates, and returns false if no part is visible. Example: 150 of 300 px shown
            // gives 0.5 and counts as half visible; 120 of 300 gives 0.4 and the banner stops.
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            boolean halfVisible = false;
            if (bannerContainer.getLocalVisibleRect(scrollBounds)) {
                float visibleHeight = scrollBounds.bottom - scrollBounds.top;
                float totalHeight = bannerContainer.getHeight();
                float visibleRatio = visibleHeight / totalHeight;
                halfVisible = !(visibleRatio < 0.5f);
            }
            if (!halfVisible) {
                if (adv_banner != null) {
                    adv_banner.stop();
                }
                continue;
            }

            if (adv_banner == null) {
                continue;
            }

            // Only the row's first local ad feeds the banner. Type "4" contributes all its
            // pictures, type "0" is wrapped into a single AdvPics with its image and link, and any
            // other type leaves the list empty.
            List<BannerAdv> bannerBeans = item.getLocalBannerAdv1s();
            if (bannerBeans == null || bannerBeans.size() == 0) {
                return;
            }

            BannerAdv localBanner = bannerBeans.get(0);
            BannerAdv.AdvSize advSize = localBanner.getAdvSize();

            List<AdvPics> advPicsList = new ArrayList<>();
            String advType = localBanner.getAdvType();
            String advId = localBanner.getAdvId();

            if (TextUtils.equals("4", advType)) {
                List<AdvPics> advPics = localBanner.getAdvPics();
                advPicsList.addAll(advPics);
            } else if (TextUtils.equals("0", advType)) {
                String advImage = localBanner.getAdvImage();
                String advLink = localBanner.getAdvLink();
                AdvPics advPics = new AdvPics();
                advPics.setLink(advLink);
                advPics.setImage(advImage);
                advPicsList.add(advPics);
            }

            // Auto loop is turned on only when there are two or more pictures; the banner is
            // started either way.
            boolean loop = advPicsList.size() > 1;
            adv_banner.isAutoLoop(loop);
            adv_banner.start();
        }
    }
}
