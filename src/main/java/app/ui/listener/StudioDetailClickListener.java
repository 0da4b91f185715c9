/*
 * Serves the studio detail screen's controls, picking behavior from the action fixed at
 * construction. Action 0 builds a popup listing the playable lines; its close icon reuses this
 * class with action 3, and PlayUrlItemClickListener handles its items. Action 2 sends a favorite
 * toggle request, and FavorRequestCallback applies the reply to the same activity. Every path
 * works through public fields of the activity, such as popupWindow, which the popup builder and
 * the dismiss path share.
 */
package app.ui.listener;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.bumptech.glide.c_2;
import com.google.gson.Gson;
import com.priletec.shiguang.bean.Video;
import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

import request.PostRequest;

import app.callback.MainViewModel;

import app.vod.list.VodPlayUrlAdapter;

import config.ApiConfig;

import state.LoginState;

import helper.AccountManager;

import helper.CryptoUtils;

// Click handler for the studio detail screen; `action` selects the clicked control.
// action 0: line chooser popup; 1: close the patch ad; 2: toggle favorite; other: close the popup.
public final class StudioDetailClickListener implements View.OnClickListener {

    private final int action;
    private final CupStudioDetailActivity activity;

    public StudioDetailClickListener(CupStudioDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CupStudioDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                showChooseVideoPopu(activity);
                return;
            case 1:
                // Either ad view may be null; reportPlayIndex runs after hiding whichever views
                // exist.
                if (activity.patchesAdLayout != null) {
                    activity.patchesAdLayout.removeAllViews();
                    activity.patchesAdLayout.setVisibility(View.GONE);
                }
                if (activity.countTimeText != null) {
                    activity.countTimeText.setVisibility(View.GONE);
                }
                activity.reportPlayIndex();
                return;
            case 2:
                onFavorStudio(activity);
                return;
            default:
                // Reached from the popup's close icon, which is built with action 3; a null popup
                // is ignored.
                if (activity.popupWindow != null) {
                    activity.popupWindow.dismiss();
                }
                return;
        }
    }

    // Shows the line chooser popup; only a live studio has a line to choose.
    private static void showChooseVideoPopu(CupStudioDetailActivity activity) {
        ArrayList<VodDetailsBean.VodPlayUrl> playUrls = new ArrayList<>();
        // Only a studio whose isLive is 1 yields a line: a single entry keyed 国内线路 that holds one
        // video with the studio's live URL. Any other value leaves the list empty, and the method
        // returns without showing a popup.
        if (TextUtils.equals("1", activity.studioVod.getIsLive())) {
            VodDetailsBean.VodPlayUrl cdn = new VodDetailsBean.VodPlayUrl();
            cdn.setKey("国内线路");
            cdn.setName("国内线路");
            cdn.setCount("1");
            ArrayList<Video> videos = new ArrayList<>();
            Video video = new Video();
            video.setName("正片");
            video.setUrl(activity.studioVod.getLiveUrl());
            videos.add(video);
            cdn.setList(videos);
            playUrls.add(cdn);
        }
        if (playUrls.size() == 0) {
            return;
        }
        String defaultPlayFlag = activity.vodInfo.playFlag;
        // A line is marked selected only when its key equals the play flag already stored in
        // vodInfo, so the popup opens with the current line highlighted.
        for (VodDetailsBean.VodPlayUrl url : playUrls) {
            url.selected = TextUtils.equals(defaultPlayFlag, url.getKey());
        }
        View popupContent = View.inflate(activity.mActivity, R.layout.popu_checkall_resource_lines, null);
        RecyclerView rv = popupContent.findViewById(R.id.rv_lines);
        ImageView iv = popupContent.findViewById(R.id.iv_close);
        rv.setLayoutManager(new LinearLayoutManager(activity.mActivity));
        VodPlayUrlAdapter playUrlAdapter = new VodPlayUrlAdapter();
        rv.setAdapter(playUrlAdapter);
        playUrlAdapter.setList(playUrls);
        iv.setOnClickListener(new StudioDetailClickListener(activity, 3));
        // The item listener gets this same playUrls list and adapter so it can update their
        // selected flags in step.
        playUrlAdapter.setOnItemClickListener(new PlayUrlItemClickListener(activity, playUrls, playUrlAdapter));
        activity.popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.popupWindow.setOnDismissListener(new DismissAlphaRestorer(activity, 3));
        activity.popupWindow.setTouchable(true);
        // The background drawable, together with the outside-touchable and focusable settings
        // below, lets a tap outside the popup dismiss it.
        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the activity window to 0.7 alpha behind the popup.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        activity.popupWindow.setOutsideTouchable(true);
        activity.popupWindow.setFocusable(true);
        activity.popupWindow.setAnimationStyle(R.style.anim_menu_popu);
        // The popup rises from the bottom edge.
        activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.rootView), Gravity.BOTTOM, 0, 0);
    }

    // Toggles the favorite state of the current studio; without a login the login screen opens.
    private static void onFavorStudio(CupStudioDetailActivity activity) {
        if (!c_2.f()) {
            activity.jumpToActivity(CupPhoneLoginActivity.class);
            return;
        }
        try {
            // An expired login hides the loading indicator and returns without sending.
            if (LoginState.isExpired()) {
                AccountManager.getInstance().hideLoading();
                return;
            }
            final String liveId = activity.studioVod.getLiveId();
            final String liveFavor = activity.studioVod.getLiveFavor();
            // The current state is read before sending: un is 0 when the studio is already a
            // favorite and 1 otherwise. The same flag, count and id go to the callback so it can
            // update the count and views.
            final boolean wasFavorite = c_2.g(liveId);
            String url = ApiConfig.getBaseUrl() + "/api/live/favor";
            HashMap<String, String> param = MainViewModel.commonParams();
            param.put("id", liveId);
            param.put("un", wasFavorite ? "0" : "1");
            String encryption = CryptoUtils.encrypt(new Gson().toJson(param));
            new PostRequest(url).params("data", encryption, new boolean[0])
                    .execute(new FavorRequestCallback(activity, liveFavor, wasFavorite, liveId));
        } catch (Exception e) {
            // Failures while building or encrypting the request are only printed, and no view
            // changes.
            e.printStackTrace();
        }
    }

}
