/*
 * Reacts to UPnP devices appearing and disappearing by keeping a fragment's device list and its
 * empty or content views up to date. mode chooses which fragment owner is: 0 means a PlayFragment
 * whose list is detailCache, and any other value means a StudioPlayFragment whose list is
 * itemAdapter. Added devices are taken only if their type is MediaRenderer and they are not
 * already listed. Removed devices are dropped whatever their type. After each change the matching
 * updateEmptyState method switches between the empty view and the content layout.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.DeviceType;

import app.base.BaseFragment;
import upnp.DeviceListener;

/**
 * 设备变化监听器
 * 处理设备上线/下线的列表变化和UI状态更新
 */
public final class DeviceEmptyStateListener implements DeviceListener {
    public final int mode;
    public final BaseFragment owner;
    public final TextView tipView;
    public final ImageView iconView;
    public final TextView emptyView;
    public final LinearLayout contentLayout;

    /**
     * 构造函数
     * @param owner Fragment 实例
     * @param tipView 提示文字视图
     * @param iconView 搜索图标视图
     * @param emptyView 空状态视图
     * @param contentLayout 内容布局
     * @param mode 0 对应 PlayFragment，其他对应 StudioPlayFragment
     */
    public DeviceEmptyStateListener(BaseFragment owner,
                                    TextView tipView,
                                    ImageView iconView,
                                    TextView emptyView,
                                    LinearLayout contentLayout, int mode) {

        this.mode = mode;
        this.owner = owner;
        this.tipView = tipView;
        this.iconView = iconView;
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
    }

    @Override
    public final void onDeviceAdded(Device device) {
        // owner is cast to the fragment class that matches mode, so passing a mode that does not
        // fit the owner's real type throws ClassCastException.
        switch (mode) {
            case 0: {
                DeviceType type = device.getType();
                // Any device whose type is not MediaRenderer, or that has no type, is ignored, and
                // the UI is left as it was.
                if (type != null
                        && TextUtils.equals("MediaRenderer", type.getType())) {
                    PlayFragment fragmentOwner = (PlayFragment) owner;
                    // 去重：检查设备是否已在列表中
                    if (!fragmentOwner.detailCache.data.contains(device)) {
                        fragmentOwner.detailCache.data.add(device);
                        fragmentOwner.detailCache.notifyItemInserted(fragmentOwner.detailCache.data.size());
                        // The tip text, icon animation and empty state below are updated for every
                        // MediaRenderer device, even if it was already in the list.
                        fragmentOwner.detailCache.notifyStateChanged(1);
                    }
                    updateEmptyStateCast();

                    tipView.setText("请选择投屏设备");
                    iconView.clearAnimation();
                    iconView.setVisibility(View.GONE);
                }
                break;
            }


            default: {
                DeviceType type = device.getType();
                if (type != null
                        && TextUtils.equals("MediaRenderer", type.getType())) {
                    StudioPlayFragment fragment = (StudioPlayFragment) owner;
                    // Duplicate check uses the list's contains, so a device that is reported again
                    // is only added once.
                    if (!fragment.itemAdapter.data.contains(device)) {
                        fragment.itemAdapter.data.add(device);
                        fragment.itemAdapter.notifyItemInserted(fragment.itemAdapter.data.size());
                        fragment.itemAdapter.notifyStateChanged(1);
                    }

                    updateEmptyStateRemote();
                    tipView.setText("请选择投屏设备");
                    iconView.clearAnimation();
                    iconView.setVisibility(View.GONE);
                }
                break;
            }


        }
    }

    @Override
    public final void onDeviceRemoved(Device device) {
        // 设备下线时，从列表中移除
        switch (mode) {
            case 0:

                PlayFragment fragmentCast = (PlayFragment) owner;
                // Removal does not check the device type. A device that was never listed only
                // triggers the empty-state refresh.
                if (fragmentCast.detailCache.data.contains(device)) {
                    fragmentCast.detailCache.data.remove(device);
                    // Refreshes the whole list instead of a single position, because the removed
                    // device's index is not tracked.
                    fragmentCast.detailCache.notifyDataSetChanged();
                }
                updateEmptyStateCast();
                break;


            default:
                // 默认：从 itemAdapter 中移除
                StudioPlayFragment fragment = (StudioPlayFragment) owner;
                if (fragment.itemAdapter.data.contains(device)) {
                    fragment.itemAdapter.data.remove(device);
                    fragment.itemAdapter.notifyDataSetChanged();
                }
                updateEmptyStateRemote();
                break;
        }
    }


    public void updateEmptyStateCast() {
        List dataSource = ((PlayFragment) owner).detailCache.data;
        // A null or empty list shows emptyView and hides contentLayout. Any device in the list
        // reverses that.
        if (dataSource == null || dataSource.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }


    public void updateEmptyStateRemote() {
        List dataSource = ((StudioPlayFragment) owner).itemAdapter.data;
        if (dataSource == null || dataSource.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
