package aidl;

import android.os.IInterface;

/**
 * The device's open-id service ("com.heytap.openid.IOpenID"), as the app binds to it.
 */
public interface OpenIdService extends IInterface {
}
