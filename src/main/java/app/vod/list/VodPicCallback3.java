/*
 * Receives a home video cover download, stores its text on the VodBean as the Base64 picture and
 * shows it through Glide at 120 by 156 dp, converted with the adapter's context. A request error
 * shows the default cover instead.
 */
package app.vod.list;

import android.util.Base64;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.VodListBean;
import com.priletec.shiguang.widget.RoundImageView;

import callback.LoadCallback;
import result.CallbackResult;

import java.io.IOException;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Response;

public final class VodPicCallback3 extends LoadCallback {
    public final HomeMultiAdapter adapter;
    public final VodListBean.VodBean bean;
    public final RoundImageView imageView;

    public VodPicCallback3(HomeMultiAdapter adapter, VodListBean.VodBean bean, RoundImageView imageView) {
        this.adapter = adapter;
        this.bean = bean;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(CallbackResult result) {
        try {
            String bmpBase64 = (String) result.body;
            // Storing first means HomeMultiAdapter's next bind of this bean decodes locally, even
            // if this decode then fails.
            bean.setVodPicBase64(bmpBase64);
            byte[] bmpArray = Base64.decode(bmpBase64, Base64.DEFAULT);
            Glide.with(App.instance).asBitmap().placeholder(R.drawable.img_default_s).centerCrop()
                    .override(AutoSizeUtils.dp2px(adapter.context, 120), AutoSizeUtils.dp2px(adapter.context, 156))
                    .load(bmpArray).into(imageView);
        }
        catch(Throwable e){
            // A bad string or a load failure is printed; the view keeps its current image.
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(CallbackResult result) {
        kotlin.collections.h_2.g(result.exception);
        imageView.setImageResource(R.drawable.img_default_s);
    }

    @Override
    public final String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
