/*
 * Stand-in for Cling support's org.fourthline.cling.support.avtransport.callback.Play (Cling is
 * not served here): the AVTransport action that starts the renderer at normal speed.
 */
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Play extends ActionCallback {

    /**
     * Sets no InstanceID or Speed input; Cling's sets InstanceID 0 and Speed 1.
     */
    public Play(Service service) {
        super(new ActionInvocation(service.getAction("Play")));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
