package upnp.avtransport;

import java.util.logging.Logger;

import callback.RequestCallback;
import request.ActionRequest;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Sends Pause for one transport instance. Success is only logged, so any reaction to it belongs in
 * a subclass.
 */
public abstract class PauseAction extends RequestCallback {

    private static Logger logger = Logger.getLogger(PauseAction.class.getName());

    public PauseAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionRequest<>(service.getAction("Pause")));
        
        getRequest().setInput("InstanceID", instanceId);
    }

    @Override
    public void onSuccess(ActionRequest invocation) {
        logger.fine("Execution successful");
    }

}
