/*
 * Holds one selectable choice of the player settings panel: a label, a speed or scale value and
 * whether it is selected. Every field is transient and set by the caller, never by Gson.
 */
package com.priletec.shiguang.bean;

/** One choice of the player settings (speed or scale). */
public class VodSettingsBean {

    private transient String settingsName;
    private transient float speed;
    private transient int scale;
    private transient boolean selected;

    public String getSettingsName() {
        return settingsName;
    }

    public void setSettingsName(String settingsName) {
        this.settingsName = settingsName;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only this choice changes; keeping a single selected choice across a list is left to the
     * caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
