package upnp.avtransport;

import java.util.logging.Logger;

import callback.RequestCallback;
import request.ActionRequest;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Set AVTransportURI
 */
public abstract class SetAvTransportUriAction extends RequestCallback {

    private static Logger logger = Logger.getLogger(SetAvTransportUriAction.class.getName());

    public SetAvTransportUriAction(UnsignedIntegerFourBytes instanceId, Service service, String uri, String uriMetaData) {
        super(new ActionRequest<>(service.getAction("SetAVTransportURI")));

        // Logged at construction, before any input is set, so the URI is recorded whether or not
        // the request later succeeds.
        logger.fine("Creating SetAVTransportURI action for URI: " + uri);
        
        getRequest().setInput("InstanceID", instanceId);
        getRequest().setInput("CurrentURI", uri);
        // Metadata is passed through as given. Renderers usually expect DIDL-Lite XML describing
        // the item at CurrentURI.
        getRequest().setInput("CurrentURIMetaData", uriMetaData);
    }

    @Override
    public void onSuccess(ActionRequest invocation) {
        logger.fine("Execution successful");
    }
}
