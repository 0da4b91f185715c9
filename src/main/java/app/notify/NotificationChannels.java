/*
 * Static wrappers around notification-channel, receiver and media-player calls. The silent and
 * default channels are looked up and created under the fixed ids "upush_silence" and
 * "upush_default", so each get and create pair shares one id.
 */
package app.notify;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.media.MediaPlayer;

import com.umeng.message.proguard.y8;

public abstract class NotificationChannels {

    // 静音通道
    public static NotificationChannel getSilentChannel(NotificationManager manager) {
        // Gives null until a channel with this id has been created on the manager.
        return manager.getNotificationChannel("upush_silence");
    }

    public static NotificationChannel createSilentChannel(String channelName) {
        // Importance 1 is NotificationManager.IMPORTANCE_MIN, so notifications on this channel
        // make no sound.
        return new NotificationChannel("upush_silence", channelName, 1);
    }

    // 动态注册
    public static void registerReceiver(Application app, y8 receiver, IntentFilter filter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so broadcasts from other apps can reach this
        // receiver.
        app.registerReceiver(receiver, filter, 2);
    }

    public static void setNotificationChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    // 移动播放器进度
    public static void seekMediaPlayer(MediaPlayer mediaPlayer, long msec) {
        // Mode 3 is MediaPlayer.SEEK_CLOSEST, which seeks to the nearest frame rather than to a
        // sync frame.
        mediaPlayer.seekTo(msec, 3);
    }

    // 默认通道
    public static NotificationChannel getDefaultChannel(NotificationManager manager) {
        return manager.getNotificationChannel("upush_default");
    }

    public static NotificationChannel createDefaultChannel(String channelName) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, which plays sound without a
        // heads-up pop-up.
        return new NotificationChannel("upush_default", channelName, 3);
    }

}
