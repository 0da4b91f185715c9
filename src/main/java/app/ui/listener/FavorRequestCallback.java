/*
 * Receives the reply of a favorite toggle request for one studio. The count and the earlier
 * favorite state are captured when the request is built, so onSuccess derives the new count from
 * that snapshot rather than rereading the activity. convertResponse reads the response body as a
 * string, and onSuccess parses that string with Gson.
 */
package app.ui.listener;

import android.text.TextUtils;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.ui.activity.CupStudioDetailActivity;

import java.io.IOException;

import okhttp3.Response;

import callback.LoadCallback;

import result.CallbackResult;

// Updates the favorite count and button after a successful favor request.
public final class FavorRequestCallback extends LoadCallback {

    private final CupStudioDetailActivity activity;
    private final String liveFavor;
    private final boolean wasFavorite;
    private final String liveId;

    public FavorRequestCallback(CupStudioDetailActivity activity, String liveFavor, boolean wasFavorite, String liveId) {
        this.activity = activity;
        this.liveFavor = liveFavor;
        this.wasFavorite = wasFavorite;
        this.liveId = liveId;
    }

    @Override
    public void onSuccess(CallbackResult cb) {
        CupStudioDetailActivity activity = this.activity;
        try {
            String result = (String) cb.body;
            BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
            // Any code other than 1 leaves the screen as it was.
            if (!TextUtils.equals("1", baseBean.getCode())) {
                return;
            }
            int favorNum = org.slf4j.helpers.CommonUtils.toInt(liveFavor);
            // Removing a favorite subtracts one and adding one adds one, floored at zero: a stored
            // count of 0 with wasFavorite true gives -1, which becomes 0.
            favorNum = wasFavorite ? favorNum - 1 : favorNum + 1;
            if (favorNum < 0) {
                favorNum = 0;
            }
            activity.studioVod.setLiveFavor(String.valueOf(favorNum));
            activity.collectText.setText(wasFavorite ? "收藏" : "已收藏");
            activity.collectIcon.setImageResource(wasFavorite ? R.drawable.icon_item_collect : R.drawable.icon_item_collected);
            com.bumptech.glide.c_2.q(liveId, !wasFavorite);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onError(CallbackResult cb) {
        kotlin.collections.h_2.g(cb.exception);
    }

    @Override
    public String convertResponse(Response response) throws IOException {
        return response.body().string();
    }
}
