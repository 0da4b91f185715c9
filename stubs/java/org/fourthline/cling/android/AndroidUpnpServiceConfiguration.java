/*
 * Stand-in for Cling's org.fourthline.cling.android.AndroidUpnpServiceConfiguration (Cling is
 * served only by the 4thline repository, not here). Only the members the app calls: the no-arg
 * constructor and getExclusiveServiceTypes(), which a configuration overrides to limit discovery.
 */
package org.fourthline.cling.android;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.model.types.ServiceType;

public class AndroidUpnpServiceConfiguration implements UpnpServiceConfiguration {

    public AndroidUpnpServiceConfiguration() {
    }

    /**
     * The only service types discovery looks for; empty for all, null for none.
     */
    @Override
    public ServiceType[] getExclusiveServiceTypes() {
        return new ServiceType[0];
    }
}
