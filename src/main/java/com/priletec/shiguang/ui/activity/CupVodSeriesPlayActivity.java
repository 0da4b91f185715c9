/*
 * Plays a short drama's episodes as a vertical list that snaps page by page. Each row is a
 * VodPlayerViewHolder, and its player comes from a PlayerPool2, looked up by adapter position.
 * init reads the drama id, player and starting episode from the extras, builds the list, and
 * requests play data, which arrives through ResponseObserver with code 9. playFirstVisibleItem
 * takes this activity and picks the first fully visible row. It applies the playWhenReady flag and
 * the pool's speed to that row's player, marks the matching Video as selected, and posts one
 * PlayerPollRunnable in place of any earlier one. The lifecycle methods keep playWhenReady in step
 * with whether the screen is in the foreground, and onDestroy releases the pool.
 */
package com.priletec.shiguang.ui.activity;

import app.log.LogHelper;

import app.callback.MainViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.Video;

import java.util.List;

import app.ui.listener.ResponseObserver;
import app.ui.listener.SeriesPlayClickListener;
import app.ui.listener.SeriesPlayScrollListener;
import app.ui.listener.PlayerPollRunnable;

import app.vod.list.VodPlayerViewHolder;
import app.vod.list.ShortVideoSeriesAdapter;

import player.PlayerPool2;

/**
 * 选集
 */
@UnstableApi
public class CupVodSeriesPlayActivity extends BaseActivity {

    public RelativeLayout seriesLayout, rootView;
    public TextView seriesIndexText, seriesNameText;
    /**
     * Fallback for seriesIndex when the extras do not carry it.
     */
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView seriesRecycler;
    public TextView seriesText;
    public ShortVideoSeriesAdapter seriesAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Holds the last posted runnable so it can be removed before a new one is posted and again in
     * onDestroy.
     */
    public PlayerPollRunnable scrollRunnable;
    /**
     * Created with the activity on the main thread, so posted runnables run on the main looper.
     */
    public final Handler handler = new Handler();
    public PlayerPool2 playerPool;
    public MainViewModel viewModel;
    public int currentPosition;
    /**
     * playFirstVisibleItem loops over this list without a null check, so it must be set before
     * that method runs.
     */
    public List<Video> videoList;
    /**
     * True after onResume and false after onPause. playFirstVisibleItem copies it onto the chosen
     * player, so a row picked while paused stays paused.
     */
    public boolean playWhenReady;
    public PopupWindow popupWindow;
    /**
     * Holder whose player was last set up by playFirstVisibleItem; pausePlayback, onResume and
     * onDestroy act on it.
     */
    public VodPlayerViewHolder currentHolder;
    public String shortId, shortPlayer, seriesName;
    public int seriesIndex;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_vod_series;
    }

    @Override
    public final void init() {
        // Keeps the screen on while this activity is alive; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        d_2.r(this);
        d_2.o(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Missing string extras become empty strings rather than null, and a missing
                // seriesIndex becomes DEFAULT_INDEX.
                shortId = bundle.getString("shortId", "");
                shortPlayer = bundle.getString("shortPlayer", "");
                bundle.getLong("progress", 0);
                seriesIndex = bundle.getInt("seriesIndex", DEFAULT_INDEX);
                seriesName = bundle.getString("seriesName", "");
            }
        }
        rootView = findViewById(R.id.rootView);
        seriesIndexText = findViewById(R.id.tv_series_index);
        seriesRecycler = findViewById(R.id.rv_short_vod_series);
        seriesLayout = findViewById(R.id.layout_series);
        seriesNameText = findViewById(R.id.tv_series_name);
        seriesText = findViewById(R.id.tv_series);
        ImageView ivArrow = findViewById(R.id.iv_arrow);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // The snap helper makes each fling settle on a single row.
        snapHelper.attachToRecyclerView(seriesRecycler);
        playerPool = PlayerPool2.getInstance(activity);
        // The adapter shares the same pool, so the rows and this activity look up a position's
        // player by the same index.
        seriesAdapter = new ShortVideoSeriesAdapter(activity, playerPool);
        seriesRecycler.setAdapter(seriesAdapter);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        seriesRecycler.setLayoutManager(layoutManager);
        seriesRecycler.setNestedScrollingEnabled(false);
        // Codes 0 and 1 tell SeriesPlayClickListener whether the episode label or the series panel
        // was tapped.
        seriesIndexText.setOnClickListener(new SeriesPlayClickListener(this, 0));
        seriesLayout.setOnClickListener(new SeriesPlayClickListener(this, 1));
        seriesRecycler.addOnScrollListener(new SeriesPlayScrollListener(this));
        // The null check attaches the view model and its observer only once, even if init runs
        // again on the same instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
            viewModel.vodPlayLiveData.observe(this, new ResponseObserver(this, 9));
        }
        seriesNameText.setText(seriesName);
        // The play data is requested only after the observer is attached.
        viewModel.loadVodPlay(shortId, shortPlayer);
    }
    /**
     * Finds the row to play: the first fully visible position, or the first partly visible one if
     * none is fully shown. For example, mid-scroll with rows 3 and 4 each half on screen, the
     * first call returns NO_POSITION and the fallback gives 3.
     */
    public static void playFirstVisibleItem(CupVodSeriesPlayActivity parentActivity, RecyclerView recyclerView) {
        if (parentActivity.layoutManager != null) {
            int firstCompletelyVisibleItemPosition = parentActivity.layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = parentActivity.layoutManager.findLastCompletelyVisibleItemPosition();
            if (firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
                firstCompletelyVisibleItemPosition = parentActivity.layoutManager.findFirstVisibleItemPosition();
            }
            // Nothing happens unless the position is valid and below the item count, the holder is
            // a VodPlayerViewHolder, and the position lies within the adapter's videos list.
            if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION && firstCompletelyVisibleItemPosition < parentActivity.layoutManager.getItemCount()) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstCompletelyVisibleItemPosition);
                if (viewHolder instanceof VodPlayerViewHolder) {
                    VodPlayerViewHolder holder = (VodPlayerViewHolder) viewHolder;
                    List videoList = parentActivity.seriesAdapter.videos;
                    if (videoList != null && firstCompletelyVisibleItemPosition < videoList.size()) {
                        Video video = (Video) videoList.get(firstCompletelyVisibleItemPosition);
                        if (video != null) {
                            if (parentActivity.seriesIndexText != null) {
                                String name = video.getName();
                                parentActivity.seriesIndexText.setText(name);
                            }
                            String url = video.getUrl();
                            // The player is looked up by the same position. If it is null, the
                            // playback settings and currentHolder stay unchanged, but selection
                            // and the posted runnable still go ahead.
                            ExoPlayer player = parentActivity.playerPool.getPlayer(firstCompletelyVisibleItemPosition);
                            Log.d("yang", "player----1---: " + player);
                            if (player != null) {
                                player.setPlayWhenReady(parentActivity.playWhenReady);
                                player.setPlaybackSpeed(parentActivity.playerPool.speed);
                                Log.d("yang", "setPlayWhenReady--PlayVideo--player: " + player);
                                LogHelper.logWithPosition(firstCompletelyVisibleItemPosition, "setPlayWhenReady--PlayVideo--player: ", "yang");
                                parentActivity.currentHolder = holder;
                            }
                            // Exactly one video ends up selected: for position 2 in a list of
                            // five, only index 2 gets selected set to true.
                            for (int i = 0; i < parentActivity.videoList.size(); i++) {
                                Video videoI = (Video) parentActivity.videoList.get(i);
                                videoI.selected = firstCompletelyVisibleItemPosition == i;
                            }
                            // The old callback is removed first, so at most one PlayerPollRunnable
                            // from this method is pending; the new one is stored back in
                            // scrollRunnable.
                            parentActivity.handler.removeCallbacks(parentActivity.scrollRunnable);
                            parentActivity.handler.post(parentActivity.scrollRunnable = new PlayerPollRunnable(parentActivity, player, recyclerView, firstCompletelyVisibleItemPosition));
                        }
                    }
                }
            }
        }
    }

    /**
     * Pauses only the pool player at the current holder's layout position, and returns early when
     * that holder is no longer laid out. It leaves the playWhenReady field alone; onPause sets it.
     */
    public final void pausePlayback() {
        if (currentHolder != null) {
            int index = currentHolder.getLayoutPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            ExoPlayer player = playerPool.getPlayer(index);
            if (player != null) {
                Log.d("yang", "setPlayWhenReady--PauseVideo--player: " + player);
                Log.d("yang", "setPlayWhenReady--PauseVideo--player: " + currentHolder.getLayoutPosition());
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (currentHolder != null) {
            PlayerView view = currentHolder.playerView;
            Player player = view.getPlayer();
            if (player != null) {
                player.setPlayWhenReady(false);
                player.stop();
                player.clearMediaItems();
            }
            view.setPlayer(null);
        }
        playerPool.onDestroy();
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag is cleared before pausing, so a row chosen by playFirstVisibleItem while in the
        // background will not start playing.
        playWhenReady = false;
        pausePlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Setting the flag first lets rows picked from now on start playing; then the current
        // holder's player resumes.
        playWhenReady = true;
        if (currentHolder != null) {
            ExoPlayer player = playerPool.getPlayer(currentHolder.getLayoutPosition());
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
    }
}
