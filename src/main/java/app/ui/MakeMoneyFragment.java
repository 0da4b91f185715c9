/*
 * Builds the earn-coins screen: a seven-column sign-in day grid, a task list, coin and sign-in
 * views, and a task zone that starts hidden. initView finds the views, attaches the click and
 * switch listeners and registers four observers on MainViewModel. loadData then asks the view
 * model for user info and posts an encrypted task request. initView must run before loadData,
 * because loadData uses the viewModel that initView creates.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import click.BackClickListener;
import app.callback.MainViewModel;
import app.callback.ResponseCallback;
import app.vod.list.SignDayAdapter;
import app.vod.list.TaskListAdapter;

import app.base.BaseFragment;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.TaskMakeMoneyBean;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

import state.LoginState;
import helper.AccountManager;
import helper.CryptoUtils;
import request.PostRequest;
import config.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MakeMoneyFragment extends BaseFragment {
    public RelativeLayout withdrawLayout;
    public RecyclerView signRecycler;
    public SignDayAdapter signAdapter;
    public RecyclerView taskRecycler;
    public TaskListAdapter taskAdapter;
    public MainViewModel viewModel;

    public TextView coinNumText;

    public SwitchCompat signSwitch;
    public TextView signTipsText, signText;

    public List taskList;
    public LinearLayout taskZoneLayout;
    public TaskMakeMoneyBean.Sign signInfo;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_make_money;
    }

    @Override
    public final void initView() {
        coinNumText = (TextView) findView(R.id.tv_gold_num);
        TextView cashCountText = (TextView) findView(R.id.tv_cash_count);

        withdrawLayout = (RelativeLayout) findView(R.id.layout_withdraw);

        signRecycler = (RecyclerView) findView(R.id.rv_sign_list);
        signSwitch = (SwitchCompat) findView(R.id.switch_sign);
        signTipsText = (TextView) findView(R.id.tv_sign_tips);
        signText = (TextView) findView(R.id.tv_sign);

        RecyclerView largeAmountRecycler = (RecyclerView) findView(R.id.rv_large_amount_task);
        taskZoneLayout = (LinearLayout) findView(R.id.layout_task_zone);
        taskZoneLayout.setVisibility(View.GONE);
        taskRecycler = (RecyclerView) findView(R.id.rv_task);

        List signList = new ArrayList<>();
        signAdapter = new SignDayAdapter(signList, R.layout.item_make_money_sign);
        signRecycler.setAdapter(signAdapter);
        // Seven sign-in items are laid out per row.
        V7GridLayoutManager signManager = new V7GridLayoutManager(context, 7);
        signRecycler.setLayoutManager(signManager);
        signRecycler.setNestedScrollingEnabled(false);

        List taskItems = new ArrayList<>();
        taskAdapter = new TaskListAdapter(taskItems, R.layout.item_cup_task_make_money);
        taskRecycler.setAdapter(taskAdapter);
        LinearLayoutManager taskManager = new LinearLayoutManager(context);
        taskRecycler.setLayoutManager(taskManager);
        taskRecycler.setNestedScrollingEnabled(false);

        signSwitch.setOnCheckedChangeListener(new CheckChangeListener());

        withdrawLayout.setOnClickListener(new BackClickListener(this, 22));

        signText.setOnClickListener(new SignClickListener(this));
        taskAdapter.setOnItemChildClickListener(new TaskItemClickListener(this));

        // 设置 viewModel
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // ViewModelProvider gives back the same MainViewModel for this fragment each time, so
        // these observers and loadData share one instance.
        viewModel.taskListLiveData.observe(this, new SignTaskObserver(this));

        // One GoldTaskObserver class serves two streams: mode 0 for feedbackLiveData and mode 1
        // for taskLogLiveData.
        viewModel.feedbackLiveData.observe(this, new GoldTaskObserver(this, 0));

        viewModel.userInfoLiveData.observe(this, new UserInfoObserver(this));

        viewModel.taskLogLiveData.observe(this, new GoldTaskObserver(this, 1));
    }

    @Override
    public final void loadData() {
        viewModel.loadUserInfo();
        MainViewModel model = this.viewModel;
        try {
            App app = App.instance;
            // When LoginState reports a restricted state, no request is sent and AccountManager
            // handles the case instead.
            if (LoginState.isRestricted()) {
                AccountManager.getInstance().handleRestricted();
            } else {
                String url = ApiConfig.getBaseUrl() + "/api/task/taskAdvList";
                // The common parameters are turned into JSON with Gson, and the whole string is
                // encrypted and sent as the single form field named data.
                HashMap params = MainViewModel.commonParams();
                String data = CryptoUtils.encrypt(new Gson().toJson(params));
                new PostRequest(url).params("data", data, new boolean[0]).execute(new ResponseCallback(model, 19));
            }
        } catch (Exception e) {
            // Any exception while the request is built or sent becomes a null value on
            // feedbackLiveData, so the mode-0 observer receives the failure instead of nothing.
            e.printStackTrace();
            model.feedbackLiveData.postValue(null);
        }
    }
}
