/*
 * Shows an image that arrives as a base64 string. readBody returns the whole response body as a
 * string. onSuccess takes result.body as that string, stores it on the data object, decodes it to
 * bytes and has Glide load a centre-cropped bitmap into the view that kind selects. onFailure
 * hands result.exception to h_2.g and puts a default drawable in the same view. data and target
 * are untyped, so kind must agree with both or the casts throw.
 */
package app.ui.listener;

import android.util.Base64;

import androidx.lifecycle.Observer;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.HotSearchTopicBean;
import com.priletec.shiguang.bean.SlideshowBean;
import com.priletec.shiguang.bean.TopicDetailBean;
import com.priletec.shiguang.bean.VodInfo;
import com.priletec.shiguang.widget.RoundImageView;

import java.io.IOException;

import app.vod.list.BannerViewHolder;
import app.video.DownloadTask;
import result.CallbackResult;
import callback.LoadCallback;
import okhttp3.Response;

/**
 * 图片 base64 加载回调：成功时把 base64 写回数据对象，解码后用 Glide 加载到对应的 ImageView；
 * 失败时显示默认图。kind 决定数据对象与目标视图的类型。
 */
public final class ImageLoadCallback extends LoadCallback {
    /**
     * Each kind pairs a data type with a target type. 0 is TopicDetailBean with TopicDetailObserver, 1
     * is TopicDetailBean with TopicDetailObserver2, 2 is SlideshowBean with BannerViewHolder, 3 is
     * HotSearchTopicBean with RoundImageView, 4 is DownloadTask with RoundImageView, and any other
     * value is VodInfo with RoundImageView.
     */
    public final int kind;
    /**
     * View side of the pair, cast in each branch to the type kind names. For kinds 0 and 1 the
     * image goes into ivTopicCover of the observer's activity, not into the observer itself.
     */
    public final Object target;
    /**
     * Data side of the pair; onSuccess stores the received base64 string on it before decoding.
     */
    public final Object data;

    /**
     * Takes target before data, the reverse order of the Object-typed constructor below. Either
     * constructor accepts any kind.
     */
    public ImageLoadCallback(Observer target, TopicDetailBean data, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onSuccess(CallbackResult result) {
        switch (kind) {
            case 0:
                try {
                    // The string is stored before decoding, so a body that Base64.decode rejects
                    // is still kept on the bean. The catch only prints the stack trace and leaves
                    // the view as it was.
                    String base64 = (String) result.body;
                    ((TopicDetailBean) data).setTopicPicBase64(base64);
                    byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                    // The placeholder img_default_h shows until the decoded bitmap is ready.
                    Glide.with(App.instance)
                            .asBitmap()
                            .placeholder(R.drawable.img_default_h)
                            .centerCrop()
                            .load(bytes)
                            .into(((TopicDetailObserver) target).activity.ivTopicCover);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case 1:
                try {
                    String base64X = (String) result.body;
                    ((TopicDetailBean) data).setTopicPicBase64(base64X);
                    byte[] bytesX = Base64.decode(base64X, Base64.DEFAULT);
                    Glide.with(App.instance)
                            .asBitmap()
                            .placeholder(R.drawable.img_default_h)
                            .centerCrop()
                            .load(bytesX)
                            .into(((TopicDetailObserver2) target).activity.ivTopicCover);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            // Same steps as kind 0, but the string goes to SlideshowBean.setPicBase64 and the
            // bitmap goes to the holder's cover view.
            case 2:
                try {
                    String base64X = (String) result.body;
                    ((SlideshowBean) data).setPicBase64(base64X);
                    byte[] bytesX = Base64.decode(base64X, Base64.DEFAULT);
                    Glide.with(App.instance)
                            .asBitmap()
                            .placeholder(R.drawable.img_default_h)
                            .centerCrop()
                            .load(bytesX)
                            .into(((BannerViewHolder) target).cover);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            // Kind 3 alone uses img_default_s, both as the placeholder here and as the drawable
            // onFailure sets.
            case 3:
                try {
                    String base64X = (String) result.body;
                    ((HotSearchTopicBean) data).setTopicPicBase64(base64X);
                    byte[] bytesX = Base64.decode(base64X, Base64.DEFAULT);
                    Glide.with(App.instance)
                            .asBitmap()
                            .placeholder(R.drawable.img_default_s)
                            .centerCrop()
                            .load(bytesX)
                            .into((RoundImageView) target);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            // Kind 4 and the default kind assign public fields (picBase64, vodPicBase64) instead
            // of calling setters.
            case 4:
                try {
                    String base64X = (String) result.body;
                    ((DownloadTask) data).picBase64 = base64X;
                    byte[] bytesX = Base64.decode(base64X, Base64.DEFAULT);
                    Glide.with(App.instance)
                            .asBitmap()
                            .placeholder(R.drawable.img_default_h)
                            .centerCrop()
                            .load(bytesX)
                            .into((RoundImageView) target);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            default:
                try {
                    String base64X = (String) result.body;
                    ((VodInfo) data).vodPicBase64 = base64X;
                    byte[] bytesX = Base64.decode(base64X, Base64.DEFAULT);
                    Glide.with(App.instance)
                            .asBitmap()
                            .placeholder(R.drawable.img_default_h)
                            .centerCrop()
                            .load(bytesX)
                            .into((RoundImageView) target);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onFailure(CallbackResult result) {
        // Each branch sets the same drawable its success branch uses as placeholder. No try
        // surrounds these casts, so a mismatched target type throws from here.
        switch (kind) {
            case 0:
                kotlin.collections.h_2.g(result.exception);
                ((TopicDetailObserver) target).activity.ivTopicCover.setImageResource(R.drawable.img_default_h);
                break;
            case 1:
                kotlin.collections.h_2.g(result.exception);
                ((TopicDetailObserver2) target).activity.ivTopicCover.setImageResource(R.drawable.img_default_h);
                break;
            case 2:
                kotlin.collections.h_2.g(result.exception);
                ((BannerViewHolder) target).cover.setImageResource(R.drawable.img_default_h);
                break;
            case 3:
                kotlin.collections.h_2.g(result.exception);
                ((RoundImageView) target).setImageResource(R.drawable.img_default_s);
                break;
            case 4:
                kotlin.collections.h_2.g(result.exception);
                ((RoundImageView) target).setImageResource(R.drawable.img_default_h);
                break;
            default:
                kotlin.collections.h_2.g(result.exception);
                ((RoundImageView) target).setImageResource(R.drawable.img_default_h);
                break;
        }
    }

    // 各分支相同：读取响应体字符串
    @Override
    public final String readBody(Response response) throws IOException {
        // Reads the entire body into memory as one string. onSuccess casts result.body to String,
        // which matches the type returned here.
        switch (kind) {
            case 0: return response.body().string();
            case 1: return response.body().string();
            case 2: return response.body().string();
            case 3: return response.body().string();
            case 4: return response.body().string();
            default: return response.body().string();
        }
    }

    /**
     * Takes data first. kind must match the runtime types of both arguments as listed on kind.
     */
    public ImageLoadCallback(Object data, Object target, int kind) {
        super();
        this.kind = kind;
        this.data = data;
        this.target = target;
    }
}
