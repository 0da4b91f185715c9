/*
 * Calls a player controller makes into its host screen: errors, the next episode, saving config,
 * casting and settings.
 */
package control;

/**
 * What a player controller asks of the screen that hosts it.
 */
public interface ContentViewModel {
    void onPlayError();

    void playNext(boolean auto);

    /** Stores the changed play config (speed, scale, skip times). */
    void saveConfig();

    void showCastDevices();

    void showSettings();
}
