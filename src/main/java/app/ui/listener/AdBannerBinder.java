/*
 * Fills an ad dialog's banner view with either a video or an image, then wires up its click and
 * close handlers. A type of "1" means video: the image view is hidden and the video plays from
 * imageUrl. Any other type shows the image, fetched through GetRequest and drawn by
 * AdImageCallback unless LoginState.isBlocked() is true. kind selects DetailClickListener (0) or
 * HomeClickListener (any other value) for clicks and is also passed on to the image callback and
 * the close listener, which receive this binder or the dialog.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cc.vod.film.R;

import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.player.MyVideoView;
import com.priletec.shiguang.widget.ScaleLayout;

import request.GetRequest;

import dialog.AdDialog;

import dialog.AdViewBinder;

import state.LoginState;

public final class AdBannerBinder implements AdViewBinder {

    public final BaseActivity activity;

    /**
     * type decides video versus image; imageUrl serves as the video URL in the first case and as
     * the image URL in the second.
     */
    public final String type, imageUrl, title, subtitle, extra, linkUrl;

    public final int kind;

    public final float scale;

    public AdBannerBinder(BaseActivity activity, String imageUrl, float scale, String type, String linkUrl, String title
            , String subtitle, String extra, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.scale = scale;
        this.type = type;
        this.linkUrl = linkUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
    }

    @Override
    public final void bind(AdDialog holder, View bannerView) {
        ScaleLayout mVideoView = bannerView.findViewById(R.id.layout_video_container);
        ImageView advImage = bannerView.findViewById(R.id.iv_adv);
        ImageView close = bannerView.findViewById(R.id.iv_close);
        MyVideoView videoView = bannerView.findViewById(R.id.mVideoView);
        Log.d("photo", "advImage: " + imageUrl);
        // A scale of zero or less leaves the container's own width-to-height ratio untouched.
        if (scale > 0) {
            mVideoView.setWidthAndHeightScale(scale);
        }
        String type = this.type;
        switch (kind) {
            case 0:
                if (TextUtils.equals("1", type)) {//视频
                    advImage.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    // The click listener gets this binder, so it has access to the ad fields
                    // stored above.
                    videoView.setOnClickListener(new DetailClickListener(this, 0));
                    videoView.setUrl(imageUrl);
                    videoView.setScreenScaleType(3);
                    videoView.start();
                } else {//图片
                    advImage.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    advImage.setOnClickListener(new DetailClickListener(this, 1));
                    Log.d("photo", "advImage: " + imageUrl);
                    // When blocked, the image is not loaded.
                    if (!LoginState.isBlocked()) {
                        // The response body comes back as text, which AdImageCallback decodes as
                        // Base64 before drawing it.
                        GetRequest get = new GetRequest<>(imageUrl);
                        get.execute(new AdImageCallback(advImage, 0));
                    }
                }
                // The close listener also gets the video view in the image case, so it pauses and
                // releases that view even though it was hidden.
                close.setOnClickListener(new AdCloseClickListener(holder, videoView, 0));
                break;
            default:
                if (TextUtils.equals("1", type)) {//视频
                    advImage.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setOnClickListener(new HomeClickListener(this, 0));
                    videoView.setUrl(imageUrl);
                    videoView.setScreenScaleType(3);
                    videoView.start();
                } else {//图片
                    advImage.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    advImage.setOnClickListener(new HomeClickListener(this, 1));
                    Log.d("photo", "advImage: " + imageUrl);
                    if (!LoginState.isBlocked()) {
                        GetRequest imageRequest = new GetRequest<>(imageUrl);
                        imageRequest.execute(new AdImageCallback(advImage, 1));
                    }
                }
                close.setOnClickListener(new AdCloseClickListener(holder, videoView, 1));
                break;

        }
    }
}
