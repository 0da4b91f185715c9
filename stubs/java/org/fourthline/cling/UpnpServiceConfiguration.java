/*
 * Stand-in for Cling's org.fourthline.cling.UpnpServiceConfiguration (Cling is not served here).
 * Only what discovery reads: the service types it is limited to.
 */
package org.fourthline.cling;

import org.fourthline.cling.model.types.ServiceType;

public interface UpnpServiceConfiguration {

    /**
     * The only service types discovered: an empty array for all, null to turn discovery off.
     */
    ServiceType[] getExclusiveServiceTypes();
}
