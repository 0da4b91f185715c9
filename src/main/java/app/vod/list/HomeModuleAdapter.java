/*
 * Binds the home page modules, one TopicIndexListBean.Index per row, in a multi-type list whose
 * view type picks one of seven layouts. Type 1 holds an ad banner and types 2 to 7 each show a
 * topic. Type 2 shows one topic cover and its first video, taking images from Base64 fields
 * through Glide or fetching them with GetRequest. Types 3 to 7 place a nested RecyclerView with
 * its own adapter and layout manager inside the row. The click and banner listeners receive this
 * adapter as an argument.
 */
package app.vod.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;

import cc.vod.film.R;

import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.bean.BannerAdv;
import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.widget.RoundImageView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;
import adapter.MultiItemAdapter;
import app.openid.BannerTracker;
import state.LoginState;
import app.media.HistoryDao;
import request.GetRequest;
import me.jessyan.autosize.utils.AutoSizeUtils;

public final class HomeModuleAdapter extends MultiItemAdapter {

    public final ArrayList reportedAds = new ArrayList();

    /**
     * Each number registered here is a case in convert, so a new module style needs both an
     * addItemType call and a matching case.
     */
    public HomeModuleAdapter() {
        super(new ArrayList<>(), 0);
        addItemType(1, R.layout.layout_ad_banner_container);
        addItemType(2, R.layout.layout_home_module_style_1);
        addItemType(3, R.layout.layout_home_module_style_2);
        addItemType(4, R.layout.layout_home_module_style_3);
        addItemType(5, R.layout.layout_home_module_style_4);
        addItemType(6, R.layout.layout_home_module_style_5);
        addItemType(7, R.layout.layout_home_module_style_6);
    }

    /**
     * Builds an explicit Intent for cls from the adapter's context, copies the bundle's extras
     * into it and starts it.
     */
    public final void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public final void onHolderAttached(BaseViewHolder baseViewHolder) {
        super.onHolderAttached(baseViewHolder);
        baseViewHolder.getItemViewType();
    }

    /**
     * Routes the RecyclerView attach callback through onHolderAttached, which takes a
     * BaseViewHolder.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        onHolderAttached((BaseViewHolder) viewHolder);
    }

    /**
     * The cast requires every holder this adapter creates to be a BaseViewHolder.
     */
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        super.onViewDetachedFromWindow(baseViewHolder);
        baseViewHolder.getItemViewType();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled((BaseViewHolder) viewHolder);
    }

    /**
     * Does nothing for a null holder or item. Otherwise the holder's view type chooses which
     * layout's views are filled, and each case returns when it is done.
     */
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        TopicIndexListBean.Index index = (TopicIndexListBean.Index) item;
        if (baseViewHolder != null && index != null) {
            switch (baseViewHolder.getItemViewType()) {
                case 1: {
                    index.getSDKBannerAdv1s();
                    // Only the first entry of the local banner list is shown; a null or empty list
                    // leaves the container empty once the old banner is removed.
                    List<BannerAdv> localBannerAdv1s = index.getLocalBannerAdv1s();
                    RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.layout_banner_container);
                    int layoutPosition = baseViewHolder.getLayoutPosition();
                    // The banner view from the previous bind is kept as a tag on the container
                    // under R.id.adv_banner, so a recycled holder can stop it and take it out
                    // before a new one is added.
                    Object oldBanner = relativeLayout.getTag(R.id.adv_banner);
                    if (oldBanner instanceof View) {
                        ((Banner) ((View) oldBanner).findViewById(R.id.adv_banner)).destroy();
                        relativeLayout.removeView((View) oldBanner);
                        relativeLayout.setTag(R.id.adv_banner, null);
                    }
                    if (localBannerAdv1s != null && localBannerAdv1s.size() != 0) {
                        BannerAdv bannerAdv = localBannerAdv1s.get(0);
                        BannerAdv.AdvSize advSize = bannerAdv.getAdvSize();
                        String height = advSize.getHeight();
                        String width = advSize.getWidth();
                        ArrayList arrayList = new ArrayList();
                        String advType = bannerAdv.getAdvType();
                        String advId = bannerAdv.getAdvId();
                        // Type "4" uses all of the ad's pictures and type "0" wraps its single
                        // image and link in one AdvPics. Any other type leaves the list empty, so
                        // no banner is built.
                        if (TextUtils.equals("4", advType)) {
                            arrayList.addAll(bannerAdv.getAdvPics());
                        } else if (TextUtils.equals("0", advType)) {
                            String advImage = bannerAdv.getAdvImage();
                            String advLink = bannerAdv.getAdvLink();
                            AdvPics advPics = new AdvPics();
                            advPics.setLink(advLink);
                            advPics.setImage(advImage);
                            arrayList.add(advPics);
                        }
                        if (arrayList.size() != 0) {
                            // A new banner view is inflated and added to the container on every
                            // bind. The banner from an earlier bind is removed first.
                            View adBanner = LayoutInflater.from(context).inflate(R.layout.layout_ad_banner_local_container, null);
                            // The layout params come from the inflated banner and are resized
                            // before it is added to the container.
                            Banner banner = (Banner) adBanner.findViewById(R.id.adv_banner);
                            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                            // bannerWidth is d_2.e(context) less 32dp; for example, if that gives
                            // 1080 and 32dp is 84 px, the width is 996.
                            int bannerWidth = kotlin.text.d_2.e(context) - AutoSizeUtils.dp2px(context, 32.0f);
                            int advHeight = org.slf4j.helpers.CommonUtils.toInt(height);
                            int advWidth = org.slf4j.helpers.CommonUtils.toInt(width);
                            // 没有有效的广告尺寸时按默认比例计算高度
                            if (advWidth <= 0) {
                                layoutParams.height = (bannerWidth * 240) / 1036;
                            } else {
                                // The height keeps the ad's own aspect ratio; a 690 × 300 ad at
                                // width 996 gives 300 × 996 / 690 = 433 in integer division.
                                layoutParams.height = (advHeight * bannerWidth) / advWidth;
                            }
                            layoutParams.width = bannerWidth;
                            banner.setLayoutParams(layoutParams);
                            banner.setAdapter(new BannerImageAdapter(arrayList, 0));
                            banner.addPageTransformer(new CompositePageTransformer());
                            banner.setScrollTime(300);
                            banner.setLoopTime(5000L);
                            // The cast requires the adapter's context to be a LifecycleOwner,
                            // which the banner then observes.
                            banner.addBannerLifecycleObserver((LifecycleOwner) context);
                            // Auto scrolling runs only with more than one picture and only for the
                            // row at layout position 0; swiping is likewise enabled only with more
                            // than one picture.
                            banner.isAutoLoop(arrayList.size() > 1 && layoutPosition == 0);
                            banner.setUserInputEnabled(arrayList.size() > 1);
                            // The click and page change listeners both receive the ad type and ad
                            // id; BannerTracker also gets the picture list.
                            banner.setOnBannerListener(new HistoryDao(advType, advId, this));
                            banner.addOnPageChangeListener(new BannerTracker(this, new boolean[]{true}, arrayList, advType, advId, 6));
                            relativeLayout.addView(adBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            // Stored so the next bind of this holder finds this banner and removes
                            // it.
                            relativeLayout.setTag(R.id.adv_banner, adBanner);
                            // Together with the non-empty check above, this holds only for exactly
                            // one type-4 picture; c_2.k then receives the ad id, that picture's id
                            // and "1".
                            if (arrayList.size() <= 1 && TextUtils.equals("4", advType)) {
                                AdvPics firstPic = (AdvPics) arrayList.get(0);
                                String id = firstPic.getId();
                                if (TextUtils.equals("4", advType)) {
                                    com.bumptech.glide.c_2.k(advId, id, "1");
                                }
                            }
                        }
                    }
                    return;
                }
                case 2: {
                    TextView moduleNameView = (TextView) baseViewHolder.getView(R.id.tv_module_name);
                    View moreView = (TextView) baseViewHolder.getView(R.id.tv_module_more);
                    View vodInfoView = (LinearLayout) baseViewHolder.getView(R.id.layout_vod_info_container);
                    RoundImageView topicCoverView = (RoundImageView) baseViewHolder.getView(R.id.iv_topic_cover);
                    topicCoverView.setRadius(16);
                    RoundImageView vodCoverView = (RoundImageView) baseViewHolder.getView(R.id.iv_vod_cover);
                    vodCoverView.setRadius(16);
                    TextView vodNameView = (TextView) baseViewHolder.getView(R.id.tv_vod_name);
                    TextView vodMarkView = (TextView) baseViewHolder.getView(R.id.tv_vod_mark);
                    TextView vodScoreView = (TextView) baseViewHolder.getView(R.id.tv_vod_score);
                    // Both covers are reset to the default images first, so a recycled row does
                    // not show the previous topic's pictures while new ones load.
                    topicCoverView.setImageResource(R.drawable.img_default_h);
                    vodCoverView.setImageResource(R.drawable.img_default_s);
                    moduleNameView.setText(index.getTopicName());
                    List<TopicIndexListBean.Index.Vod> vodList = index.getVodList();
                    String topicPic = index.getTopicPic();
                    String topicPicBase64 = index.getTopicPicBase64();
                    // The topic cover comes from the Base64 bytes loaded through Glide if present.
                    // Otherwise topicPic or the first video's picture is fetched over the network,
                    // and with neither the default image is shown.
                    if (!TextUtils.isEmpty(topicPicBase64)) {
                        try {
                            com.bumptech.glide.Glide.with(App.d).asBitmap().placeholder(R.drawable.img_default_h).centerCrop().load(Base64.decode(topicPicBase64, Base64.DEFAULT)).into(topicCoverView);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 专题没有封面时使用第一部影片的封面
                        if (TextUtils.isEmpty(topicPic) && vodList != null && !vodList.isEmpty()) {
                            topicPic = vodList.get(0).getVodPic();
                        }
                        if (!TextUtils.isEmpty(topicPic)) {
                            // The URL is trimmed of surrounding whitespace before the request, and
                            // TopicPicCallback2 receives the index and the view to fill.
                            String topicPicUrl = topicPic.trim();
                            App app = App.d;
                            // When logged out, the picture is not requested and the default image
                            // stays.
                            if (!LoginState.isLoggedOut()) {
                                new GetRequest(topicPicUrl).execute(new TopicPicCallback2(index, topicCoverView));
                            }
                        } else {
                            topicCoverView.setImageResource(R.drawable.img_default_h);
                        }
                    }
                    // Only the first video of the list is shown, and its cover follows the same
                    // Base64, URL, default order as the topic cover.
                    if (vodList != null && !vodList.isEmpty()) {
                        TopicIndexListBean.Index.Vod vod = vodList.get(0);
                        if (vod != null) {
                            String vodPic = vod.getVodPic();
                            String vodPicBase64 = vod.getVodPicBase64();
                            if (!TextUtils.isEmpty(vodPicBase64)) {
                                try {
                                    com.bumptech.glide.Glide.with(App.d).asBitmap().placeholder(R.drawable.img_default_s).centerCrop().load(Base64.decode(vodPicBase64, Base64.DEFAULT)).into(vodCoverView);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            } else if (!TextUtils.isEmpty(vodPic)) {
                                String vodPicUrl = vodPic.trim();
                                App app = App.d;
                                if (!LoginState.isLoggedOut()) {
                                    // The request is tagged with the row's layout position as a
                                    // string, for example "3" for the fourth row.
                                    new GetRequest(vodPicUrl).tag("" + baseViewHolder.getLayoutPosition())
                                            .execute(new TopicVodPicSquareCallback(vod, vodCoverView));
                                }
                            } else {
                                vodCoverView.setImageResource(R.drawable.img_default_s);
                            }
                            vodNameView.setText(vod.getVodName());
                            vodMarkView.setText(vod.getVodRemarks());
                            vodScoreView.setText("豆瓣：" + vod.getVodScore() + "分");
                        }
                    }
                    // The more link gets the whole index, while the info area gets the video list,
                    // which may be null or empty.
                    moreView.setOnClickListener(new TopicClickListener(this, index));
                    vodInfoView.setOnClickListener(new TopicVodClickListener(this, vodList));
                    return;
                }
                case 3: {
                    TextView moduleNameView = (TextView) baseViewHolder.getView(R.id.tv_module_name);
                    View moreView = (TextView) baseViewHolder.getView(R.id.tv_module_more);
                    RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rvVodList);
                    moduleNameView.setText(index.getTopicName());
                    // Types 3 to 7 each pass the index to their own more-link listener class and
                    // this adapter to their item click listener.
                    moreView.setOnClickListener(new TopicIndexClickListener(this, index));
                    // Each bind creates a new layout manager and a new inner adapter filled with
                    // this index's video list, so nothing from a recycled row's nested list is
                    // reused.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    BaseItemAdapter vodAdapter = new VodStyle2Adapter(new ArrayList(), R.layout.item_home_vod_style2);
                    recyclerView.setAdapter(vodAdapter);
                    vodAdapter.setNewData(index.getVodList());
                    vodAdapter.setOnItemClickListener(new TopicVodItemClickListener(this));
                    return;
                }
                case 4: {
                    TextView moduleNameView = (TextView) baseViewHolder.getView(R.id.tv_module_name);
                    View moreView = (TextView) baseViewHolder.getView(R.id.tv_module_more);
                    RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rvVodList);
                    moduleNameView.setText(index.getTopicName());
                    moreView.setOnClickListener(new TopicModuleClickListener(this, index));
                    // A GridLayoutManager with 3 spans and orientation 0 (horizontal) lays the
                    // videos out in three rows that scroll sideways; for example, 7 videos fill
                    // three columns.
                    LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
                    layoutManager.setOrientation(0);
                    recyclerView.setLayoutManager(layoutManager);
                    BaseItemAdapter vodAdapter = new VodStyle3Adapter(new ArrayList(), R.layout.item_home_vod_style3);
                    recyclerView.setAdapter(vodAdapter);
                    vodAdapter.setNewData(index.getVodList());
                    vodAdapter.setOnItemClickListener(new Style3ItemClickListener(this));
                    return;
                }
                case 5: {
                    TextView moduleNameView = (TextView) baseViewHolder.getView(R.id.tv_module_name);
                    View moreView = (TextView) baseViewHolder.getView(R.id.tv_module_more);
                    RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rvVodList);
                    moduleNameView.setText(index.getTopicName());
                    moreView.setOnClickListener(new Style4MoreClickListener(this, index));
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    BaseItemAdapter vodAdapter = new VodStyle4Adapter(new ArrayList(), R.layout.item_home_vod_style4);
                    recyclerView.setAdapter(vodAdapter);
                    vodAdapter.setNewData(index.getVodList());
                    vodAdapter.setOnItemClickListener(new Style4ItemClickListener(this));
                    return;
                }
                case 6: {
                    TextView moduleNameView = (TextView) baseViewHolder.getView(R.id.tv_module_name);
                    View moreView = (TextView) baseViewHolder.getView(R.id.tv_module_more);
                    RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rvVodList);
                    moduleNameView.setText(index.getTopicName());
                    moreView.setOnClickListener(new Style5MoreClickListener(this, index));
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    BaseItemAdapter vodAdapter = new TopicVodAdapter2(new ArrayList<>(), R.layout.item_home_vod_style5);
                    recyclerView.setAdapter(vodAdapter);
                    vodAdapter.setNewData(index.getVodList());
                    vodAdapter.setOnItemClickListener(new Style5ItemClickListener(this));
                    return;
                }
                case 7: {
                    TextView moduleNameView = (TextView) baseViewHolder.getView(R.id.tv_module_name);
                    View moreView = (TextView) baseViewHolder.getView(R.id.tv_module_more);
                    RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rvVodList);
                    moduleNameView.setText(index.getTopicName());
                    moreView.setOnClickListener(new Style6MoreClickListener(this, index));
                    recyclerView.setLayoutManager(new V7GridLayoutManager(context, 2));
                    BaseItemAdapter vodAdapter = new TopicVodAltAdapter(new ArrayList<>(), R.layout.item_home_vod_style6);
                    recyclerView.setAdapter(vodAdapter);
                    // 最多显示前 4 部影片
                    if (index.getVodList() == null || index.getVodList().size() <= 4) {
                        // A null list, or one with four or fewer entries, is passed as it is.
                        vodAdapter.setNewData(index.getVodList());
                    } else {
                        // subList gives a view of the first four entries; a list of 7 shows items
                        // 0 to 3 in two rows of two.
                        vodAdapter.setNewData(index.getVodList().subList(0, 4));
                    }
                    vodAdapter.setOnItemClickListener(new Style6ItemClickListener(this));
                    return;
                }
                // Any other view type binds nothing.
                default:
                    return;
            }
        }
    }
}
