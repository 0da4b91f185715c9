/*
 * Handles every click on an ActivityNavigator page in one class; actionType chooses the branch.
 * The branches open other screens, send like, dislike and favourite requests, reverse the episode
 * order, or build one of three bottom popups. The popups all share p.popupWindow and dim the page
 * to 0.7 alpha. New instances of this class with actions 3, 5 or 7 close them, and
 * PopupDismissListener2 restores the alpha. Each request puts its fields in a map, converts it to
 * JSON, encrypts it into one "data" field and posts it. If an exception is thrown, null is posted
 * to a view model LiveData instead.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.ui.activity.CupFeedbackActivity;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupShareVodActivity;
import com.priletec.shiguang.ui.activity.CupVodDownloadHistoryActivity;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

import app.callback.MainViewModel;
import app.callback.ResponseCallback;
import app.callback.ResultCallback2;
import config.ApiConfig;
import state.LoginState;
import helper.AccountManager;
import helper.CryptoUtils;
import app.log.LogHelper;
import request.PostRequest;
import app.vod.list.CupItemAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * ActivityNavigator 中的点击事件。
 */
public final class VodActionClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch: 0 to 11 each have a case, and any other value opens the feedback
     * screen.
     */
    public final int actionType;
    public final ActivityNavigator page;

    public VodActionClickListener(ActivityNavigator page, int actionType) {
        this.actionType = actionType;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator p;
        switch (this.actionType) {
            // Opens download history; the download popup's list button is wired to this action.
            case 6:
                p = this.page;
                p.start(CupVodDownloadHistoryActivity.class);
                return;
            // Closes whichever popup p.popupWindow currently refers to; the download popup's close
            // icon uses this action.
            case 7:
                p = this.page;
                if (p.popupWindow != null) {
                    p.popupWindow.dismiss();
                    return;
                }
                return;
            case 8: {
                p = this.page;
                MainViewModel viewModel = p.viewModel;
                String vodId = p.vodInfo.getVodId();
                try {
                    App app = App.instance;
                    // The request is built and posted only on the branch where isLoggedIn()
                    // returns false; the other branch calls logout.
                    if (LoginState.isLoggedIn()) {
                        AccountManager.getInstance().logout();
                    } else {
                        String url = ApiConfig.baseUrl() + "/api/app/updateDig";
                        HashMap params = MainViewModel.commonParams();
                        // The request carries the vod id, mid "1" and ac "up". The reply is
                        // handled by ResultCallback2 with code 25.
                        params.put("id", vodId);
                        params.put("mid", "1");
                        params.put("ac", "up");
                        PostRequest request = (PostRequest) new PostRequest(url).
                                params("data", CryptoUtils.encrypt(new Gson().toJson(params)), new boolean[0]);
                        request.execute(new ResultCallback2(viewModel, 25));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Posting null lets signInLiveData observers see the failed request.
                    viewModel.signInLiveData.postValue(null);
                }
                return;
            }
            // Same as action 8, but it sends ac "down", uses callback code 26 and posts null to
            // rewardLiveData when an exception is thrown.
            case 9: {
                p = this.page;
                MainViewModel viewModel = p.viewModel;
                String vodId = p.vodInfo.getVodId();
                try {
                    App app = App.instance;
                    if (LoginState.isLoggedIn()) {
                        AccountManager.getInstance().logout();
                    } else {
                        String url = ApiConfig.baseUrl() + "/api/app/updateDig";
                        HashMap params = MainViewModel.commonParams();
                        params.put("id", vodId);
                        params.put("mid", "1");
                        params.put("ac", "down");
                        PostRequest request = (PostRequest) new PostRequest(url).
                                params("data", CryptoUtils.encrypt(new Gson().toJson(params)), new boolean[0]);
                        request.execute(new ResultCallback2(viewModel, 26));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    viewModel.rewardLiveData.postValue(null);
                }
                return;
            }
            // Action 10 toggles the episode order. The flag, the icon, the page list and the
            // shared App.instance.currentVod are all reversed together so they stay in the same
            // order.
            case 10:
                p = this.page;
                p.sortDesc = !p.sortDesc;
                // When sortDesc is true the sort_up icon is shown, and when it is false the
                // sort_down icon; the popup sort icons follow the same rule.
                p.sortIcon.setImageResource(p.sortDesc ? R.drawable.icon_video_sort_up : R.drawable.icon_video_sort_down);
                Collections.reverse(p.vodList);
                p.refreshList();
                // The shared current vod is reversed only when one is set; a null value skips that
                // step.
                VodInfo vodInfo = App.instance.currentVod;
                if (vodInfo != null) {
                    vodInfo.reverse();
                    return;
                }
                return;
            case 11:
                p = this.page;
                // The full-episode popup opens only for 10 or more episodes. With 9, or a null
                // list, the click does nothing.
                if (p.vodList != null && p.vodList.size() >= 10) {
                    View contentView = View.inflate(p.context, R.layout.popu_checkall_vod, null);
                    RecyclerView rvVodList = (RecyclerView) contentView.findViewById(R.id.rv_vod);
                    ImageView closeIcon = (ImageView) contentView.findViewById(R.id.iv_close);
                    ImageView sortIcon = (ImageView) contentView.findViewById(R.id.iv_sort);
                    // The episodes are laid out in a three-column grid.
                    rvVodList.setLayoutManager(new V7GridLayoutManager(p.context, 3));
                    CupItemAdapter adapter = new CupItemAdapter(5);
                    rvVodList.setAdapter(adapter);
                    adapter.p(p.vodList);

                    // Action 5 on the close icon dismisses this popup through p.popupWindow.
                    closeIcon.setOnClickListener(new VodActionClickListener(p, 5));
                    sortIcon.setImageResource(p.sortDesc ? R.drawable.icon_video_sort_up : R.drawable.icon_video_sort_down);
                    sortIcon.setOnClickListener(new io.openinstall.sdk.y_2(p, sortIcon, adapter, 2));
                    // Tapping an episode in the grid is handled by PlayIndexClickListener with
                    // this adapter.
                    adapter.setOnItemClickListener(new PlayIndexClickListener(p, adapter));

                    // The popup is full width and as tall as its content. It replaces any earlier
                    // popup reference, so a close action only reaches the newest popup.
                    p.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    p.popupWindow.setOnDismissListener(new PopupDismissListener2(p, 1));
                    p.popupWindow.setTouchable(true);
                    p.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // The page is dimmed before the popup is shown; the dismiss listener sets the
                    // alpha back to 1f however the popup closes.
                    p.setBackgroundAlpha(0.7f);
                    p.popupWindow.setOutsideTouchable(true);
                    p.popupWindow.setFocusable(true);
                    p.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
                    // The popup is anchored to rootView at the bottom with no offset; the page
                    // must contain that view.
                    p.popupWindow.showAtLocation(p.findViewById(R.id.rootView), Gravity.BOTTOM, 0, 0);
                    return;
                }
                return;
            case 2:
                p = this.page;
                // Needs at least one episode; an empty or null list makes the click do nothing.
                if (p.vodList != null && !p.vodList.isEmpty()) {
                    // Manage mode is cleared each time the download popup opens.
                    p.isManaging = false;
                    View popView = View.inflate(p.context, R.layout.popu_checkall_vod_download, null);
                    RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.rv_vod_list);
                    TextView downloadTitle = (TextView) popView.findViewById(R.id.tv_line_name);
                    ImageView closeIcon = (ImageView) popView.findViewById(R.id.iv_close);
                    RelativeLayout selectAllLayout = (RelativeLayout) popView.findViewById(R.id.layout_select_all);
                    ImageView selectAllIcon = (ImageView) popView.findViewById(R.id.iv_select_all);
                    TextView downloadSelected = (TextView) popView.findViewById(R.id.tv_download);
                    TextView downloadList = (TextView) popView.findViewById(R.id.tv_check_download);
                    // The title uses currentPlayUrl.getName(), so it must be non-null whenever the
                    // list has items.
                    downloadTitle.setText("下载（" + p.currentPlayUrl.getName() + "）");
                    recyclerView.setLayoutManager(new V7GridLayoutManager(p.context, 3));
                    // This adapter is built with 6, unlike 5 for the episode grid, and gets the
                    // same episode list.
                    CupItemAdapter adapter = new CupItemAdapter(6);
                    recyclerView.setAdapter(adapter);
                    adapter.p(p.vodList);
                    // The download button gets the adapter so it can read the current selection.
                    downloadSelected.setOnClickListener(new DownloadClickListener(p, adapter));
                    downloadList.setOnClickListener(new VodActionClickListener(p, 6));
                    closeIcon.setOnClickListener(new VodActionClickListener(p, 7));
                    // The select-all row is given the page, its icon and the adapter.
                    selectAllLayout.setOnClickListener(new io.openinstall.sdk.y_2(p, selectAllIcon, adapter, 3));
                    adapter.setOnItemClickListener(new host.VideoPlayerHost(p, adapter, 10));
                    p.popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Dismiss type 2 marks this as the download popup; the alpha is still restored
                    // to 1f.
                    p.popupWindow.setOnDismissListener(new PopupDismissListener2(p, 2));
                    p.popupWindow.setTouchable(true);
                    p.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    p.setBackgroundAlpha(0.7f);
                    p.popupWindow.setOutsideTouchable(true);
                    p.popupWindow.setFocusable(true);
                    p.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
                    p.popupWindow.showAtLocation(p.findViewById(R.id.rootView), Gravity.BOTTOM, 0, 0);
                    return;
                }
                return;
            case 0:
                p = this.page;
                if (com.bumptech.glide.c_2.f()) {
                    // The favourite status is flipped: isFav "1" sends "0", and any other value,
                    // including null, sends "1".
                    String status = TextUtils.equals("1", p.vodInfo.getIsFav()) ? "0" : "1";
                    MainViewModel viewModel = p.viewModel;
                    String vodId = p.vodInfo.getVodId();
                    try {
                        App app = App.instance;
                        if (LoginState.isLoggedIn()) {
                            AccountManager.getInstance().logout();
                        } else {
                            String url = ApiConfig.baseUrl() + "/api/app/favVod";
                            HashMap params = MainViewModel.commonParams();
                            params.put("id", vodId);
                            params.put("status", status);
                            PostRequest request = (PostRequest) new PostRequest(url).
                                    params("data", CryptoUtils.encrypt(new Gson().toJson(params)), new boolean[0]);
                            // The id and status are sent to favVod. The reply goes to
                            // ResponseCallback with code 5, and an exception posts null to
                            // luckyLiveData.
                            request.execute(new ResponseCallback(viewModel, 5));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        viewModel.luckyLiveData.postValue(null);
                    }
                    return;
                } else {
                    // When the c_2.f() check fails, the phone login screen opens instead of
                    // sending a request.
                    p.start(CupPhoneLoginActivity.class);
                    return;
                }
            case 1:
                p = this.page;
                String className = "";
                List<String> classList = p.vodInfo.getVodClass();
                // The first non-empty text is taken as is, and later names are joined with "/". An
                // empty entry at the start leaves the text empty, so the next entry replaces it.
                if (classList != null && !classList.isEmpty()) {
                    for (int i = 0; i < classList.size(); i++) {
                        String className2 = classList.get(i);
                        if (TextUtils.isEmpty(className)) {
                            className = className2;
                        } else {
                            className = LogHelper.join(className, "/", className2);
                        }
                    }
                }

                List<String> actorList = p.vodInfo.getVodActor();
                String actor = "";
                if (actorList != null && !actorList.isEmpty()) {
                    for (String star : actorList) {
                        // Actors are handled the same way, except the first is passed through
                        // LogHelper.append and later ones are joined with two spaces.
                        if (TextUtils.isEmpty(actor)) {
                            actor = LogHelper.append(actor, star);
                        } else {
                            actor = LogHelper.join(actor, "  ", star);
                        }
                    }
                }

                // These extras go to CupShareVodActivity. Starting it casts p.context to
                // BaseActivity, so the page context must be one, or a ClassCastException is
                // thrown.
                Bundle bundle = new Bundle();
                bundle.putString("vod_cover", p.vodInfo.getVodPic());
                bundle.putString("vod_name", p.vodInfo.getVodName());
                bundle.putString("vod_class", className);
                bundle.putString("vod_actor", actor);
                bundle.putString("vod_desc", p.vodInfo.getVodContent());
                ((BaseActivity) p.context).startActivity(CupShareVodActivity.class, bundle);
                return;
            // Action 3 is set on the introduction popup's close icon and action 5 on the episode
            // popup's; both only dismiss the current popup.
            case 3:
            case 5:
                p = this.page;
                if (p.popupWindow != null) {
                    p.popupWindow.dismiss();
                    return;
                }
                return;
            case 4:
                p = this.page;
                // Only this branch checks vodInfo for null; the other branches that read vodInfo
                // use it directly.
                if (p.vodInfo != null) {
                    View contentView = View.inflate(p.context, R.layout.popu_vod_introduce, null);
                    TextView vodName = (TextView) contentView.findViewById(R.id.tv_vod_name);
                    ImageView closeIcon = (ImageView) contentView.findViewById(R.id.iv_close);
                    TextView vodYear = (TextView) contentView.findViewById(R.id.tv_vod_year);
                    TextView vodRate = (TextView) contentView.findViewById(R.id.tv_vod_score);
                    TextView vodContent = (TextView) contentView.findViewById(R.id.tv_vod_content_value);
                    TextView vodDirector = (TextView) contentView.findViewById(R.id.tv_vod_director_value);
                    TextView vodActor = (TextView) contentView.findViewById(R.id.tv_vod_actor_value);
                    String name = p.vodInfo.getVodName();
                    String yearText = p.vodInfo.getVodYear();
                    String score = p.vodInfo.getVodScore();
                    String classText = "";
                    List<String> classList2 = p.vodInfo.getVodClass();
                    // The single director value is wrapped in a one-item list so it can use the
                    // same joining loop as the actors; a null director leaves the text empty.
                    List<String> directors = p.vodInfo.getVodDirector() == null ? null : Collections.singletonList(p.vodInfo.getVodDirector());
                    List<String> actors = p.vodInfo.getVodActor();
                    String content = p.vodInfo.getVodContent();
                    if (classList2 != null && !classList2.isEmpty()) {
                        for (int i2 = 0; i2 < classList2.size(); i2++) {
                            String name2 = classList2.get(i2);
                            if (TextUtils.isEmpty(classText)) {
                                classText = name2;
                            } else {
                                classText = LogHelper.join(classText, "/", name2);
                            }
                        }
                    }

                    vodName.setText(name);
                    // Plain concatenation; for example, year "2020" with no classes shows "2020/".
                    vodYear.setText(yearText + "/" + classText);
                    // A null score shows as "null分" because Java string concatenation prints null
                    // that way.
                    vodRate.setText(score + "分");
                    String directorText = "";
                    if (directors != null && !directors.isEmpty()) {
                        for (String name3 : directors) {
                            if (TextUtils.isEmpty(directorText)) {
                                directorText = LogHelper.append(directorText, name3);
                            } else {
                                directorText = LogHelper.join(directorText, "  ", name3);
                            }
                        }
                    }

                    vodDirector.setText(directorText);
                    String actorText = "";
                    if (actors != null && !actors.isEmpty()) {
                        for (String name4 : actors) {
                            if (TextUtils.isEmpty(actorText)) {
                                actorText = LogHelper.append(actorText, name4);
                            } else {
                                actorText = LogHelper.join(actorText, "  ", name4);
                            }
                        }
                    }

                    vodActor.setText(actorText);
                    vodContent.setText(content);
                    closeIcon.setOnClickListener(new VodActionClickListener(p, 3));
                    p.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Dismiss type 0 marks the introduction popup.
                    p.popupWindow.setOnDismissListener(new PopupDismissListener2(p, 0));
                    p.popupWindow.setTouchable(true);
                    p.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    p.setBackgroundAlpha(0.7f);
                    p.popupWindow.setOutsideTouchable(true);
                    p.popupWindow.setFocusable(true);
                    p.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
                    p.popupWindow.showAtLocation(p.findViewById(R.id.rootView), Gravity.BOTTOM, 0, 0);
                    return;
                }
                return;
            default:
                // Opens feedback with type "1", the vod id, and a prefilled message naming the
                // title, such as 《名称》无法观看，请审查.
                p = this.page;
                Bundle extras = new Bundle();
                extras.putString("type", "1");
                extras.putString("vodId", p.vodInfo.getVodId());
                extras.putString("defaultContent", "《" + p.vodInfo.getVodName() + "》无法观看，请审查");
                p.start(CupFeedbackActivity.class, extras);
                return;
        }
    }
}
