package upnp.avtransport;

import java.util.logging.Logger;

import callback.RequestCallback;
import request.ActionRequest;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

/**
* Stop the current play state
 */
public abstract class StopAction extends RequestCallback {

    private static Logger logger = Logger.getLogger(StopAction.class.getName());

    /**
     * Stop takes no arguments besides InstanceID. Success is only logged, so any follow-up belongs
     * in a subclass.
     */
    public StopAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionRequest<>(service.getAction("Stop")));


        getRequest().setInput("InstanceID", instanceId);
    }

    @Override
    public void onSuccess(ActionRequest invocation) {
        logger.fine("Execution successful");
    }
}
