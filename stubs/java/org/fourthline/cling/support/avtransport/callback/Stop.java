/*
 * Stand-in for Cling support's org.fourthline.cling.support.avtransport.callback.Stop (Cling is
 * not served here): the AVTransport action that stops the renderer.
 */
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Stop extends ActionCallback {

    /**
     * Sets no InstanceID input; Cling's sets InstanceID 0.
     */
    public Stop(Service service) {
        super(new ActionInvocation(service.getAction("Stop")));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
