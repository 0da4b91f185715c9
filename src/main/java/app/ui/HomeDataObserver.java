/*
 * Builds the home screen's tabs from a HomeBean: one title and one page fragment per type,
 * attached to the owner's pager and tab strip, with the first tab selected. If the data also
 * carries a notice, it shows a notice dialog on the owner's activity. The tab part and the notice
 * part are independent, so a missing or empty type list still lets the notice show.
 */
package app.ui;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import cc.vod.film.R;

import com.priletec.shiguang.bean.HomeBean;

import dialog.AdDialog;
import app.notice.NoticeDialogBinder;
import app.vod.list.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeDataObserver implements Observer {
    public final HomeFragment owner;

    public HomeDataObserver(HomeFragment cupMainFragment) {
        this.owner = cupMainFragment;
    }

    @Override
    public final void onChanged(Object value) {
        HomeBean item = (HomeBean) value;
        if (item == null) {
            return;
        }
        List<HomeBean.Type> typeList = item.getType();
        HomeFragment mainFragment = owner;
        if (typeList != null && !typeList.isEmpty()) {
            // Drop the type with id "6" while the switch is on
            if (com.bumptech.glide.c_2.j()) {
                // Walking backwards lets items be removed inside the loop, since a removal shifts
                // only later indexes, which have already been visited.
                for (int i = typeList.size() - 1; i >= 0; i--) {
                    HomeBean.Type vodType = typeList.get(i);
                    if (vodType == null) {
                        continue;
                    }
                    if (TextUtils.equals("6", vodType.getId())) {
                        typeList.remove(vodType);
                    }
                }
            }
            // Titles and fragments are both built from the list after removal, so title i and page
            // i describe the same type.
            String[] typeArray = new String[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                HomeBean.Type typeItem = typeList.get(i);
                typeArray[i] = typeItem.getName();
            }
            ArrayList movieList = new ArrayList<>();
            Iterator<HomeBean.Type> typeListIterator = typeList.iterator();
            while (true) {
                if (!typeListIterator.hasNext()) {
                    break;
                }
                HomeBean.Type typeVod = typeListIterator.next();
                // A type named exactly "Netflix" gets a NetflixFragment; every other type gets a
                // HomeListFragment carrying that type as topicType.
                if (TextUtils.equals(typeVod.getName(), "Netflix")) {
                    movieList.add(new NetflixFragment());
                } else {
                    HomeListFragment moduleFragment = new HomeListFragment();
                    moduleFragment.topicType = typeVod;
                    movieList.add(moduleFragment);
                }
            }
            FragmentTabAdapter tabAdapter = new FragmentTabAdapter(mainFragment.getChildFragmentManager(), movieList);
            if (mainFragment.pager != null) {
                mainFragment.pager.setAdapter(tabAdapter);
                mainFragment.pager.addOnPageChangeListener(new PageChangeListener());
            }
            if (mainFragment.tabLayout != null) {
                // The tab strip gets the titles in the same order as the fragments, so tab i opens
                // page i.
                mainFragment.tabLayout.setViewPager(mainFragment.pager, typeArray);
                mainFragment.tabLayout.setCurrentTab(0);
            }
        }
        HomeBean.Notice notice = item.getNotice();
        if (notice != null) {
            String dialogNoticeTitle = notice.getNoticeLinkName();
            String dialogNoticeLink = notice.getNoticeTitle();
            String dialogNoticeInfo = notice.getNoticeContent();
            String dialogNoticeImg = notice.getNoticeLink();
            AppCompatActivity activity = (AppCompatActivity) mainFragment.context;
            // Without an activity context the notice cannot be shown, and the method ends there.
            if (activity == null) {
                return;
            }
            // NoticeDialogBinder receives the notice's title, content, link name and link, in that
            // order, plus the activity.
            AdDialog.create(activity, R.layout.dialog_notice,
                    new NoticeDialogBinder(dialogNoticeLink, dialogNoticeInfo, dialogNoticeTitle, dialogNoticeImg, activity)).show(true);
        }
    }
}
