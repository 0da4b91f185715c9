/*
 * Stand-in for Cling's org.fourthline.cling.controlpoint.ActionCallback (Cling is not served
 * here): an action invocation run through a control point. run() sends it over the stand-in
 * LocalNetwork to the device of its service and calls success() or, when the device refuses
 * it, failure() with Cling's default message; there is no HTTP response to pass (null).
 */
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.transport.LocalNetwork;

public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;
    protected ControlPoint controlPoint;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    public synchronized ActionCallback setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
        return this;
    }

    @Override
    public void run() {
        if (controlPoint == null) {
            throw new IllegalStateException("Callback must be executed through ControlPoint");
        }
        try {
            LocalNetwork.send(actionInvocation);
        } catch (RuntimeException e) {
            failure(actionInvocation, null, "Error: " + e.getMessage());
            return;
        }
        success(actionInvocation);
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
