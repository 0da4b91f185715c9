/*
 * init starts the Umeng SDK with the channel from LoginState and the phone device type. It then
 * registers the device for push, with the shared PushManager as the callback that receives the
 * token.
 */
package push;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import state.LoginState;

/**
 * Starts Umeng analytics and push with the keys the init response gives.
 */
public final class PushHelper {
    public static final PushManager manager = new PushManager();

    private PushHelper() {
    }

    public static void init(Application app, String appKey, String messageSecret) {
        UMConfigure.init(app, appKey, LoginState.getChannel(app), UMConfigure.DEVICE_TYPE_PHONE, messageSecret);
        PushAgent.getInstance(app).register(manager);
    }
}
