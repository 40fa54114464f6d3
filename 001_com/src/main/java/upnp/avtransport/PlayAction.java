package upnp.avtransport;

import java.util.logging.Logger;

import callback.RequestCallback;
import request.ActionRequest;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

public abstract class PlayAction extends RequestCallback {

    private static Logger logger = Logger.getLogger(PlayAction.class.getName());

    public PlayAction(UnsignedIntegerFourBytes instanceId, Service service) {
        // "1" is normal forward speed, the one play speed every AVTransport renderer must accept.
        this(instanceId, service, "1");
    }

    public PlayAction(UnsignedIntegerFourBytes instanceId, Service service, String speed) {
        super(new ActionRequest<>(service.getAction("Play")));
        
        getRequest().setInput("InstanceID", instanceId);
        // Speed stays a string, so fractional values such as "1/2" pass through unchanged.
        getRequest().setInput("Speed", speed);
    }

    @Override
    public void onSuccess(ActionRequest invocation) {
        logger.fine("Execution successful");
    }
}
