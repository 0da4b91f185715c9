/*
 * Turns the bound OpenID binder into an OpenIdService stored on the owning BannerTracker, then
 * wakes any thread waiting on the owner's advPics monitor. On disconnect it clears the stored
 * service.
 */
package app.openid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import aidl.OpenIdProxy;
import aidl.OpenIdService;
import aidl.OpenIdStub;

public final class OpenIdConnection implements ServiceConnection {
    public final BannerTracker owner;

    public OpenIdConnection(BannerTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        BannerTracker tracker = this.owner;
        // Reading the stub constant keeps the stub class initialized.
        int stubCode = OpenIdStub.CODE;
        OpenIdService openIdService;
        if (service == null) {
            openIdService = null;
        } else {
            // A binder in the same process returns its local object. For one in another process it
            // does not, so the raw binder is wrapped in an OpenIdProxy, whose remote field getOuid
            // transacts on.
            IInterface localInterface = service.queryLocalInterface("com.heytap.openid.IOpenID");
            if (localInterface != null && localInterface instanceof OpenIdService) {
                openIdService = (OpenIdService) localInterface;
            } else {
                OpenIdProxy proxy = new OpenIdProxy();
                proxy.remote = service;
                openIdService = proxy;
            }
        }
        tracker.service = openIdService;
        // notify must be called while holding the monitor or it throws
        // IllegalMonitorStateException. In the no-argument BannerTracker, advPics is the plain
        // Object made for this lock.
        synchronized (this.owner.advPics) {
            this.owner.advPics.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        this.owner.service = null;
    }
}
