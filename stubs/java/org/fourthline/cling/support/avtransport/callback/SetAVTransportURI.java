/*
 * Stand-in for Cling support's org.fourthline.cling.support.avtransport.callback.SetAVTransportURI
 * (Cling is not served here): the AVTransport action that hands a renderer a URI and its
 * DIDL-Lite metadata.
 */
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {

    /**
     * Cling's also sets an InstanceID input of 0; here only the URI and metadata are set.
     */
    public SetAVTransportURI(Service service, String uri, String metadata) {
        super(new ActionInvocation(service.getAction("SetAVTransportURI")));
        getActionInvocation().setInput("CurrentURI", uri);
        getActionInvocation().setInput("CurrentURIMetaData", metadata);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
