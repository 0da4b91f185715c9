/*
 * Handles the server reply to a like or unlike of a short video. onSuccess parses the body into a
 * BaseBean, and only a code of "1" goes on. It then moves the count by one (never below zero) on
 * both the bean and the count view. After that it deletes the stored favorite in a Room
 * transaction or adds one, and swaps the icon to match. Exceptions at each stage are printed and
 * swallowed. convertResponse reads the whole body as a string, which onSuccess casts back from
 * result.data.
 */
package app.vod.list;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import cc.vod.film.R;

import app.data.DownloadManager;
import app.data.FavorDatabase;
import app.data.ShortFavorEntity;
import com.priletec.shiguang.data.AppDataBase;
import callback.LoadCallback;
import result.CallbackResult;
import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.data.AppDataBase_Impl;

import java.io.IOException;

import okhttp3.Response;

public final class ShortLikeCallback extends LoadCallback {

    public final String shortId;
    /**
     * True when the request removed a like. It picks decrement, delete-record and the unliked
     * icon; false picks increment, insert and the liked icon.
     */
    public final boolean unlike;
    public final TextView likeCountView;
    public final ImageView likeIconView;
    public final ShortVodListBean.ShortVod shortVod;

    public ShortLikeCallback(String shortId, boolean unlike, ShortVodListBean.ShortVod shortVod, TextView likeCountView, ImageView likeIconView) {
        this.shortId = shortId;
        this.unlike = unlike;
        this.shortVod = shortVod;
        this.likeCountView = likeCountView;
        this.likeIconView = likeIconView;
    }

    @Override
    public final void onSuccess(CallbackResult result) {
        ShortVodListBean.ShortVod shortVod = this.shortVod;
        try {
            String response = (String) result.data;
            BaseBean fromJson = new Gson().fromJson(response, BaseBean.class);
            // Any code other than "1" leaves the count, the icon and the stored favorites
            // untouched.
            if (!TextUtils.equals("1", fromJson.getCode())) {
                return;
            }
            // The count is the video's short_up as the tap read it.
            int like = org.slf4j.helpers.CommonUtils.toInt(shortId);
            try {
                // Math.max keeps the count at zero or above. For example, 0 on unlike stays 0, and
                // 5 becomes 4 on unlike or 6 on like.
                int likeAfter = Math.max(unlike ? like - 1 : like + 1, 0);
                shortVod.setShortUp(String.valueOf(likeAfter));
                likeCountView.setText(String.valueOf(likeAfter));
            } catch (Throwable th) {
                th.printStackTrace();
                // A failure while updating the count returns before the icon and database step, so
                // the stored favorite is not changed either.
                return;
            }
            ImageView favoredView = likeIconView;
            try {
                if (unlike) {
                    // Without a stored record the delete is skipped, but the icon still switches
                    // to the unliked image.
                    ShortFavorEntity record = DownloadManager.findShortFavorite(shortVod);
                    if (record != null) {
                        // delete the stored like inside a transaction
                        FavorDatabase favorDatabase = AppDataBase.getInstance().getFavorDatabase();
                        RoomDatabase database = (AppDataBase_Impl) favorDatabase.database;
                        database.assertNotSuspendingTransaction();
                        // The delete runs between beginTransaction and endTransaction.
                        // setTransactionSuccessful must run before endTransaction, or Room rolls
                        // the delete back. The finally block closes the transaction even if the
                        // delete throws.
                        database.beginTransaction();
                        try {
                            favorDatabase.deletionAdapter.handle(record);
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    }
                    favoredView.setImageResource(R.drawable.icon_short_like);
                } else {
                    // The liked branch adds the record without first checking for an existing one.
                    DownloadManager.addShortFavorite(shortVod);
                    favoredView.setImageResource(R.drawable.icon_short_like_s);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onError(CallbackResult result) {
        // Errors only pass result.error to h_2.g; the count, icon and stored favorites stay as
        // they were.
        kotlin.collections.h_2.g(result.error);
    }

    @Override
    public final String convertResponse(Response response) throws IOException {
        return response.body().string();
    }
}
