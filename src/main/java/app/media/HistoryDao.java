/*
 * Serves three roles chosen by the constructor: a banner tap listener whose third field is a home
 * list adapter, a database helper that deletes history records in a transaction, and a device-list
 * tap listener that moves casting on a play screen to the picked device. The three fields hold
 * different types in each role, so each method needs an instance made for it.
 */
package app.media;

import android.text.TextUtils;
import android.view.View;

import adapter.BaseItemAdapter;
import app.adapter.ItemClickListener;

import app.cast.CastController;
import app.dao.VodHistoryRecord;
import app.ui.PlayFragment;
import upnp.CastManager;
import app.util.ToastUtils;
import app.vod.list.HomeModuleAdapter;

import com.priletec.shiguang.bean.AdvPics;
import com.priletec.shiguang.data.AppDataBase_Impl;
import com.youth.banner.listener.OnBannerListener;

import org.fourthline.cling.model.meta.Device;

public final class HistoryDao implements OnBannerListener, ItemClickListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public HistoryDao(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public HistoryDao(AppDataBase_Impl appDataBase_Impl) {
        this.first = appDataBase_Impl;
        this.second = new RecordInsertAdapter(appDataBase_Impl, 3);
        this.third = new RecordDeleteAdapter(appDataBase_Impl, 4);
        new RecordQueryAdapter(appDataBase_Impl, 4);
        new RecordQueryAdapter(appDataBase_Impl, 5);
    }

    @Override
    public void OnBannerClick(Object obj, int i) {
        AdvPics advPics = (AdvPics) obj;
        if (advPics != null) {
            // The id report runs only for the code "4"; any other code just opens the link.
            if (TextUtils.equals("4", (String) this.first)) {
                String id = advPics.getId();
                com.bumptech.glide.c_2.k((String) this.second, id, "2");
            }
            String link = advPics.getLink();
            if (!TextUtils.isEmpty(link)) {
                // In this role third must be a HomeModuleAdapter, and its context opens the link.
                ToastUtils.openLink(((HomeModuleAdapter) this.third).context, link);
            }
        }
    }

    public HistoryDao(String str, String str2, Object obj) {
        this.third = obj;
        this.first = str;
        this.second = str2;
    }

    /**
     * Runs the delete adapter inside one transaction: marking it successful before endTransaction
     * commits it, and an exception skips that mark, so endTransaction rolls the delete back.
     */
    public void delete(final VodHistoryRecord contentViewModel) {
        final AppDataBase_Impl appDataBase_Impl = (AppDataBase_Impl) this.first;
        appDataBase_Impl.assertNotSuspendingTransaction();
        appDataBase_Impl.beginTransaction();
        try {
            ((RecordDeleteAdapter) this.third).handle(contentViewModel);
            appDataBase_Impl.setTransactionSuccessful();
        } finally {
            appDataBase_Impl.endTransaction();
        }
    }

    @Override
    public void onItemClick(BaseItemAdapter baseItemAdapter, View view, int i) {
        final Device device = (Device) baseItemAdapter.getItem(i);
        if (device != null) {
            // A failure while releasing the picked device is printed and ignored, so the switch
            // still goes ahead.
            try {
                CastManager castManager = CastManager.instance;
                CastManager.release(device);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PlayFragment playFragment = (PlayFragment) this.third;
            Device device2 = playFragment.dlnaDevice;
            // The previous device is released and its controller stopped before a new controller
            // for the picked device replaces pageState.
            if (device2 != null) {
                CastManager castManager2 = CastManager.instance;
                CastManager.release(device2);
                playFragment.dlnaDevice = null;
            }
            CastController castController = playFragment.pageState;
            if (castController != null) {
                castController.stop();
            }
            CastManager castManager3 = CastManager.instance;
            // The new controller reports back through a listener built from this instance with
            // code 21.
            playFragment.pageState = CastManager.createController(device, new studio.ItemClickListener(this, 21));
        }
    }
}
