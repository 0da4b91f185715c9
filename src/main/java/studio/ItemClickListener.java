/*
 * Routes callbacks from banners, paged lists, list rows, pull-to-refresh, dialog buttons and cast
 * devices to the screen object held in target. Each switching method casts target to the class
 * that goes with type, so type and target must be chosen together when the object is built; a
 * mismatch surfaces as a ClassCastException only when that callback fires. Methods without a
 * switch fix the target's class whatever the type: the cast callbacks expect a HistoryDao whose
 * third is a PlayFragment, and onConfirm expects a DlnaClickListener. bindView hooks dialog
 * buttons to DialogClickListener, which calls onConfirm on this object's target, not on this
 * object.
 */
package studio;

import helper.AccountManager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.cast.CastController;
import app.cast.OnDeviceActionListener;

import cc.vod.film.R;

import com.priletec.shiguang.bean.SlideshowBean;
import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.bean.VodSettingsBean;
import com.priletec.shiguang.ui.activity.CupDetailActivity;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.listener.OnBannerListener;

import content.ContentFragment;
import content.PagingListener;

import dialog.AdDialog;
import dialog.AdViewBinder;

import cast.CastResultListener;

import app.data.DownloadManager;

import app.ui.CollectVodFragment;
import app.ui.CommentFragment;
import app.ui.DlnaClickListener;
import app.ui.DownloadingFragment;
import app.ui.FavVodFragment;
import app.ui.FavoriteStudioFragment;
import app.ui.GameCommentFragment;
import app.ui.GameOrderFragment;
import app.ui.GameOrderListFragment;
import app.ui.GameRecFragment;
import app.ui.HomeListFragment;
import app.ui.NetflixFragment;
import app.ui.NoticeMsgFragment;
import app.ui.PlayFragment;
import app.ui.ReceiveRecordsFragment;
import app.ui.ShortHistoryFragment;
import app.ui.ShortVodFragment;
import app.ui.StudioPlayFragment;
import app.ui.StudioVodFragment;
import app.ui.VodHistoryFragment;
import app.ui.WithdrawRecordsFragment;

import java.util.List;

import app.media.HistoryDao;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.lastchange.EventedValue;

import parser.ImageSizeParser;

import app.player.OnPlayerEventListener;

import adapter.BaseItemAdapter;
import app.adapter.RetryCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import upnp.CastManager;

import app.video.DownloadTask;

import xyz.doikki.videoplayer.player.BaseVideoView;

// One callback object shared by many screens; type selects the owner and the behaviour.
public final class ItemClickListener implements AdViewBinder, PagingListener, OnBannerListener, RetryCallback, app.adapter.ItemClickListener, OnPlayerEventListener, OnDeviceActionListener, ImageSizeParser, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    /**
     * Selects the branch in every switching method. A value with no case falls to that method's
     * default branch, and the default's target class differs from method to method.
     */
    public final int type;
    /**
     * The screen or helper the callbacks act on; it is stored as Object and cast on each use.
     */
    public final Object target;

    public ItemClickListener(Object owner, int type) {
        this.type = type;
        this.target = owner;
    }

    /**
     * Opens the detail activity for the clicked slide, passing its vod id under the key "id". A
     * null slide or an empty id does nothing. Type 2 expects a HomeListFragment target; any other
     * type expects a NetflixFragment.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        switch (type) {
            case 2:
                SlideshowBean slideshow = (SlideshowBean) data;
                if (slideshow != null) {
                    String target = slideshow.getVodId();
                    if (!TextUtils.isEmpty(target)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", target);
                        HomeListFragment fragment = (HomeListFragment) this.target;
                        fragment.startActivity(CupDetailActivity.class, bundle);
                    }
                }
                break;
            default:
                SlideshowBean target2 = (SlideshowBean) data;
                if (target2 != null) {
                    String vodId = target2.getVodId();
                    if (!TextUtils.isEmpty(vodId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", vodId);
                        NetflixFragment fragment2 = (NetflixFragment) this.target;
                        fragment2.startActivity(CupDetailActivity.class, bundle);
                    }
                }
                break;
        }
    }

    /**
     * Runs when a cast device connects. It records the device on the PlayFragment, shows the cast
     * panel with the device name, pauses local playback while the device plays, and then starts
     * casting.
     */
    @Override
    public void onConnected(Device device) {
        Log.d("DLNACastManager", "onConnected: " + device.getDetails().getFriendlyName());
        Log.d("DLNACastManager", "onConnected: " + device.getDetails().getBaseURL());
        Log.d("DLNACastManager", "onConnected: " + device.getDetails().getUpc());
        Log.d("DLNACastManager", "onConnected: " + device.getDetails().getSerialNumber());
        // The HistoryDao target carries everything this callback needs: third is the PlayFragment,
        // and first and second feed the cast call below.
        HistoryDao historyDao = (HistoryDao) this.target;
        ((PlayFragment) historyDao.third).dlnaDevice = device;
        ((PlayFragment) historyDao.third).layoutDlna.setVisibility(View.VISIBLE);
        BaseVideoView videoView = ((PlayFragment) historyDao.third).videoView;
        // videoView may be null, in which case pausing is skipped; the panel and the device name
        // are still set.
        if (videoView != null) {
            videoView.pause();
        }
        TextView tvDeviceName = ((PlayFragment) historyDao.third).tvDeviceName;
        tvDeviceName.setText(device.getDetails().getFriendlyName());
        CastController cast = ((PlayFragment) historyDao.third).pageState;
        // An empty listener, so the outcome of the cast is not acted on here.
        CastResultListener callback = new CastResultListener() { };

        // first (url) and second (title) are cast to String, so both must hold strings when a device connects.
        cast.cast((String) historyDao.first, (String) historyDao.second, callback);
    }

    /**
     * Only logs the name of the changed value; nothing else reacts to device events.
     */
    @Override
    public void onEventChanged(EventedValue event) {
        Log.d("DLNACastManager", "onEventChanged: " + event.getName());
    }

    /**
     * Undoes onConnected. It hides the cast panel, clears the stored device so later checks see
     * none, and resumes local playback when a video view exists.
     */
    @Override
    public void onDisconnected(Device device) {
        Log.d("DLNACastManager", "onDisconnected: " + device.getDetails().getFriendlyName());
        HistoryDao historyDao = (HistoryDao) this.target;
        ((PlayFragment) historyDao.third).layoutDlna.setVisibility(View.GONE);
        ((PlayFragment) historyDao.third).dlnaDevice = null;
        BaseVideoView videoView = ((PlayFragment) historyDao.third).videoView;
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Stops casting on a StudioPlayFragment reached through the DlnaClickListener target and
     * returns to local playback. The cast helper is stopped first. The device is then disconnected
     * and dlnaDevice cleared, so the fragment holds no device once the panel is hidden.
     */
    @Override
    public void onConfirm() {
        StudioPlayFragment fragment = ((DlnaClickListener) target).owner;
        // The helper and the device may each be absent; each null step is skipped, and the panel
        // is hidden either way.
        if (fragment.dlnaHelper != null) {
            fragment.dlnaHelper.stop();
        }
        Device device = fragment.dlnaDevice;
        if (device != null) {
            CastManager manager = CastManager.instance;
            CastManager.disconnect(device);
            fragment.dlnaDevice = null;
        }
        fragment.dlnaLayout.setVisibility(View.GONE);
        BaseVideoView videoView = fragment.videoView;
        if (videoView != null) {
            // Local playback resumes differently by player state: state 4 goes through resume(), and
            // any other state starts the player and shows the controller.
            if (videoView.getCurrentPlayState() == 4) {
                fragment.videoView.resume();
            } else {
                fragment.videoView.start();
                fragment.vodController.show();
            }
        }
    }

    /**
     * Loads the next page for the list that type selects. Every branch follows one pattern: if the
     * page counter is below the branch's total, it starts the load-more indicator, raises the
     * counter, turns load-more off so another scroll cannot ask for a page while this one loads,
     * and fetches. Otherwise it marks the list as having no more data. For example, with
     * totalPages 3 and page 2, page becomes 3 and page 3 is requested; the next call finds 3 > 3
     * false and stops.
     */
    @Override
    public void onLoadMore() {
        switch (type) {
            case 3:
                CommentFragment fragment3 = (CommentFragment) target;
                if (fragment3.totalPages > fragment3.page) {
                    fragment3.commentAdapter.loadMoreStart();
                    // The counter is raised before the request so the fetch asks for the new page
                    // number.
                    fragment3.page++;
                    fragment3.commentAdapter.setLoadMoreEnabled(false);
                    AccountManager instance = AccountManager.getInstance();
                    Context context = fragment3.context;
                    // AccountManager is initialised with the fragment's context before the comment
                    // request is made.
                    AccountManager.init(context);
                    VodDetailsBean vodDetails = fragment3.vodDetails;
                    // With no vod details, an empty id is sent instead of failing on null.
                    String vod = vodDetails != null ? vodDetails.getVodId() : "";
                    fragment3.viewModel.loadComment(fragment3.page, vod, "1");
                } else {
                    fragment3.commentAdapter.loadMoreStart();
                    fragment3.commentAdapter.setNoMoreData(true);
                }
                break;
            // Types 9 to 14 follow the same pattern. They differ only in the fragment class, the
            // counter and limit fields, and the loader that is called.
            case 9:
                ReceiveRecordsFragment fragment9 = (ReceiveRecordsFragment) target;
                if (fragment9.totalPages > fragment9.page) {
                    fragment9.recordAdapter.loadMoreStart();
                    fragment9.page++;
                    fragment9.recordAdapter.setLoadMoreEnabled(false);
                    fragment9.loadRecords();
                } else {
                    fragment9.recordAdapter.loadMoreStart();
                    fragment9.recordAdapter.setNoMoreData(true);
                }
                break;
            case 10:
                WithdrawRecordsFragment fragment10 = (WithdrawRecordsFragment) target;
                if (fragment10.totalPages > fragment10.pageNumber) {
                    fragment10.adapter.loadMoreStart();
                    fragment10.pageNumber++;
                    fragment10.adapter.setLoadMoreEnabled(false);
                    fragment10.loadRecords();
                } else {
                    fragment10.adapter.loadMoreStart();
                    fragment10.adapter.setNoMoreData(true);
                }
                break;
            case 11:
                CollectVodFragment fragment11 = (CollectVodFragment) target;
                if (fragment11.pageCount > fragment11.pageIndex) {
                    fragment11.adapter.loadMoreStart();
                    fragment11.pageIndex++;
                    fragment11.adapter.setLoadMoreEnabled(false);
                    fragment11.loadFavorites();
                } else {
                    fragment11.adapter.loadMoreStart();
                    fragment11.adapter.setNoMoreData(true);
                }
                break;
            case 12:
                FavoriteStudioFragment fragment12 = (FavoriteStudioFragment) target;
                if (fragment12.lastPosition > fragment12.page) {
                    fragment12.adapter.loadMoreStart();
                    fragment12.page++;
                    fragment12.adapter.setLoadMoreEnabled(false);
                    fragment12.loadStudioList();
                } else {
                    fragment12.adapter.loadMoreStart();
                    fragment12.adapter.setNoMoreData(true);
                }
                break;
            case 13:
                FavVodFragment fragment13 = (FavVodFragment) target;
                if (fragment13.pageCount > fragment13.page) {
                    fragment13.adapter.loadMoreStart();
                    fragment13.page++;
                    fragment13.adapter.setLoadMoreEnabled(false);
                    fragment13.loadFavHistory();
                } else {
                    fragment13.adapter.loadMoreStart();
                    fragment13.adapter.setNoMoreData(true);
                }
                break;
            case 14:
                ShortHistoryFragment fragment14 = (ShortHistoryFragment) target;
                if (fragment14.pageCount > fragment14.page) {
                    fragment14.adapter.loadMoreStart();
                    fragment14.page++;
                    fragment14.adapter.setLoadMoreEnabled(false);
                    fragment14.loadHistory();
                } else {
                    fragment14.adapter.loadMoreStart();
                    fragment14.adapter.setNoMoreData(true);
                }
                break;
            // Reached for any type with no case, even though cases 16 to 18 follow it in the
            // switch. It requests pages of 21 items from the game lobby.
            default:
                GameRecFragment fragment19 = (GameRecFragment) target;
                if (fragment19.page < 0) {
                    fragment19.adapter.loadMoreStart();
                    fragment19.page++;
                    fragment19.adapter.setLoadMoreEnabled(false);
                    fragment19.viewModel.loadGameLobby(fragment19.page, 21, null);
                } else {
                    fragment19.adapter.loadMoreStart();
                    fragment19.adapter.setNoMoreData(true);
                }
                break;
            case 16:
                GameCommentFragment fragment16 = (GameCommentFragment) target;
                if (fragment16.selectedPosition > fragment16.page) {
                    fragment16.commentAdapter.loadMoreStart();
                    fragment16.page++;
                    fragment16.commentAdapter.setLoadMoreEnabled(false);
                    fragment16.viewModel.loadGameLobby(fragment16.page, fragment16.pageSize, null);
                } else {
                    fragment16.commentAdapter.loadMoreStart();
                    fragment16.commentAdapter.setNoMoreData(true);
                }
                break;
            // Here the new counter is passed straight to loadOrderList, instead of the fragment
            // loading from its own state.
            case 17:
                GameOrderListFragment fragment17 = (GameOrderListFragment) target;
                if (fragment17.totalCount > fragment17.pageNumber) {
                    fragment17.adapter.loadMoreStart();
                    fragment17.pageNumber++;
                    fragment17.adapter.setLoadMoreEnabled(false);
                    fragment17.viewModel.loadOrderList(fragment17.pageNumber);
                } else {
                    fragment17.adapter.loadMoreStart();
                    fragment17.adapter.setNoMoreData(true);
                }
                break;
            case 18:
                GameOrderFragment fragment18 = (GameOrderFragment) target;
                if (fragment18.orderCount > fragment18.page) {
                    fragment18.adapter.loadMoreStart();
                    fragment18.page++;
                    fragment18.adapter.setLoadMoreEnabled(false);
                    fragment18.loadOrders();
                } else {
                    fragment18.adapter.loadMoreStart();
                    fragment18.adapter.setNoMoreData(true);
                }
                break;
        }
    }

    /**
     * Wires the two buttons of an inflated dialog view. tv_negative gets type 0 and tv_positive
     * type 1, and both have this object as owner, so the positive button reaches onConfirm on
     * target.
     */
    @Override
    public void bindView(AdDialog dialog, View view) {
        TextView negativeButton = (TextView) view.findViewById(R.id.tv_negative);
        TextView positiveButton = (TextView) view.findViewById(R.id.tv_positive);
        negativeButton.setOnClickListener(new DialogClickListener(this, dialog, 0));
        positiveButton.setOnClickListener(new DialogClickListener(this, dialog, 1));
    }

    /**
     * Handles a row tap. Type 4 toggles or drives a download, and type 15 toggles or opens a
     * watch-history entry. Type 20 picks a long-press playback speed, and every other type picks a
     * video scale on a StudioPlayFragment.
     */
    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        switch (type) {
            case 4:
                DownloadTask task = (DownloadTask) adapter.getItem(position);
                if (task != null) {
                    DownloadingFragment fragment4 = (DownloadingFragment) this.target;
                    // In edit mode a tap only flips the row's selection and redraws that row; the
                    // download state is left untouched.
                    if (fragment4.adapter.editing) {
                        task.selected = !task.selected;
                        fragment4.adapter.notifyItemChanged(position);
                    } else {
                        // What each download state does: 3 (downloading) pauses; 0, -1, 1, 6 and 7 start; any
                        // other state is ignored.
                        int state = task.state;
                        if (state == 0) {
                            DownloadManager.getInstance().start(task);
                        } else {
                            if (state == 3) {
                                DownloadManager.getInstance().pause(task);
                            } else if (state != 7 && state != 6) {
                                if (state == -1 || state == 1) {
                                    DownloadManager.getInstance().start(task);
                                } else if (state == 6) {
                                    DownloadManager.getInstance().start(task);
                                }
                            } else {
                                DownloadManager.getInstance().start(task);
                            }
                        }
                    }
                }
                break;
            case 15:
                VodInfo info = (VodInfo) adapter.getItem(position);
                if (info != null) {
                    VodHistoryFragment fragment = (VodHistoryFragment) this.target;
                    // In edit mode the tap flips the row's check flag. Otherwise the entry opens
                    // in the detail activity with its id under "id".
                    if (fragment.historyAdapter.editMode) {
                        info.is_checked = !info.is_checked;
                        fragment.historyAdapter.notifyItemChanged(position);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", info.id);
                        fragment.startActivity(CupDetailActivity.class, bundle);
                    }
                }
                break;
            // Marks only the tapped row as selected and clears every other row, so one speed is
            // active. A position outside the list selects nothing but still clears every row. Null
            // rows are skipped.
            case 20:
                List<VodSettingsBean> mItems = adapter.items;
                if (!mItems.isEmpty()) {
                    for (int i = 0; i < mItems.size(); i++) {
                        VodSettingsBean bean = mItems.get(i);
                        if (bean != null) {
                            if (i == position) {
                                bean.setSelected(true);
                                // The chosen speed is persisted with Hawk under
                                // play_long_press_speed and written under lsp into the fragment's
                                // play record. A failure writing the record is printed and
                                // ignored, so the selection and the saved setting still apply.
                                Hawk.put("play_long_press_speed", bean.getSpeed());
                                try {
                                    ((PlayFragment) target).playRecord.put("lsp", bean.getSpeed());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                bean.setSelected(false);
                            }
                        }
                    }
                    // Redraws the whole list because both the newly selected row and the
                    // previously selected row change.
                    adapter.notifyDataSetChanged();
                }
                break;
            // Uses the same single-selection loop as type 20, but for scale. The controller
            // switches to the new scale at once, Hawk keeps it under play_scale, and playInfoJson
            // records it under sc.
            default:
                List<VodSettingsBean> mData = adapter.items;
                if (!mData.isEmpty()) {
                    for (int i = 0; i < mData.size(); i++) {
                        VodSettingsBean bean = mData.get(i);
                        if (bean != null) {
                            if (i == position) {
                                bean.setSelected(true);
                                StudioPlayFragment fragment = (StudioPlayFragment) this.target;
                                fragment.vodController.setScale(bean.getScale());
                                Hawk.put("play_scale", bean.getScale());
                                // A failure to record the scale is printed and skipped; by then
                                // the scale has already been applied and saved.
                                try {
                                    fragment.playInfoJson.put("sc", bean.getScale());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                bean.setSelected(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Reloads the screen that type selects and ends the refresh animation after 500 ms.
     * finishRefresh is called right after the load starts, not when the load completes.
     */
    @Override
    public void onRefresh(RefreshLayout refresh) {
        switch (type) {
            case 6:
                NoticeMsgFragment fragment6 = (NoticeMsgFragment) target;
                // Resetting page to 1 makes the reload start from the first page instead of the
                // last one fetched.
                fragment6.page = 1;
                fragment6.loadNotices();
                ((SmartRefreshLayout) refresh).finishRefresh(500);
                break;
            // Refreshing this screen reloads only its task settings.
            case 7:
                ShortVodFragment fragment7 = (ShortVodFragment) target;
                fragment7.loadTaskConfig();
                ((SmartRefreshLayout) refresh).finishRefresh(500);
                break;
            // Any type without a case is treated as a StudioVodFragment. AccountManager is
            // initialised with the fragment context before the live list is requested.
            default:
                StudioVodFragment fragment5 = (StudioVodFragment) target;
                AccountManager instance = AccountManager.getInstance();
                Context context = fragment5.context;
                AccountManager.init(context);
                fragment5.viewModel.loadLiveList();
                ((SmartRefreshLayout) refresh).finishRefresh(500);
                break;
        }
    }

    /**
     * Type 1 appends the ContentFragment target to the default description; every other type uses
     * Object's toString.
     */
    @Override
    public String toString() {
        switch (type) {
            case 1:
                ContentFragment fragment1 = (ContentFragment) target;
                return super.toString() + "{fragment=" + fragment1 + "}";
            default:
                return super.toString();
        }
    }
}
