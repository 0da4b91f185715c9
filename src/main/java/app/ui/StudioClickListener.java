/*
 * Builds two lists from the loaded StudioZoom and hands both to a StudioSearchDialog shown through
 * AdDialog. One list is flat with every studio; the other holds the same studios with a header row
 * in front of each group.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ToastUtils;

import cc.vod.film.R;

import com.priletec.shiguang.bean.StudioVodListBean;

import dialog.AdDialog;

import java.util.ArrayList;
import java.util.List;

import studio.StudioSearchDialog;

/**
 * The search bar (kind 0) and the studio button (kind 1) above the live grid: both open the studio search dialog
 * over the studios already loaded, grouped under a header per group (央视, 卫视, 地方, 其他 for ys, ws, fj, qt).
 */
public final class StudioClickListener implements View.OnClickListener {
    public final StudioVodFragment fragment;
    public final int kind;

    public StudioClickListener(StudioVodFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        StudioVodListBean.StudioZoom zoom = fragment.studioZoom;
        AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
        // A fragment without an activity has nothing to host the dialog, so the tap is ignored.
        if (activity == null) {
            return;
        }
        // studioZoom stays null until the live list has loaded; until then a tap only shows a wait
        // toast.
        if (zoom == null) {
            ToastUtils.show("直播列表加载中，请稍后再试");
            return;
        }
        // vods holds only studios, while studios holds headers and studios. Groups always follow
        // the fixed order ys, ws, fj, qt.
        ArrayList vods = new ArrayList();
        ArrayList studios = new ArrayList();
        addGroup("央视", zoom.getYs(), vods, studios);
        addGroup("卫视", zoom.getWs(), vods, studios);
        addGroup("地方", zoom.getFj(), vods, studios);
        addGroup("其他", zoom.getQt(), vods, studios);
        AdDialog.show(activity, R.layout.dialog_studio_search, new StudioSearchDialog(activity, vods, studios));
    }

    /**
     * Adds one group to both lists. A null or empty group adds nothing, so no header ever stands
     * alone. Example: ys with three studios and an empty ws give studios = [央视, s1, s2, s3] and
     * vods = [s1, s2, s3].
     */
    private static void addGroup(String name, List<StudioVodListBean.StudioVod> group, ArrayList vods, ArrayList studios) {
        if (group == null || group.isEmpty()) {
            return;
        }
        studios.add(StudioVodListBean.StudioVod.header(name));
        studios.addAll(group);
        vods.addAll(group);
    }
}
