/*
 * A cling Android service configuration whose exclusive service types depend on kind. Kind 0
 * limits them to the four types held in CastManager's static fields, and any other kind returns
 * null.
 */
package upnp;

import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.model.types.ServiceType;

public final class UpnpServiceConfig extends AndroidUpnpServiceConfiguration {

    public final int kind;

    public UpnpServiceConfig(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final ServiceType[] getExclusiveServiceTypes() {
        switch (this.kind) {
            case 0:
                // A new array is built on every call, so it reflects the CastManager fields as
                // they are at that moment.
                return new ServiceType[]{CastManager.firstServiceType, CastManager.secondServiceType, CastManager.thirdServiceType, CastManager.fourthServiceType};
            default:
                return null;
        }
    }
}
