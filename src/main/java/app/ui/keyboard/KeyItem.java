/*
 * List entry for one keyboard key, reporting view type 1 to its adapter.
 */
package app.ui.keyboard;

import entity.MultiItemEntity;

public final class KeyItem implements MultiItemEntity {
    public String keyName;

    @Override  // entity.MultiItemEntity
    public final int getItemType() {
        return 1;
    }
}
