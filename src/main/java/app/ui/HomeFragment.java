/*
 * Sets up the home screen: binds header views and a tab pager, and sends clicks on search, filter
 * and logo to NavClickListener with codes 0, 1 and 2. It gets a fragment-scoped MainViewModel,
 * observes configLiveData with HomeDataObserver and updateLiveData with ResponseObserver, starts
 * an update check with false, then requests "/api/app/home" with the common query and a version
 * parameter unless the login state is blocked. onShown and onHidden report the page start and end
 * with the same label.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cc.vod.film.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.priletec.shiguang.base.App;

import app.base.BaseFragment;
import config.ApiConfig;
import helper.AccountManager;
import request.GetRequest;
import app.ui.listener.ResponseObserver;
import state.LoginState;
import app.callback.MainViewModel;
import app.callback.ResultCallback2;

public class HomeFragment extends BaseFragment {

   public View topBgView;
   public LinearLayout searchLayout;
   public ImageView logoView;
   public TextView filterView;
   public SlidingTabLayout tabLayout;
   public ViewPager pager;
   public MainViewModel viewModel;

   @Override
   public final int getLayoutId() {
      return R.layout.fragment_cup_home;
   }

   @Override
   public final void initViews() {
      topBgView = findView(R.id.view_home_top_bg);
      searchLayout = (LinearLayout)findView(R.id.layout_search);
      logoView = (ImageView)findView(R.id.iv_logo);
      filterView = (TextView)findView(R.id.tv_filter);
      tabLayout = (SlidingTabLayout) findView(R.id.stl_paper);
      pager = (ViewPager) findView(R.id.vp_paper);
      searchLayout.setOnClickListener(new NavClickListener(this, 0));
      filterView.setOnClickListener(new NavClickListener(this, 1));
      logoView.setOnClickListener(new NavClickListener(this, 2));
      // Unlike the other fragments here, the model is fetched and observed on each initViews call
      // with no null check.
      viewModel = new ViewModelProvider(this).get(MainViewModel.class);
      viewModel.configLiveData.observe(HomeFragment.this, new HomeDataObserver(HomeFragment.this));
      viewModel.updateLiveData.observe(HomeFragment.this, new ResponseObserver(HomeFragment.this, 12));
      viewModel.checkUpdate(false);
      MainViewModel viewModel = this.viewModel;
      try {
         App app = App.instance;
         // While blocked, the account is released and no home request is sent, so configLiveData
         // receives nothing from this path.
         if (LoginState.isBlocked()) {
            AccountManager.getInstance();
            AccountManager.release();
         } else {
            String url = ApiConfig.getBaseUrl() + "/api/app/home";
            // The version parameter is appended after the common query, and the result goes to the
            // view model through ResultCallback2 with code 24.
            String fullUrl = url + MainViewModel.commonQuery() + "&version=2.0";
            new GetRequest(fullUrl).execute(new ResultCallback2(viewModel, 24));
         }
      } catch (Exception e) {
         // A failure posts null to configLiveData, so HomeDataObserver still runs with null.
         e.printStackTrace();
         viewModel.configLiveData.postValue(null);
      }
   }

   @Override
   public final void onHidden() {
      // The same label as in onShown is used so the start and end calls pair up.
      org.slf4j.helpers.CommonUtils.onPageEnd(this.context, "首页");
   }

   @Override
   public final void onShown() {
      org.slf4j.helpers.CommonUtils.onPageStart(this.context, "首页");
   }
}
