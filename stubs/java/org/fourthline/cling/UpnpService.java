/*
 * Stand-in for Cling's org.fourthline.cling.UpnpService (Cling is not served here). Only the
 * members the app calls: its control point and shutdown().
 */
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;

public interface UpnpService {

    ControlPoint getControlPoint();

    void shutdown();
}
