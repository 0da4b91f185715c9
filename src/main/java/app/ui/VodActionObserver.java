/*
 * Updates VodDetailFragment after favorite, like and dislike requests return: kind 0 handles
 * favorites, 1 likes, and any other kind dislikes. Each branch acts only when the response code is
 * "1" and vodInfo is present. It then flips the local flag, adjusts the shown count and swaps the
 * icon, so the screen changes without reloading the details.
 */
package app.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import cc.vod.film.R;

import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.VodDetailsBean;

import app.util.ToastUtils;

public final class VodActionObserver implements Observer {

    /**
     * Selects the branch; it must match the LiveData this observer is attached to, since each
     * branch casts obj to BaseBean and writes different views.
     */
    public final int kind;

    public final VodDetailFragment owner;

    public VodActionObserver(VodDetailFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                BaseBean bean = (BaseBean) obj;
                // A null bean or any code other than "1" leaves the state and the icon unchanged.
                if (bean != null && TextUtils.equals("1", bean.getCode())) {
                    VodDetailsBean detailBean = owner.vodInfo;
                    if (detailBean != null) {
                        //收藏状态
                        String collectFlag = detailBean.getIsFav();
                        // Any flag other than "1", including null, counts as not collected, so the
                        // tap becomes an add; only adding shows a toast.
                        if (TextUtils.equals("1", collectFlag)) {
                            //取消收藏
                            detailBean.setIsFav("0");
                            owner.favoriteIcon.setImageResource(R.drawable.icon_item_collect);
                        } else {
                            //收藏
                            detailBean.setIsFav("1");
                            owner.favoriteIcon.setImageResource(R.drawable.icon_item_collected);
                            ToastUtils.showToast("已添加至我的收藏");
                        }
                    }
                }
                break;
            }
            case 1: {
                BaseBean bean = (BaseBean) obj;
                //点赞观察者
                if (bean != null && TextUtils.equals("1", bean.getCode())) {
                    VodDetailsBean detailBean = owner.vodInfo;
                    if (detailBean != null) {
                        //是否点赞
                        String isUp = detailBean.getIsUp();
                        //点赞数量
                        String vodUp = detailBean.getVodUp();
                        // Both the flag and the count must be non-empty; if either is missing, the
                        // response changes nothing on screen.
                        if (!TextUtils.isEmpty(isUp) && !TextUtils.isEmpty(vodUp)) {
                            // With vodUp "12", isUp "1" becomes "0" and shows 11, while isUp "0"
                            // becomes "1" and shows 13.
                            if (TextUtils.equals("1", isUp)) {
                                //已点赞，再次点击取消点赞
                                detailBean.setIsUp("0");
                                // The new count is written back, so the next toggle counts from it.
                                int upCount = org.slf4j.helpers.CommonUtils.toInt(vodUp) - 1;
                                detailBean.setVodUp(upCount + "");
                                owner.upCountView.setText(upCount + "");
                                owner.upIcon.setImageResource(R.drawable.icon_collect_b9bbbd);
                            } else {
                                //未点赞
                                detailBean.setIsUp("1");
                                int upCount = org.slf4j.helpers.CommonUtils.toInt(vodUp) + 1;
                                detailBean.setVodUp(upCount + "");
                                // The text and vodInfo get the same upCount value, so the screen
                                // and the stored count stay equal.
                                owner.upCountView.setText(upCount + "");
                                owner.upIcon.setImageResource(R.drawable.icon_collected);
                            }
                        }
                    }
                }
                break;
            }
            default: {
                BaseBean bean = (BaseBean) obj;
                if (bean != null && TextUtils.equals("1", bean.getCode())) {
                    VodDetailsBean detailBean = owner.vodInfo;
                    if (detailBean != null) {
                        //是否踩
                        String isDown = detailBean.getIsDown();
                        //点踩数量
                        String vodDown = detailBean.getVodDown();
                        // Same guard as for likes: an empty isDown or vodDown leaves the counts
                        // untouched.
                        if (!TextUtils.isEmpty(isDown) && !TextUtils.isEmpty(vodDown)) {
                            // For example, vodDown "3" with isDown "1" turns to 2 and sets
                            // icon_hand_down; with isDown "0" it turns to 4 and sets
                            // icon_hand_down_fill.
                            if (TextUtils.equals("1", isDown)) {
                                //已经踩了，再次点击取消
                                detailBean.setIsDown("0");
                                // Same as the like branch: the new count is written back.
                                int downCount = org.slf4j.helpers.CommonUtils.toInt(vodDown) - 1;
                                detailBean.setVodDown(downCount + "");
                                owner.downCountView.setText(downCount + "");
                                owner.downIcon.setImageResource(R.drawable.icon_hand_down);
                            } else {
                                //未踩
                                detailBean.setIsDown("1");
                                int downCount = org.slf4j.helpers.CommonUtils.toInt(vodDown) + 1;
                                detailBean.setVodDown(downCount + "");
                                owner.downCountView.setText(downCount + "");
                                owner.downIcon.setImageResource(R.drawable.icon_hand_down_fill);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
