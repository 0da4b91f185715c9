/*
 * The callback for Umeng push registration. onSuccess stores the token in deviceToken and logs it.
 * onFailure only logs the code and description, so any earlier token stays in place. One instance
 * is shared through PushHelper.manager.
 */
package push;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

/**
 * Push registration state: receives the Umeng register result and keeps the device token.
 */
public final class PushManager implements IUmengRegisterCallback {
    public static final PushManagerCompanion companion = new PushManagerCompanion();

    /** The token Umeng issued to this device; null until registration succeeded. */
    public String deviceToken;

    @Override
    public void onSuccess(String token) {
        deviceToken = token;
        Log.i(PushManagerCompanion.TAG, "deviceToken --> " + token);
    }

    @Override
    public void onFailure(String code, String desc) {
        Log.e(PushManagerCompanion.TAG, "register failure：--> code:" + code + ",desc:" + desc);
    }
}
