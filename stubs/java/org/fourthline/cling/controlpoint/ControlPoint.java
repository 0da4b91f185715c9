/*
 * Stand-in for Cling's org.fourthline.cling.controlpoint.ControlPoint (Cling is not served
 * here). Only the members the app calls: a search of the network and executing an action.
 */
package org.fourthline.cling.controlpoint;

import java.util.concurrent.Future;

public interface ControlPoint {

    void search();

    Future execute(ActionCallback callback);
}
