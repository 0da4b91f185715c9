/*
 * Turns a loaded home channel into data for two adapters of HomeListFragment. The topics go
 * straight to topicAdapter. modelAdapter gets a freshly built row list in the order top banner,
 * modules, bottom banner, taking the ads from the fragment's fields.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.TopicIndexListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of a home channel (null when the load failed): the topic strip gets the topics and
 * the module list gets one row per module, between the channel's top and bottom ad banners (rows
 * of type 1, present when the channel has such ads). The modules take the six module styles in
 * turn (types 2 to 7).
 */
public final class TopicListObserver implements Observer {
    public final HomeListFragment fragment;

    public TopicListObserver(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        TopicIndexListBean bean = (TopicIndexListBean) o;
        androidx.media3.exoplayer.audio.j_2.p();
        // A failed load leaves both lists as they were.
        if (bean == null) {
            return;
        }
        fragment.topicAdapter.setNewData(bean.getTopic());
        List<TopicIndexListBean.Index> rows = new ArrayList<>();
        addBanner(rows, fragment.topImageAdvs, fragment.topBannerAdvs);
        List<TopicIndexListBean.Index> modules = bean.getIndex();
        if (modules != null) {
            int style = 0;
            for (TopicIndexListBean.Index module : modules) {
                if (module != null) {
                    // Example: modules m0 to m7 get types 2, 3, 4, 5, 6, 7, 2, 3. The remainder is
                    // taken before 2 is added, and a null module is skipped without using up a
                    // style.
                    module.setItemType(2 + style++ % 6);
                    rows.add(module);
                }
            }
        }
        addBanner(rows, fragment.bottomImageAdvs, fragment.bottomBannerAdvs);
        // The whole row list is replaced each time, so old modules and banners never remain.
        fragment.modelAdapter.setNewData(rows);
    }

    /**
     * A banner row is added only when the local ads are non-empty. The SDK ads go on the same row
     * and may be null or empty.
     */
    private static void addBanner(List<TopicIndexListBean.Index> rows, List localAdvs, List sdkAdvs) {
        if (localAdvs == null || localAdvs.isEmpty()) {
            return;
        }
        TopicIndexListBean.Index banner = new TopicIndexListBean.Index();
        banner.setItemType(1);
        banner.setLocalBannerAdv1s(localAdvs);
        banner.setSDKBannerAdv1s(sdkAdvs);
        rows.add(banner);
    }
}
