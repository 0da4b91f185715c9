/*
 * Runs a vertical feed of short videos that snaps one item per swipe, played through a shared pool
 * of three players. initViews builds the pool singleton if absent, wires the adapter, refresh,
 * scroll listener and view model observers, then loadTaskConfig requests page 1 and reads the
 * watch-time target of task "3". playVisibleItem records the first fully visible item in history,
 * picks its pool player, remembers the holder and posts playRunnable. onVisible and onInvisible
 * resume or pause that player, toggle keep-screen-on and start or cancel the watch countdown;
 * onDestroy releases the players and clears the singleton.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import cc.vod.film.R;

import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.bean.TaskMakeMoneyBean;
import com.priletec.shiguang.data.AppDataBase_Impl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.callback.MainViewModel;
import callback.LoadCallback;
import app.data.DownloadManager;
import app.media.HistoryDao;
import app.media.RecordInsertAdapter;
import app.dao.VodHistoryRecord;
import app.log.LogHelper;
import helper.AccountManager;
import app.manager.PlayerPool;
import com.priletec.shiguang.data.AppDataBase;
import studio.ItemClickListener;
import app.ui.listener.ResponseObserver;
import app.vod.list.ShortVodAdapter;
import app.vod.list.ShortVodViewHolder;

/**
 * 短视频
 */
@UnstableApi
public class ShortVodFragment extends BaseFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView rvShortVod;

    public ShortVodAdapter adapter;

    public MainViewModel viewModel;
    public LinearLayoutManager layoutManager;

    /**
     * Shared with the adapter; onDestroy stops and releases its players.
     */
    public PlayerPool playerPool;

    /**
     * Bound to the looper of the thread that constructs the fragment; playRunnable is posted to
     * and removed from it.
     */
    public final Handler handler = new Handler();
    /**
     * Replaced on every playVisibleItem call after the previous one is removed.
     */
    public com.google.common.util.concurrent.t_2 playRunnable;
    // 记录当前正在播放的ViewHolder引用
    public ShortVodViewHolder currentHolder;
    /** Where the video in view was left when its whole series was opened. */
    public long progress;
    /**
     * Feed page to request; loadTaskConfig resets it to 1.
     */
    public int page = 1;

    /**
     * Counts down the remaining watch time; cancelled and nulled whenever the page hides.
     */
    public AutoNextTimer countDownTimer;
    //任务有效 奖励观看时长
    public long taskRewardSeconds = 0;
    //观看时长
    public long watchedSeconds = 0;
    //视频上次更新时长
    public long lastTickMillis = 0;
    /**
     * Set when loadTaskConfig starts a page request.
     */
    public boolean isLoading;

    //任务id
    public final String taskId = "3";
    /**
     * Filled from the task's finish flag; "1" makes startCountDown return at once.
     */
    public String taskFinish = "";


    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_cup_short_vod;
    }

    @Override
    public final void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefresh);
        rvShortVod = (RecyclerView) findView(R.id.rv_short_vod);

        // 获取播放器池单例
        Context poolContext = context;
        PlayerPool pool;
        // Building the pool is synchronized on PlayerPool.class, so two callers cannot both create
        // one; players are initialised with the application context, not the fragment's.
        synchronized (PlayerPool.class) {
            if (PlayerPool.instance == null) {
                PlayerPool newPool = new PlayerPool();
                newPool.speed = 1.0F;
                // Each of the three slots is filled only if still empty.
                if (newPool.firstPlayer == null) {
                    newPool.initFirstPlayer(poolContext.getApplicationContext());
                }
                if (newPool.secondPlayer == null) {
                    newPool.initSecondPlayer(poolContext.getApplicationContext());
                }
                if (newPool.thirdPlayer == null) {
                    newPool.initThirdPlayer(poolContext.getApplicationContext());
                }
                // The pool is published only after all three players are set up.
                PlayerPool.instance = newPool;
            }
            pool = PlayerPool.instance;
        }
        playerPool = pool;

        // Fields are set directly: page index 1, play position 0, and the same pool this fragment
        // holds.
        ShortVodAdapter vodAdapter = new ShortVodAdapter();
        vodAdapter.pageIndex = 1;
        vodAdapter.playPosition = 0;
        vodAdapter.context = context;
        vodAdapter.activity = activity;
        vodAdapter.playerPool = pool;
        vodAdapter.inflater = LayoutInflater.from(context);
        vodAdapter.items = new ArrayList<>();
        adapter = vodAdapter;
        rvShortVod.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShortVod.setLayoutManager(layoutManager);

        rvShortVod.setNestedScrollingEnabled(false);
        // 使用 PagerSnapHelper 实现每次滑动一个 item
        new PagerSnapHelper().attachToRecyclerView(rvShortVod);

        refreshLayout.setOnRefreshListener(new ItemClickListener(this, 7));



        adapter.owner = new ShortVodOwnerHolder(this);

        rvShortVod.addOnScrollListener(new ScrollLoadListener(this));
        // Observers are added only when the view model is first created, so a second initViews on
        // this instance adds no duplicates.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.shortListLiveData.observe(this, new ShortVodListObserver(this));
            viewModel.taskLogLiveData.observe(this, new ResponseObserver(this, 14));
        }

        //加载任务配置
        loadTaskConfig();
    }

    @Override
    public final void onInvisible() {

        // Clears the keep-screen-on flag that onVisible sets.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        Log.d("onScrollStateChanged", "recyclerView---------3--------");
        //暂停视频
        pauseVideo();
        org.slf4j.helpers.CommonUtils.onPageEnd(context, "短视频");

        // 停止任务有效时间计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public final void onVisible() {
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        RecyclerView.ViewHolder holder = currentHolder;
        if (holder != null) {
            // The pool is asked for the player that belongs to the holder's layout position.
            int pos = holder.getLayoutPosition();
            Player player = playerPool.getPlayer(pos);
            if (player != null) {
                player.setPlayWhenReady(true);
            }

            // 刷新相邻的条目
            if (pos + 1 >= 0) adapter.notifyItemChanged(pos + 1);
            // Neighbours around the resumed item are rebound; for pos 0 the line above notifies
            // item 1 and this check skips -1.
            if (pos - 1 >= 0) adapter.notifyItemChanged(pos - 1);
        }

        org.slf4j.helpers.CommonUtils.onPageStart(context, "短视频");
        // 恢复任务有效时间计时
        startCountDown();
    }

    /**
     * 暂停当前位置视频播放
     */
    public final void pauseVideo() {

        if (currentHolder != null) {
            // A holder that is no longer laid out reports -1 and is left alone.
            if (currentHolder.getLayoutPosition() == -1) return;
            Player player = playerPool.getPlayer(currentHolder.getLayoutPosition());
            if (player != null) {
                Log.d("vodlog", "setPlayWhenReady--PauseVideo--player: " + player);
                Log.d("vodlog", "setPlayWhenReady--PauseVideo--player: " + currentHolder.getLayoutPosition());
                player.setPlayWhenReady(false);
            }
        }


    }

    /**
     * 加载任务配置
     */
    public final void loadTaskConfig() {
        // Resets paging and marks a load in progress, then requests page 1 behind a loading
        // indicator.
        page = 1;
        isLoading = true;
        //加载视频
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.showLoading(context);
        viewModel.loadShortList(page);

        //更新任务奖励时长
        TaskMakeMoneyBean task = LoadCallback.taskMakeMoneyBean;
        // The task list comes from a static field; when it is null only the video request is made
        // and no countdown starts.
        if (task != null) {
            List<TaskMakeMoneyBean.Tasks> tasks = task.getTasks();
            TaskMakeMoneyBean.Tasks currentTask = null;
            // The first task whose id equals taskId ("3") is used; with none, the method ends
            // without a countdown.
            for (TaskMakeMoneyBean.Tasks t : tasks) {
                String currentId = t.getTaskId();
                if (TextUtils.equals(taskId, currentId)) {
                    currentTask = t;
                    break;
                }
            }
            if (currentTask == null) {
                return;
            }

            //是否完成任务
            taskFinish = currentTask.getTaskFinish();
            //获取配置
            TaskMakeMoneyBean.Tasks.TaskConf taskConf = currentTask.getTaskConf();
            if (taskConf == null) {
                return;
            }
            //获取配置扩展
            List<TaskMakeMoneyBean.Tasks.TaskConf.Ext> ext = taskConf.getExt();
            // Only the first ext entry is read; its val, converted by toInt, becomes the target in
            // seconds, e.g. "60" gives 60.
            if (ext != null && !ext.isEmpty()) {
                TaskMakeMoneyBean.Tasks.TaskConf.Ext e = ext.get(0);
                if (e == null) {
                    return;
                }
                String val = e.getVal();
                //获取完成任务需要时间 配置
                int taskValue = org.slf4j.helpers.CommonUtils.toInt(val);
                taskRewardSeconds = taskValue;

                //加载成功后启动任务倒计时
                startCountDown();
            }
        }

    }

    /**
     * 启动观看时长倒计时
     */
    public final void startCountDown() {
        // A finished task ("1") never starts the timer.
        if (TextUtils.equals(taskFinish, "1")) {
            return;
        }

        // Any running timer is cancelled first, so at most one counts at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Nothing is left once watched time exceeds the target; at equality a zero-length timer
        // still starts.
        if (watchedSeconds > taskRewardSeconds) {
            return;
        }

        // The remaining seconds become milliseconds: a target of 60 with 15 watched gives 45000
        // ms.
        countDownTimer = new AutoNextTimer(this, (taskRewardSeconds - watchedSeconds) * 1000L);
        countDownTimer.start();
    }


    @Override
    public final void onDestroy() {
        // After the base teardown, pending play work is removed before the players are released,
        // so a posted playRunnable cannot run on a released player.
        super.onDestroy();
        // 移除掉任何待处理的播放任务
        handler.removeCallbacks(playRunnable);

        // 第一步：断开PlayerView的绑定，停止新帧的渲染
        if (currentHolder != null) {
            PlayerView playerView = currentHolder.playerView;
            Player player = playerView.getPlayer();
            if (player != null) {
                player.setPlayWhenReady(false); // 暂停播放
                player.stop(); // 停止播放器
                player.clearMediaItems(); // 清除媒体项
            }
            playerView.setPlayer(null); // 断开UI层与播放器的绑定
        }

        // 释放播放器池
        if (playerPool.firstPlayer != null) {
            playerPool.firstPlayer.stop();
            playerPool.firstPlayer.release();
            playerPool.firstPlayer = null;
        }
        if (playerPool.secondPlayer != null) {
            playerPool.secondPlayer.stop();
            playerPool.secondPlayer.release();
            playerPool.secondPlayer = null;
        }
        if (playerPool.thirdPlayer != null) {
            playerPool.thirdPlayer.stop();
            playerPool.thirdPlayer.release();
            playerPool.thirdPlayer = null;
        }
        //清除单例
        PlayerPool.instance = null;
    }

    /**
     * 播放当前可见 Item 的视频
     */
    public static void playVisibleItem(ShortVodFragment fg, RecyclerView recyclerView) {

        if (fg.layoutManager != null) {
            //查找当前第一个完全可见的 item
            int firstVisible = fg.layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisible = fg.layoutManager.findLastCompletelyVisibleItemPosition();

            // 如果没有完全可见的，就取第一个可见的
            if (firstVisible == RecyclerView.NO_POSITION) {
                firstVisible = fg.layoutManager.findFirstVisibleItemPosition();
            }

            // The position must also lie within the layout manager's item count; the holder and
            // the data index are checked separately below.
            if (firstVisible != RecyclerView.NO_POSITION && firstVisible < fg.layoutManager.getItemCount()) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisible);
                // Only a bound ShortVodViewHolder is played; if the position has no holder yet,
                // the call ends here.
                if (holder instanceof ShortVodViewHolder) {
                    ShortVodViewHolder vodHolder = (ShortVodViewHolder) holder;
                    List<ShortVodListBean.ShortVod> listBeans = fg.adapter.items;
                    if (listBeans != null && firstVisible < listBeans.size()) {
                        ShortVodListBean.ShortVod shortVod = listBeans.get(firstVisible);
                        if (shortVod == null) {
                            return;
                        }
                        // The delete comes first, so the record inserted below, stamped with the
                        // current time, replaces the entry toHistoryRecord returned.
                        VodHistoryRecord record = DownloadManager.toHistoryRecord(shortVod);
                        if (record != null) {
                            //存在先删除旧记录
                            AppDataBase.getInstance().historyDao().delete(record);
                        }

                        //保存历史
                        VodHistoryRecord historyRecord = new VodHistoryRecord();
                        historyRecord.shortId = shortVod.getShortId();
                        historyRecord.name = shortVod.getShortTitle();
                        historyRecord.updateTime = System.currentTimeMillis();
                        historyRecord.playUrl = shortVod.getShortPlayUrl();
                        historyRecord.shortPlayer = shortVod.getShortPlayer();
                        historyRecord.pic = shortVod.getShortPic();

                        // The insert runs in a Room transaction on the database held in dao.first;
                        // endTransaction in finally commits only if setTransactionSuccessful was
                        // reached.
                        HistoryDao dao = AppDataBase.getInstance().historyDao();
                        RoomDatabase appDataBase = (AppDataBase_Impl) dao.first;
                        appDataBase.assertNotSuspendingTransaction();
                        appDataBase.beginTransaction();
                        try {
                            ((RecordInsertAdapter) dao.second).insertAndReturnId(historyRecord);
                            appDataBase.setTransactionSuccessful();
                        } finally {
                            appDataBase.endTransaction();
                        }

                        String playUrl = shortVod.getShortPlayUrl();
                        //获取当前位置的播放器
                        ExoPlayer newPlayer = fg.playerPool.getPlayer(firstVisible);
                        // Playback starts only if the fragment is visible, and currentHolder
                        // changes only when a player exists; the runnable below is built and
                        // posted even when newPlayer is null.
                        if (newPlayer != null) {
                            newPlayer.setPlayWhenReady(fg.isVisible());
                            // 应用记录的播放速度
                            newPlayer.setPlaybackSpeed(fg.playerPool.speed);

                            Log.d("vodlog", "setPlayWhenReady--PlayVideo--player: " + newPlayer);
                            LogHelper.debug(firstVisible, "setPlayWhenReady--PlayVideo--player: ", "vodlog");
                            fg.currentHolder = vodHolder;
                        }

                        // 移除之前的延迟 Runnable
                        fg.handler.removeCallbacks(fg.playRunnable);

                        // 创建新的 Runnable，但不延迟，直接执行
                        fg.playRunnable = new com.google.common.util.concurrent.t_2(fg, newPlayer);

                        // 立即执行，不延迟
                        fg.handler.post(fg.playRunnable);
                    }
                }
            }
        }
    }
}
