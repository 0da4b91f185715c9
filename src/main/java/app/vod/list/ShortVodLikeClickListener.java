/*
 * Handles a tap on a short video's like button. When c_2.f() returns true it sends an encrypted
 * POST to the short-like API, choosing like or unlike from whether the video is stored as a
 * favourite, and hands the reply to ShortLikeCallback with the count and icon views to update.
 * When it returns false the owner's activity opens CupPhoneLoginActivity instead.
 */
package app.vod.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import request.PostRequest;
import state.LoginState;

import java.util.HashMap;

public final class ShortVodLikeClickListener implements View.OnClickListener {
    public final VideoPlayController owner;
    public final ShortVodListBean.ShortVod shortVod;
    public final ShortVodViewHolder holder;

    public ShortVodLikeClickListener(VideoPlayController owner, ShortVodListBean.ShortVod shortVod, ShortVodViewHolder holder) {
        this.owner = owner;
        this.shortVod = shortVod;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        boolean isLogin = com.bumptech.glide.c_2.f();
        if(isLogin){

            ShortVodListBean.ShortVod vod = shortVod;
            ShortVodViewHolder h = holder;
            TextView tv_like_count = h.tvLikeCount;
            ImageView iv_like_icon = h.ivLikeIcon;

            try{
                App app = App.instance;
                // A blocked state goes to AccountManager.handleBlocked and no request is sent.
                if(LoginState.isBlocked()){
                    AccountManager.getInstance();
                    AccountManager.handleBlocked();
                }else{

                    String shortId = vod.getShortId();
                    String shortUp = vod.getShortUp();
                    Gson gson = new Gson();
                    // A video found by DownloadManager.findShortFavorite is treated as liked, so
                    // this tap sends "un" as "0"; otherwise it sends "1".
                    boolean isDislike = DownloadManager.findShortFavorite(vod) != null;

                    String url = ApiConfig.getBaseUrl()+"/api/short/like";
                    HashMap params = MainViewModel.commonParams();
                    params.put("id", shortId);
                    params.put("un", isDislike?"0":"1");

                    // The common parameters plus id and un are serialised to JSON, then encrypted,
                    // and the result travels as the single form field "data".
                    String data = gson.toJson(params);

                    data = CryptoUtils.encrypt(data);

                    PostRequest r = new PostRequest(url);
                    r.params("data", data, new boolean[0]);

                    r.execute(new ShortLikeCallback(shortUp, isDislike, vod, tv_like_count, iv_like_icon));
                }
            }catch(Exception e){
                // Any exception from building or sending the request is printed and the tap has no
                // further effect.
                e.printStackTrace();
            }

        }else{
            VideoPlayController host = owner;
            ((BaseActivity)host.activity).startActivity(CupPhoneLoginActivity.class);
        }

    }

}
