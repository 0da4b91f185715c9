/*
 * Feeds one of two slide lists of NetflixFragment, chosen by type. Type 0 replaces isAdapter's
 * list when the data is non-empty. Any other type strips entries with type id "6" when the check
 * passes, then copies what remains into banList and hands it to the banner.
 */
package app.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.SlideshowBean;

import java.util.ArrayList;
import java.util.List;

public final class SlideshowObserver implements Observer {
    public final int type;

    public final NetflixFragment owner;

    public SlideshowObserver(NetflixFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0:
                List<SlideshowBean> slideWall = (List<SlideshowBean>) t;
                androidx.media3.exoplayer.audio.j_2.p();
                // A null or empty list keeps the slides already shown.
                if (slideWall != null && !slideWall.isEmpty()) {
                    owner.isAdapter.setList(slideWall);
                }
                break;

            default:
                List<SlideshowBean> suspensionWall = (List<SlideshowBean>) t;

                // A null list leaves the banner unchanged, while an empty one clears it.
                if (suspensionWall != null) {
                    if (!suspensionWall.isEmpty() && com.bumptech.glide.c_2.j()) {
                        // 移除类型为 6 的条目
                        for (int i = suspensionWall.size() - 1; i >= 0; i--) {
                            SlideshowBean mainwall = suspensionWall.get(i);
                            if (mainwall != null && TextUtils.equals("6", mainwall.getTypeId())) {
                                // This edits the list delivered by the LiveData itself, not a
                                // copy.
                                suspensionWall.remove(mainwall);
                            }
                        }
                    }

                    // The list is cleared and reused, so the reference held by the banner stays the
                    // same.
                    if (owner.banList == null) {
                        owner.banList = new ArrayList<>();
                    } else {
                        owner.banList.clear();
                    }
                    owner.banList.addAll(suspensionWall);
                    // setDatas is called on every update, including when the list is empty.
                    owner.banner.setDatas(owner.banList);
                }
                break;
        }
    }
}
