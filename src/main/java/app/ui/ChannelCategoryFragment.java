/*
 * Builds a category browsing screen with six horizontal filter rows, a three-column grid of videos
 * with load-more paging, and an optional ad banner taken from the startup config. initViews binds
 * each filter row to an adapter and a click listener, gets a MainViewModel and observes its
 * gameListLiveData and vodListLiveData, then sorts the ads in LoadCallback.initBean into four
 * lists. The first entry of bottomBannerAdvList, if there is one, becomes a Banner view sized to a
 * width taken from the context. Last, unless the login state is blocked, it requests the filter
 * options from "/api/app/vodClass", and in every case it asks the view model for videos using the
 * filter ID fields and page.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.bean.BannerAdv;
import com.priletec.shiguang.bean.InitBean;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import app.openid.BannerTracker;
import app.vod.list.AreaTabAdapter;
import app.vod.list.BannerImageAdapter;
import app.vod.list.HomeMultiAdapter;
import app.vod.list.LangAdapter;
import app.vod.list.VodClassAdapter;
import app.vod.list.VodClassLangAdapter;
import app.vod.list.VodSortAdapter;
import app.vod.list.VodTypeAdapter;
import app.base.BaseFragment;
import app.media.BannerClickListener;
import config.ApiConfig;
import callback.LoadCallback;
import helper.AccountManager;
import request.GetRequest;
import app.dispatch.RefreshListener;
import state.LoginState;
import app.callback.MainViewModel;
import app.callback.ResultCallback2;
import loadmore.LoadMoreFooter;

/**
 * Fields are public, and every listener created in initViews gets a reference to this fragment, so
 * the adapters, filter IDs and page are the state it shares with them.
 */
public class ChannelCategoryFragment extends BaseFragment {
   public RecyclerView areaRecycler;
   public AreaTabAdapter areaAdapter;
   public RelativeLayout bannerContainer;
   public RecyclerView classRecycler;
   public VodTypeAdapter classAdapter;
   public RecyclerView yearRecycler;
   public VodClassLangAdapter yearAdapter;
   public RecyclerView langRecycler;
   public LangAdapter langAdapter;
   public RecyclerView sortRecycler;
   public VodSortAdapter sortAdapter;
   public MainViewModel viewModel;
   public RecyclerView typeRecycler;
   public VodClassAdapter typeAdapter;
   public RecyclerView vodRecycler;
   public HomeMultiAdapter vodAdapter;
   /**
    * typeId is final and set to the empty string by the constructor, so loadVod always receives an
    * empty type; the other IDs and letter also start empty and are sent as they stand when
    * initViews ends.
    */
   public final String typeId;
   public String classId;
   public String areaId;
   public String yearId;
   public String langId;
   public String sortId;
   public String letter;
   /**
    * page starts at 1 and start at 0; neither is changed in this class.
    */
   public int page;
   public int start;
   /**
    * The top lists are filled from the first classlist group and the bottom lists from the second,
    * with type "1" ads in the plain list and banner-ready ads in the Adv list; only
    * bottomBannerAdvList is turned into a view here.
    */
   public ArrayList topBannerList;
   public ArrayList topBannerAdvList;
   public ArrayList bottomBannerList;
   public ArrayList bottomBannerAdvList;
   public final ArrayList vodList;

   public ChannelCategoryFragment() {
      // One chained assignment sets all seven strings to the empty string; typeId, being final,
      // has to get its value here.
      typeId = classId = areaId = yearId = langId = sortId = letter = "";
      page = 1;
      start = 0;
      topBannerList = new ArrayList();
      topBannerAdvList = new ArrayList();
      bottomBannerList = new ArrayList();
      bottomBannerAdvList = new ArrayList();
      vodList = new ArrayList();
   }

   @Override
   public final int getLayoutId() {
      return R.layout.fragment_cup_channel_category;
   }

   @Override
   public final void initViews() {
      RelativeLayout bannerContainer = (RelativeLayout)findView(R.id.layout_banner_container2);
      this.bannerContainer = bannerContainer;
      typeRecycler = (RecyclerView) this.findView(R.id.rv_vod_class_type);
      classRecycler = (RecyclerView) this.findView(R.id.rv_vod_class_class);
      areaRecycler = (RecyclerView) this.findView(R.id.rv_vod_class_area);
      yearRecycler = (RecyclerView) this.findView(R.id.rv_vod_class_year);
      langRecycler = (RecyclerView) this.findView(R.id.rv_vod_class_lang);
      sortRecycler = (RecyclerView) this.findView(R.id.rv_vod_class_sort);
      vodRecycler = (RecyclerView) this.findView(R.id.rv_vod_class_vod);
      // Each filter row uses the same item layout, a horizontal LinearLayoutManager and no nested
      // scrolling; the pairing is typeRecycler with classAdapter, classRecycler with typeAdapter,
      // yearRecycler with langAdapter and langRecycler with yearAdapter.
      VodTypeAdapter classAdapter = new VodTypeAdapter(new ArrayList(), R.layout.item_cup_channel_class);
      this.classAdapter = classAdapter;
      typeRecycler.setAdapter(classAdapter);
      typeRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
      typeRecycler.setNestedScrollingEnabled(false);
      VodClassAdapter typeAdapter = new VodClassAdapter(new ArrayList(), R.layout.item_cup_channel_class);
      this.typeAdapter = typeAdapter;
      classRecycler.setAdapter(typeAdapter);
      classRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
      classRecycler.setNestedScrollingEnabled(false);
      AreaTabAdapter areaAdapter = new AreaTabAdapter(new ArrayList(), R.layout.item_cup_channel_class);
      this.areaAdapter = areaAdapter;
      areaRecycler.setAdapter(areaAdapter);
      areaRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
      areaRecycler.setNestedScrollingEnabled(false);
      LangAdapter langAdapter = new LangAdapter(new ArrayList(), R.layout.item_cup_channel_class);
      this.langAdapter = langAdapter;
      yearRecycler.setAdapter(langAdapter);
      yearRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
      yearRecycler.setNestedScrollingEnabled(false);
      VodClassLangAdapter yearAdapter = new VodClassLangAdapter(new ArrayList(), R.layout.item_cup_channel_class);
      this.yearAdapter = yearAdapter;
      langRecycler.setAdapter(yearAdapter);
      langRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
      langRecycler.setNestedScrollingEnabled(false);
      VodSortAdapter sortAdapter = new VodSortAdapter(new ArrayList(), R.layout.item_cup_channel_class);
      this.sortAdapter = sortAdapter;
      sortRecycler.setAdapter(sortAdapter);
      sortRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
      sortRecycler.setNestedScrollingEnabled(false);

      HomeMultiAdapter vodAdapter = new HomeMultiAdapter();
      this.vodAdapter = vodAdapter;
      vodRecycler.setAdapter(vodAdapter);

      // Three columns by default; VodSpanSizeLookup, given this fragment, decides how many columns
      // each item spans.
      GridLayoutManager vodLayoutManager = new V7GridLayoutManager(this.context, 3);

      vodRecycler.setLayoutManager(vodLayoutManager);
      vodRecycler.setNestedScrollingEnabled(false);
      vodLayoutManager.setSpanSizeLookup(new VodSpanSizeLookup(this));
      // Listeners are attached by adapter field, not by row, so for example ClassSelectListener
      // serves classAdapter, which is the adapter shown in typeRecycler.
      classAdapter.setOnItemClickListener(new ClassSelectListener(this));
      typeAdapter.setOnItemClickListener(new VodClassSelectListener(this));
      areaAdapter.setOnItemClickListener(new AreaItemClickListener(this));
      langAdapter.setOnItemClickListener(new YearFilterClickListener(this));
      yearAdapter.setOnItemClickListener(new ClassItemClickListener(this));
      sortAdapter.setOnItemClickListener(new SortItemClickListener(this));
      vodAdapter.setOnItemClickListener(new VodItemClickListener(this));
      vodAdapter.setLoadMoreListener(new RefreshListener(this, 25), vodRecycler);
      vodAdapter.loadMoreView = new LoadMoreFooter(1);
      // The null check keeps the observers from being registered a second time if initViews runs
      // again on the same instance; ViewModelProvider(this) scopes the model to this fragment.
      if (this.viewModel == null) {
         viewModel = new ViewModelProvider(this).get(MainViewModel.class);
         viewModel.gameListLiveData.observe(this, new ClassTypeObserver(this));
         viewModel.vodListLiveData.observe(this, new VodListObserver(this));
      }

      // All ad handling needs initBean, its advconf and its classlist to be present; a null
      // anywhere in that chain skips the sorting and leaves the four lists as they were, which is
      // empty after construction.
      InitBean initBean = LoadCallback.initBean;
      if (initBean != null) {
         InitBean.Advconf advconf = initBean.getAdvconf();
         if (advconf != null) {
            InitBean.Advconf.Classlist classlist = advconf.getClasslist();
            if (classlist != null) {
               List<BannerAdv> topAdvs = classlist.getBannerAdv1();
               List<BannerAdv> bottomAdvs = classlist.getBannerAdv2();
               // The lists are cleared before filling so a repeated initViews does not add the
               // same ads twice; a list that is null is replaced by a new one.
               if (topBannerList == null) {
                  topBannerList = new ArrayList();
               } else {
                  topBannerList.clear();
               }

               if (topBannerAdvList == null) {
                  topBannerAdvList = new ArrayList();
               } else {
                  topBannerAdvList.clear();
               }

               if (bottomBannerList == null) {
                  bottomBannerList = new ArrayList();
               } else {
                  bottomBannerList.clear();
               }

               if (bottomBannerAdvList == null) {
                  bottomBannerAdvList = new ArrayList();
               } else {
                  bottomBannerAdvList.clear();
               }

               // type "1" ads are kept apart; type "0" with an image and type "4" with pictures go to the banners
               if (topAdvs != null && topAdvs.size() > 0) {
                  for (BannerAdv adv : topAdvs) {
                     String advType = adv.getAdvType();
                     // The type can equal only one string, so each ad lands in at most one list;
                     // ads of any other type, a type "0" with an empty image and a type "4" with
                     // null or empty pictures are all dropped.
                     if (TextUtils.equals("1", advType)) {
                        topBannerList.add(adv);
                     }

                     if (TextUtils.equals("0", advType) && !TextUtils.isEmpty(adv.getAdvImage())) {
                        topBannerAdvList.add(adv);
                     }

                     if (TextUtils.equals("4", advType)) {
                        List<AdvPics> advPics = adv.getAdvPics();
                        if (advPics != null && advPics.size() > 0) {
                           topBannerAdvList.add(adv);
                        }
                     }
                  }
               }

               // Bottom ads follow exactly the same rules as the top ones.
               if (bottomAdvs != null && bottomAdvs.size() > 0) {
                  for (BannerAdv adv : bottomAdvs) {
                     String advType = adv.getAdvType();
                     if (TextUtils.equals("1", advType)) {
                        bottomBannerList.add(adv);
                     }

                     if (TextUtils.equals("0", advType) && !TextUtils.isEmpty(adv.getAdvImage())) {
                        bottomBannerAdvList.add(adv);
                     }

                     if (TextUtils.equals("4", advType)) {
                        List<AdvPics> advPics = adv.getAdvPics();
                        if (advPics != null && advPics.size() > 0) {
                           bottomBannerAdvList.add(adv);
                        }
                     }
                  }
               }
            }
         }
      }

      // Only the first banner-ready bottom ad is shown, and its advSize is dereferenced without a
      // check, so it has to be non-null.
      if (bottomBannerAdvList != null && bottomBannerAdvList.size() != 0) {
         BannerAdv advBean = (BannerAdv)bottomBannerAdvList.get(0);
         BannerAdv.AdvSize advSize = advBean.getAdvSize();
         String advHeight = advSize.getHeight();
         String advWeight = advSize.getWidth();
         List bannerDatas = new ArrayList();
         String advType = advBean.getAdvType();
         String advId = advBean.getAdvId();
         // A type "4" ad shows all of its pictures, while a type "0" ad is wrapped in a single
         // AdvPics carrying its image and link; given the filtering above, both branches add at
         // least one entry.
         if (TextUtils.equals("4", advType)) {
            bannerDatas.addAll(advBean.getAdvPics());
         } else if (TextUtils.equals("0", advType)) {
            String advImage = advBean.getAdvImage();
            String advLink = advBean.getAdvLink();
            AdvPics bean = new AdvPics();
            bean.setLink(advLink);
            bean.setImage(advImage);
            bannerDatas.add(bean);
         }

         if (bannerDatas.size() != 0) {
            View adBanner = LayoutInflater.from(this.context).inflate(R.layout.layout_ad_banner_local_container, null);
            Banner banner = (Banner)adBanner.findViewById(R.id.adv_banner);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            int bannerWidth = kotlin.text.d_2.e(this.context);
            int heightValue = org.slf4j.helpers.CommonUtils.toInt(advHeight);
            int widthValue = org.slf4j.helpers.CommonUtils.toInt(advWeight);
            // keep the ad's aspect ratio, with a default ratio when no width is given
            if (widthValue <= 0) {
               // With no usable width the default ratio applies, e.g. bannerWidth 1080 gives 1080
               // * 240 / 1036 = 250 after integer division.
               layoutParams.height = bannerWidth * 240 / 1036;
            } else {
               // Multiplying before dividing keeps integer precision, e.g. height 200, width 750
               // and bannerWidth 1080 give 200 * 1080 / 750 = 288.
               layoutParams.height = heightValue * bannerWidth / widthValue;
            }

            layoutParams.width = bannerWidth;
            banner.setLayoutParams(layoutParams);
            BannerImageAdapter bannerAdapter = new BannerImageAdapter(bannerDatas, 0);
            banner.setAdapter(bannerAdapter);
            banner.addPageTransformer(new CompositePageTransformer());
            // Each page turn animates for 300 ms, and auto-loop moves on every 5000 ms.
            banner.setScrollTime(300);
            banner.setLoopTime(5000L);
            // The cast needs the host context to implement LifecycleOwner; any other context would
            // throw ClassCastException here.
            banner.addBannerLifecycleObserver((LifecycleOwner)this.context);
            // Auto-loop and swiping are enabled only when there is more than one picture, so a
            // single picture stays still.
            boolean bannerEnable = bannerDatas.size() > 1;
            banner.isAutoLoop(bannerEnable);
            banner.setUserInputEnabled(bannerEnable);
            banner.setOnBannerListener(new BannerClickListener(this, advType, advId, 4));
            // A one-element array gives BannerTracker a flag it can change in place, starting as
            // true.
            boolean[] isBannerShowed = new boolean[]{true};
            BannerTracker listener = new BannerTracker(this, isBannerShowed, (ArrayList) bannerDatas, advType, advId, 5);
            banner.addOnPageChangeListener(listener);
            // The banner fills the container's width and takes the height set on it above.
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.bannerContainer.addView(adBanner, containerParams);
            if (bannerDatas.size() <= 1 && TextUtils.equals("4", advType)) {
               com.bumptech.glide.c_2.k(advId, ((AdvPics)bannerDatas.get(0)).getId(), "1");
            }
         }
      }

      // The account helper is initialised with this fragment's context before the request is
      // attempted.
      AccountManager instance = AccountManager.getInstance();
      Context context = this.context;
      // getClass has no effect beyond throwing NullPointerException if getInstance returned null.
      instance.getClass();
      AccountManager.init(context);
      MainViewModel viewModel = this.viewModel;
      try {
         App app = App.instance;
         // When blocked, the account is released and no request is sent, so nothing is posted to
         // gameListLiveData on this path.
         if (LoginState.isBlocked()) {
            AccountManager.getInstance();
            AccountManager.release();
         } else {
            // The response goes to the view model through ResultCallback2 with the code 6.
            String url = ApiConfig.getBaseUrl() + "/api/app/vodClass";
            String fullUrl = url + MainViewModel.commonQuery();
            new GetRequest(fullUrl).execute(new ResultCallback2(viewModel, 6));
         }
      } catch (Exception e) {
         e.printStackTrace();
         viewModel.gameListLiveData.postValue(null);
      }
      // This runs whether or not the class request was sent, and passes the IDs in the order type,
      // class, lang, area, year, sort, letter, page, so lang comes before area.
      this.viewModel.loadVod(typeId, classId, langId, areaId, yearId, sortId, letter, page);
   }
}
