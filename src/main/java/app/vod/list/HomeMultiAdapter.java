/*
 * Feeds a home list with two row kinds: type 1 shows an ad banner and type 2 shows a video card,
 * both read from the same VodListBean.VodBean item. For a banner row, convert clears banner views
 * left in the container, builds a picture list from the first local ad, sizes a new Banner to the
 * ad's ratio and attaches click and page listeners. For a video card it fills name, score and a
 * hot badge, then loads the cover from Base64 bytes or by a tagged GET whose VodPicCallback3
 * decodes the reply.
 */
package app.vod.list;

import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;

import cc.vod.film.R;

import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.bean.BannerAdv;
import com.priletec.shiguang.bean.VodListBean;
import com.priletec.shiguang.widget.RoundImageView;
import com.youth.banner.Banner;

import adapter.BaseMultiItemAdapter;
import adapter.BaseViewHolder;
import app.openid.BannerTracker;
import app.media.BannerClickListener;
import logging.LogUtils;
import request.GetRequest;
import state.LoginState;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class HomeMultiAdapter extends BaseMultiItemAdapter {

    public final ArrayList banners = new ArrayList<>();

    /**
     * Item types 1 and 2 map to the banner and video card layouts; convert's switch has no other
     * case, so an item of any other type is left unbound.
     */
    public HomeMultiAdapter() {
        super(new ArrayList<>(), 0);
        addItemType(1, R.layout.layout_ad_banner_container_topic);
        addItemType(2, R.layout.item_channel_category_vod);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        if(holder == null || obj == null){
            return;
        }
        VodListBean.VodBean bean = (VodListBean.VodBean) obj;

        switch(holder.getItemViewType()){
            // banner ad
            case 1 :

                // Always true here, so auto loop depends only on having more than one picture.
                boolean mCanAutoLoop = true;

                bean.getSDKClasslistBannerAdv1s();
                List<BannerAdv> bannerAdvs1 = bean.getLocalClasslistBannerAdv1s();
                RelativeLayout layoutBannerContainer = (RelativeLayout)holder.getView(R.id.layout_banner_container);
                // Walks children from last to first so removeViewAt(i) never shifts a child still
                // to be visited; each old banner has its loop turned off and is stopped before it
                // is removed.
                for (int i = layoutBannerContainer.getChildCount() - 1; i >= 0; i--) {
                    Banner oldBanner = layoutBannerContainer.getChildAt(i).findViewById(R.id.adv_banner);
                    if (oldBanner != null) {
                        oldBanner.isAutoLoop(false);
                        oldBanner.stop();
                        layoutBannerContainer.removeViewAt(i);
                    }
                }


                if(bannerAdvs1 != null && !bannerAdvs1.isEmpty()){
                    //only show first element.
                    BannerAdv advinfo = bannerAdvs1.get(0);

                    BannerAdv.AdvSize advSize = advinfo.getAdvSize();

                    String advHeight = advSize.getHeight();
                    String advWidth = advSize.getWidth();

                    ArrayList advRealPicList = new ArrayList<>();

                    String advTypeAd = advinfo.getAdvType();
                    String advId = advinfo.getAdvId();

                    // type "4" carries a picture list, type "0" a single picture
                    if(TextUtils.equals("4", advTypeAd)){
                        advRealPicList.addAll(advinfo.getAdvPics());

                    }else if(TextUtils.equals("0", advTypeAd)){
                        String img = advinfo.getAdvImage();
                        String link = advinfo.getAdvLink();
                        AdvPics advPics = new AdvPics();
                        advPics.setLink(link);
                        advPics.setImage(img);

                        advRealPicList.add(advPics);
                    }


                    // An ad of any type other than "4" or "0", or a type "4" ad with no pictures,
                    // leaves the list empty.
                    int realBannerCount = advRealPicList.size();

                    if(realBannerCount == 0){
                        // Returning here leaves the container empty, since old banners were
                        // already removed above.
                        return;
                    }

                    // A new banner view is inflated and added on every bind of this row; earlier ones are removed above.
                    View bannerView = LayoutInflater.from(context).inflate(R.layout.layout_ad_banner_local_container, null);

                    Banner bannerAd = bannerView.findViewById(R.id.adv_banner);

                    int round = 0;
                    ViewGroup.LayoutParams layoutParams = bannerAd.getLayoutParams();

                    int fullWidth = kotlin.text.d_2.e(context);
                    int screenWidth = fullWidth - AutoSizeUtils.dp2px(context, 32);

                    int setHeight;
                    int iAdvHeight = org.slf4j.helpers.CommonUtils.toInt(advHeight);
                    int iAdvWidth = org.slf4j.helpers.CommonUtils.toInt(advWidth);
                    // Height keeps the ad's ratio at the computed width, multiplying before
                    // dividing to keep integer precision: an ad of 300 by 750 at width 1000 gives
                    // 300*1000/750 = 400. With no positive ad width the 240:1036 ratio applies, so
                    // width 1036 gives 240.
                    if(iAdvWidth <= 0){
                        setHeight = screenWidth*240/1036;
                    }else{
                        setHeight = iAdvHeight*screenWidth/iAdvWidth;
                    }

                    layoutParams.height = setHeight;
                    layoutParams.width = screenWidth;
                    bannerAd.setLayoutParams(layoutParams);

                    BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(advRealPicList, round);
                    bannerAd.setAdapter(bannerImageAdapter);

                    bannerAd.addPageTransformer(new CompositePageTransformer());

                    bannerAd.setScrollTime(300);
                    bannerAd.setLoopTime(5000L);
                    // The context must be a LifecycleOwner or this cast throws ClassCastException.
                    bannerAd.addBannerLifecycleObserver( (LifecycleOwner) context);
                    // Auto loop and swiping are on only for two or more pictures; a single picture
                    // stays fixed.
                    bannerAd.isAutoLoop(mCanAutoLoop && advRealPicList.size() > 1);
                    bannerAd.setUserInputEnabled(advRealPicList.size() > 1);

                    String finalAdvTypeAd = advTypeAd;
                    bannerAd.setOnBannerListener(new BannerClickListener(this, finalAdvTypeAd, advId, 3));
                    // A one-element array is a mutable holder that BannerTracker receives by
                    // reference; it starts true for each new banner.
                    final boolean[] isFirstPage = {true};
                    String finalAdvTypeAd1 = advTypeAd;
                    bannerAd.addOnPageChangeListener(new BannerTracker(this, isFirstPage, advRealPicList, finalAdvTypeAd1, advId, 3));

                    layoutBannerContainer.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // A single type "4" picture triggers c_2.k once per bind with the ad id, that
                    // picture's id and "1"; type "0" ads and multi-picture banners skip this call.
                    if(advRealPicList.size() <= 1){
                        if(TextUtils.equals("4", finalAdvTypeAd1)){
                            String advPicId = ((AdvPics) advRealPicList.get(0)).getId();
                            if(TextUtils.equals("4", finalAdvTypeAd1)){
                                com.bumptech.glide.c_2.k(advId, advPicId, "1");
                            }
                        }
                    }
                }
                break;

            // vod item
            case 2 :
                holder.setText(R.id.tv_vod_name, bean.getVodName());
                holder.setText(R.id.tv_vod_score, bean.getVodScore());

                // The badge shows only when the hot flag is exactly "1"; null or any other value
                // hides it.
                holder.setVisible(R.id.tv_vod_hot, bean.getIsHot()!=null && Objects.equals(bean.getIsHot(), "1"));

                RoundImageView iv_vod_cover = holder.getView(R.id.iv_vod_cover);
                iv_vod_cover.setRadius(16);
                // Resetting to the default first keeps a reused card from showing the previous
                // cover while the new one loads.
                iv_vod_cover.setImageResource(R.drawable.img_default_s);

                String cover = bean.getVodPic();
                String coverBase64 = bean.getVodPicBase64();
                if(!TextUtils.isEmpty(coverBase64)){
                    byte[] coverArray = null;
                    try {
                        coverArray = Base64.decode(coverBase64, Base64.DEFAULT);
                        // The 120 by 156 dp override matches VodPicCallback3, so covers decoded
                        // here and after download are sized alike.
                        Glide.with(App.instance).asBitmap().placeholder(R.drawable.img_default_s).centerCrop()
                                .override(AutoSizeUtils.dp2px(context, 120), AutoSizeUtils.dp2px(context, 156))
                                .load(coverArray).into(iv_vod_cover);
                    } catch (Throwable e) {
                        // A bad Base64 string or a failed load is printed and the card keeps the
                        // default image.
                        e.printStackTrace();
                    }
                }else if(!TextUtils.isEmpty(cover)){
                    cover = cover.trim();
                    if(!LoginState.isBlocked()){
                        // The request is tagged with the row's layout position as text, e.g. "5"
                        // for the sixth row.
                        String TAG = holder.getLayoutPosition() + "";
                        GetRequest r = new GetRequest(cover);
                        r.tag(TAG);
                        // VodPicCallback3 stores the downloaded Base64 on the bean, so the next
                        // bind of the same bean takes the Base64 branch without a request.
                        r.execute(new VodPicCallback3(this, bean, iv_vod_cover));
                    }
                }else{
                    iv_vod_cover.setImageResource(R.drawable.img_default_s);
                }
                break;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast requires the holder to be a BaseViewHolder.
        BaseViewHolder base_holder = (BaseViewHolder)holder;
        super.onViewRecycled(base_holder);
        int position = base_holder.getLayoutPosition();
        // Only the recycled row's layout position is logged; nothing else is done here after the
        // base call.
        LogUtils.instance.log(position+"");
    }
}
