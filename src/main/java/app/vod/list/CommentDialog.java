/*
 * Handles the server's reply to a favour or unfavour request. The JSON body is read as a BaseBean.
 * When its code is "1", the local favourites store changes in the direction chosen by wasFavorite
 * and favorIcon shows the new state. Anything thrown while parsing or updating is printed rather
 * than passed back to the request callback.
 */
package app.vod.list;

import android.text.TextUtils;
import android.widget.ImageView;

import cc.vod.film.R;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.ShortVodListBean;

import app.data.DownloadManager;
import callback.LoadCallback;
import result.CallbackResult;

/**
 * The answer to favouring or unfavouring a short drama in the feed. The local favourites table
 * decided the direction; on success it is brought in line with the server and the icon follows.
 */
public final class CommentDialog extends LoadCallback {
    /** Whether the short drama was a favourite when the request was sent. */
    public final boolean wasFavorite;
    public final ShortVodListBean.ShortVod shortVod;
    public final ImageView favorIcon;

    public CommentDialog(boolean wasFavorite, ShortVodListBean.ShortVod shortVod, ImageView favorIcon) {
        this.wasFavorite = wasFavorite;
        this.shortVod = shortVod;
        this.favorIcon = favorIcon;
    }

    @Override
    public void onSuccess(CallbackResult result) {
        try {
            // result.body is cast to String; a body of another type throws and lands in the catch
            // below.
            BaseBean bean = new Gson().fromJson((String) result.body, BaseBean.class);
            // Any code other than "1" leaves the table and the icon as they are.
            if (bean == null || !TextUtils.equals("1", bean.getCode())) {
                return;
            }
            // A true wasFavorite means the request removed the favourite, so the local record is
            // deleted and the empty icon shown. False adds the record and shows the filled icon.
            if (wasFavorite) {
                DownloadManager.delete(shortVod);
                favorIcon.setImageResource(R.drawable.icon_item_collect);
            } else {
                DownloadManager.addFavorite(shortVod);
                favorIcon.setImageResource(R.drawable.icon_item_collected);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onError(CallbackResult result) {
        kotlin.collections.h_2.g(result.exception);
    }
}
