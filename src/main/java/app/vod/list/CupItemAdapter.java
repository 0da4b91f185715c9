/*
 * One adapter serves many list screens, and the viewType given to the constructor fixes which
 * screen it is. The constructor uses viewType twice: layoutFor picks the row layout, and the value
 * decides whether the base adapter starts with an empty list. bindView later switches on the same
 * stored value to cast each item to the matching bean and fill that layout's views. Types 9 and 12
 * share both a layout and a binding path. Type 0 and any value outside 1 to 14 use the title
 * layout.
 */
package app.vod.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.vod.film.R;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.bean.AvatarBean;
import com.priletec.shiguang.bean.BaseGameBean;
import com.priletec.shiguang.bean.GameRechargeAmountBean;
import com.priletec.shiguang.bean.GameRechargeOrderBean;
import com.priletec.shiguang.bean.GameWithdrawOrderBean;
import com.priletec.shiguang.bean.TaskListBean;
import com.priletec.shiguang.bean.Video;
import com.priletec.shiguang.bean.VodSettingsBean;
import com.priletec.shiguang.widget.RoundImageView;

import adapter.BaseItemAdapter;
import adapter.BaseViewHolder;

import java.util.ArrayList;

import org.fourthline.cling.model.meta.Device;
import org.slf4j.helpers.CommonUtils;
import app.util3.DateUtils;

public final class CupItemAdapter extends BaseItemAdapter {
    /**
     * Fixed at construction and read by bindView for every row, so one instance only ever shows a
     * single kind of item.
     */
    public final int viewType;

    public CupItemAdapter(int viewType) {
        // Values 1 to 14 start the base adapter with a fresh empty list, while any other value,
        // including 0, passes null. The layout comes from the static layoutFor because instance
        // members cannot be used in the arguments to super.
        super(viewType >= 1 && viewType <= 14 ? new ArrayList<>() : null, layoutFor(viewType));
        this.viewType = viewType;
    }

    /**
     * Maps a view type to its row layout: 9 and 12 both use the game layout, and 0 or any number
     * not listed falls to the default title layout.
     */
    private static int layoutFor(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.item_cup_avatar_list;
            case 2:
                return R.layout.item_cup_recharge_list;
            case 3:
                return R.layout.item_cup_search_history;
            case 4:
                return R.layout.item_cup_series;
            case 5:
                return R.layout.item_cup_series_all;
            case 6:
                return R.layout.item_cup_series_download;
            case 7:
                return R.layout.item_cup_series_short_all;
            case 8:
                return R.layout.item_cup_task;
            case 9:
            case 12:
                return R.layout.item_game;
            case 10:
                return R.layout.item_cup_game_recharge_order_list;
            case 11:
                return R.layout.item_cup_game_withdrawal_order_list;
            case 13:
                return R.layout.item_vod_class_flag;
            case 14:
                return R.layout.item_vod_settings;
            default:
                return R.layout.item_title;
        }
    }

    @Override
    public final void bindView(BaseViewHolder holder, Object data) {
        // Java matches cases by value, not by their order in the source, so cases 2 and 1, written
        // after default, are still reached for their own types. Default itself handles 14 and
        // every value with no case of its own.
        switch (viewType) {
            case 0: {
                // Type 0 items are cling Device objects, and only the friendly name from their
                // details is shown.
                Device device = (Device) data;
                holder.setText(R.id.title, device.getDetails().getFriendlyName());
                break;
            }

            // Types 3 and 13 bind a plain String straight into the same text view id, though their
            // layouts differ.
            case 3: {
                holder.setText(R.id.tv_vod_class, (String) data);
                break;
            }

            case 4: {
                Video item = (Video) data;
                // Types 4 to 9 and 12 skip binding entirely when the holder or the item is null;
                // the other types have no such check.
                if (holder != null && item != null) {
                    TextView tvSeries = holder.getView(R.id.tvSeries);
                    ImageView ivVideoD = holder.getView(R.id.iv_video_d);

                    // Both branches set the background, text colour and indicator visibility, so a
                    // reused row does not keep the previous item's highlight. Only the selected
                    // episode gets the EEDE4D text colour and the playing GIF loaded into the
                    // indicator.
                    if (item.selected) {
                        tvSeries.setBackgroundResource(R.drawable.shape_cup_series_selected);
                        tvSeries.setTextColor(ContextCompat.getColor(this.context, R.color.color_EEDE4D));
                        ivVideoD.setVisibility(View.VISIBLE);
                        // The GIF request goes through this.context, unlike the game covers below,
                        // which load through App.instance.
                        RequestManager requestManager = Glide.with(this.context);
                        requestManager.asGif()
                                .load(R.raw.video_playing).into(ivVideoD);
                    } else {
                        tvSeries.setBackgroundResource(R.drawable.shape_cup_series_normal);
                        tvSeries.setTextColor(ContextCompat.getColor(this.context, R.color.color_FFFFFF));
                        ivVideoD.setVisibility(View.GONE);
                    }

                    holder.setText(R.id.tvSeries, item.getName());
                }
                return;
            }
            case 5: {
                Video item = (Video) data;
                if (holder != null && item != null) {
                    TextView tvSeries = holder.getView(R.id.tvSeries);
                    ImageView ivVideoD = holder.getView(R.id.iv_video_d);
                    // Types 5 and 7 repeat type 4's selection styling, except that they leave the
                    // text colour alone and load no GIF into the indicator.
                    if (item.selected) {
                        tvSeries.setBackgroundResource(R.drawable.shape_cup_series_selected);
                        ivVideoD.setVisibility(View.VISIBLE);
                    } else {
                        tvSeries.setBackgroundResource(R.drawable.shape_cup_series_normal);
                        ivVideoD.setVisibility(View.GONE);
                    }

                    holder.setText(R.id.tvSeries, item.getName());
                }
                return;
            }
            case 6: {
                Video item = (Video) data;
                if (holder != null && item != null) {
                    RelativeLayout layoutContainer = holder.getView(R.id.layout_container);
                    ImageView ivStatus = holder.getView(R.id.iv_status);
                    ImageView ivVideoD = holder.getView(R.id.iv_video_d);
                    // In the download list the whole container carries the playing highlight, not
                    // the text. A second, independent flag, downloadSelected, picks the checked or
                    // unchecked box, so an episode can be playing and ticked at the same time.
                    if (item.selected) {
                        layoutContainer.setBackgroundResource(R.drawable.shape_cup_series_selected);
                        ivVideoD.setVisibility(View.VISIBLE);
                    } else {
                        layoutContainer.setBackgroundResource(R.drawable.shape_cup_series_normal);
                        ivVideoD.setVisibility(View.GONE);
                    }

                    if (item.downloadSelected) {
                        ivStatus.setBackgroundResource(R.drawable.bg_check_box_download_y);
                    } else {
                        ivStatus.setBackgroundResource(R.drawable.bg_check_box_download_n);
                    }

                    holder.setText(R.id.tvSeries, item.getName());
                }
                return;
            }
            case 7: {
                Video item = (Video) data;
                if (holder != null && item != null) {
                    TextView tvSeries = holder.getView(R.id.tvSeries);
                    ImageView ivVideoD = holder.getView(R.id.iv_video_d);
                    if (item.selected) {
                        tvSeries.setBackgroundResource(R.drawable.shape_cup_series_selected);
                        ivVideoD.setVisibility(View.VISIBLE);
                    } else {
                        tvSeries.setBackgroundResource(R.drawable.shape_cup_series_normal);
                        ivVideoD.setVisibility(View.GONE);
                    }

                    holder.setText(R.id.tvSeries, item.getName());
                }
                return;
            }
            case 8: {
                TaskListBean bean = (TaskListBean) data;
                if (holder != null && bean != null) {
                    // Progress text is finished over total in brackets, e.g. 3 done of 5 gives
                    // (3/5).
                    String pro = "(" + bean.getTaskFinishNum() + "/" + bean.getTaskNum() + ")";
                    // A task counts as finished only when its finish value converts to 1, and that
                    // one flag drives both the button label and its background.
                    boolean isFinished = CommonUtils.toInt(bean.getTaskFinish()) == 1;
                    holder.setText(R.id.tv_task_title, bean.getTaskName());
                    holder.setText(R.id.tv_task_progress, pro);
                    holder.setText(R.id.tv_task_btn, isFinished ? "已完成" : "去完成");
                    holder.setBackgroundRes(R.id.tv_task_btn,
                            isFinished ? R.drawable.shape_bg_task_btn_finished : R.drawable.shape_bg_task_btn);
                    // The button id is registered through the holder's addOnClickListener on every
                    // bind, whatever the finished state.
                    holder.addOnClickListener(R.id.tv_task_btn);
                    int res;
                    // Task ids 1 to 5 each have their own icon; any other converted id gets the
                    // generic task icon.
                    switch (CommonUtils.toInt(bean.getTaskId())) {
                        case 1:
                            res = R.drawable.icon_task_i_1;
                            break;
                        case 2:
                            res = R.drawable.icon_task_i_2;
                            break;
                        case 3:
                            res = R.drawable.icon_task_i_3;
                            break;
                        case 4:
                            res = R.drawable.icon_task_i_4;
                            break;
                        case 5:
                            res = R.drawable.icon_task_i_5;
                            break;
                        default:
                            res = R.drawable.icon_task;
                    }

                    ImageView ivTask = holder.getView(R.id.iv_task);
                    ivTask.setImageResource(res);
                }
                return;
            }
            case 9:
            case 12: {
                BaseGameBean bean = (BaseGameBean) data;
                if (holder != null && bean != null) {
                    RoundImageView ivGameCover = holder.getView(R.id.iv_game_cover);
                    ivGameCover.setRadius(16);
                    TextView tvGameName = holder.getView(R.id.tv_game_name);
                    String gamePic = bean.getGamePic();
                    String gameName = bean.getGameName();
                    // With a non-empty picture URL, Glide loads it with the default image as
                    // placeholder. With a null or empty URL no request is made and the default
                    // image is set directly, so the row still shows it.
                    if (!TextUtils.isEmpty(gamePic)) {
                        RequestManager requestManager = Glide.with(App.instance);
                        requestManager.asDrawable()
                                .load(gamePic)
                                .placeholder(R.drawable.img_default_h).into(ivGameCover);
                    } else {
                        ivGameCover.setImageResource(R.drawable.img_default_h);
                    }

                    tvGameName.setText(gameName);
                }
                return;
            }
            case 10: {
                GameRechargeOrderBean bean = (GameRechargeOrderBean) data;
                TextView tvOrderTime = holder.getView(R.id.tv_order_time);
                TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
                TextView tvOrderPayType = holder.getView(R.id.tv_order_pay_type);
                TextView tvOrderNo = holder.getView(R.id.tv_order_no);
                TextView tvOrderAmount = holder.getView(R.id.tv_order_amount);
                String orderAddtime = bean.getOrderAddtime();
                String orderStatus = bean.getOrderStatus();
                String orderPayType = bean.getOrderPayType();
                String orderNo = bean.getOrderNo();
                String orderAmount = bean.getOrderAmount();
                String text = "";
                // Status codes 0, 1 and 2 map to pending, success and failure labels. The three
                // checks are independent, but the codes are distinct, so at most one matches; any
                // other or null status leaves the label empty.
                if (TextUtils.equals("0", orderStatus)) {
                    text = "待处理";
                }

                if (TextUtils.equals("1", orderStatus)) {
                    text = "充值成功";
                }

                if (TextUtils.equals("2", orderStatus)) {
                    text = "充值失败";
                }

                // The stored add time is converted to a long and multiplied by 1000L before
                // formatting, e.g. 1700000000 becomes 1700000000000. The product is computed in
                // long arithmetic, so it does not wrap as an int would.
                orderAddtime = DateUtils.formatDateTime(CommonUtils.toLong(orderAddtime) * 1000L);
                tvOrderTime.setText("充值时间：" + orderAddtime);
                tvOrderStatus.setText(text);
                // Pay type "1" picks the first payment label; every other value, null included,
                // gets the second.
                tvOrderPayType.setText("充值方式：" + (TextUtils.equals(orderPayType, "1") ? "支付宝" : "微信"));
                tvOrderNo.setText("订单编号：" + orderNo);
                tvOrderAmount.setText(orderAmount);
                return;
            }
            case 11: {
                GameWithdrawOrderBean bean = (GameWithdrawOrderBean) data;
                TextView tvOrderTime = holder.getView(R.id.tv_order_time);
                TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
                TextView tvOrderPayType = holder.getView(R.id.tv_order_pay_type);
                TextView tvOrderNo = holder.getView(R.id.tv_order_no);
                TextView tvOrderAmount = holder.getView(R.id.tv_order_amount);
                String orderAddtime = bean.getOrderAddtime();
                String orderStatus = bean.getOrderStatus();
                String orderNo = bean.getOrderNo();
                String orderAmount = bean.getOrderAmount();
                String text = "";
                // Withdrawal orders use the same 0, 1, 2 status scheme and time conversion as
                // recharge orders, each with its own labels.
                if (TextUtils.equals("0", orderStatus)) {
                    text = "出款中";
                }

                if (TextUtils.equals("1", orderStatus)) {
                    text = "提现成功";
                }

                if (TextUtils.equals("2", orderStatus)) {
                    text = "提现失败";
                }

                orderAddtime = DateUtils.formatDateTime(CommonUtils.toLong(orderAddtime) * 1000L);
                tvOrderTime.setText("提现时间：" + orderAddtime);
                tvOrderStatus.setText(text);
                tvOrderNo.setText("订单编号：" + orderNo);
                tvOrderAmount.setText(orderAmount);
                return;
            }
            case 13: {
                holder.setText(R.id.tv_vod_class, (String) data);
                break;
            }
            default: {
                // The selected flag switches the background and the text colour together: dark
                // text on the selected background, white text on the normal one.
                VodSettingsBean bean = (VodSettingsBean) data;
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(bean.getSettingsName());
                int bgRes = bean.isSelected() ? R.drawable.shape_bg_item_vod_settings_selected
                        : R.drawable.shape_bg_item_vod_settings_normal;
                tvName.setBackgroundResource(bgRes);
                Context ctx;
                int colorRes;
                if (bean.isSelected()) {
                    ctx = this.context;
                    colorRes = R.color.color_000000_85;
                } else {
                    ctx = this.context;
                    colorRes = R.color.color_FFFFFF;
                }

                tvName.setTextColor(ContextCompat.getColor(ctx, colorRes));
                return;
            }
            case 2: {
                GameRechargeAmountBean payItem = (GameRechargeAmountBean) data;
                // The amount is prefixed with the yuan sign, e.g. 50 shows as ￥50. Selection turns
                // the text black on the selected background; otherwise it is white on the normal
                // one.
                boolean isSelected = payItem.isSelected();
                TextView tvRechargeNum = holder.getView(R.id.tv_recharge_num);
                tvRechargeNum.setText("￥" + payItem.getPayAmount());
                int defaultColor = ContextCompat.getColor(this.context, R.color.color_FFFFFF);
                int selectedColor = ContextCompat.getColor(this.context, R.color.color_000000);
                int textColor = isSelected ? selectedColor : defaultColor;
                tvRechargeNum.setTextColor(textColor);
                int bgRes = isSelected ? R.drawable.shape_bg_recharge_selected : R.drawable.shape_bg_recharge_normal;
                tvRechargeNum.setBackgroundResource(bgRes);
                break;
            }
            case 1: {
                AvatarBean bean = (AvatarBean) data;
                // The avatar image comes straight from the bean's resource id, and selection only
                // swaps the background drawn behind it.
                boolean selected = bean.isSelected();
                ImageView ivAvatar = holder.getView(R.id.iv_avatar);
                ivAvatar.setImageResource(bean.getAvatarId());
                int bgRes = selected ? R.drawable.shape_bg_avatar_selected : R.drawable.shape_bg_avatar_trans;
                ivAvatar.setBackgroundResource(bgRes);
            }
        }

    }
}
