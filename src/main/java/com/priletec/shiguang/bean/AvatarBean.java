/*
 * A plain holder built in code. Every field is transient, so Gson skips them all and the bean
 * serializes to {}.
 */
package com.priletec.shiguang.bean;

/** One avatar choice of the change-avatar screen (a local drawable). */
public class AvatarBean {

    private transient int avatarId;
    private transient String avatarName;
    private transient boolean selected;

    public int getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected is false on a new bean until it is set.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
