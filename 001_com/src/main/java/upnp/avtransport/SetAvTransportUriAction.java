/*
 * Cling callback that sends the AVTransport SetAVTransportURI action. It sets InstanceID, the
 * media URI and that URI's metadata string on the invocation built from the service's action. The
 * URI is logged at fine level when the action is created. On success only a log line is written.
 * Subclasses supply failure handling.
 */
package upnp.avtransport;

import java.util.logging.Logger;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Set AVTransportURI
 */
public abstract class SetAvTransportUriAction extends ActionCallback {

    private static Logger logger = Logger.getLogger(SetAvTransportUriAction.class.getName());

    public SetAvTransportUriAction(UnsignedIntegerFourBytes instanceId, Service service, String uri, String uriMetaData) {
        super(new ActionInvocation<>(service.getAction("SetAVTransportURI")));

        logger.fine("Creating SetAVTransportURI action for URI: " + uri);
        
        getActionInvocation().setInput("InstanceID", instanceId);
        getActionInvocation().setInput("CurrentURI", uri);
        // The metadata is passed as given, typically a DIDL-Lite XML string describing the item at
        // uri.
        getActionInvocation().setInput("CurrentURIMetaData", uriMetaData);
    }

    @Override
    public void success(ActionInvocation invocation) {
        logger.fine("Execution successful");
    }
}
