/*
 * Sends a favorite toggle for a short video. When c_2.f() is false the login screen opens. A guest
 * account triggers getUserInfo and then logout, and sends nothing. Otherwise the click checks the
 * local favorites, builds the common params plus id and un, and encrypts them as JSON. It posts
 * the result to /api/short/favor and hands the reply to a CommentDialog callback along with the
 * current favored state and the icon.
 */
package app.vod.list;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.ui.activity.CupPhoneLoginActivity;
import app.callback.MainViewModel;
import helper.AccountManager;
import helper.CryptoUtils;
import config.ApiConfig;
import app.data.DownloadManager;
import state.LoginState;
import request.PostRequest;

import java.util.HashMap;

public final class VodFavorClickListener implements View.OnClickListener {

    public final VideoPlayController owner;
    public final ShortVodListBean.ShortVod shortVod;
    public final ShortVodViewHolder holder;

    public VodFavorClickListener(VideoPlayController owner, ShortVodListBean.ShortVod shortVod, ShortVodViewHolder holder) {
        this.owner = owner;
        this.shortVod = shortVod;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (com.bumptech.glide.c_2.f()) {
            ShortVodListBean.ShortVod vod = shortVod;
            ImageView likeIcon = holder.likeIcon;
            try {
                App context = App.instance;
                if (LoginState.isGuest()) {
                    AccountManager.getUserInfo();
                    AccountManager.logout();
                } else {
                    String shortId = vod.getShortId();
                    // True when a local favorite record exists; it decides both the un flag and
                    // the state passed to the callback.
                    boolean fav = DownloadManager.findFavorite(vod) != null;
                    String baseUrl = ApiConfig.getBaseUrl() + "/api/short/favor";
                    HashMap<String, String> params = MainViewModel.commonParams();
                    params.put("id", shortId);
                    // The flag is "0" when the video is already favored and "1" when it is not, so
                    // an unfavored video is sent with un=1.
                    params.put("un", fav ? "0" : "1");
                    String json = new Gson().toJson(params);
                    // The whole map is encrypted as one JSON string and sent as the single form
                    // field data.
                    String encrypted = CryptoUtils.encrypt(json);
                    new PostRequest(baseUrl).params("data", encrypted).execute(new CommentDialog(fav, vod, likeIcon));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((BaseActivity) owner.context).startActivity(CupPhoneLoginActivity.class);
        }
    }
}
