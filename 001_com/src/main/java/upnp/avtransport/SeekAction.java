package upnp.avtransport;

import java.util.logging.Logger;

import callback.RequestCallback;
import request.ActionRequest;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.support.model.SeekMode;

public abstract class SeekAction extends RequestCallback {

    private static Logger logger = Logger.getLogger(SeekAction.class.getName());

    public SeekAction(UnsignedIntegerFourBytes instanceId, Service service, String relTime) {
        // Defaults to REL_TIME, where the target is a time such as "0:01:30" measured from the
        // start of the track.
        this(instanceId, service, SeekMode.REL_TIME, relTime);
    }

    public SeekAction(UnsignedIntegerFourBytes instanceId, Service service, SeekMode mode, String target) {
        super(new ActionRequest<>(service.getAction("Seek")));
        
        getRequest().setInput("InstanceID", instanceId);
        // name() sends the enum constant's identifier as the Unit value, so renaming a constant
        // changes what the renderer receives.
        getRequest().setInput("Unit", mode.name());
        getRequest().setInput("Target", target);

    }

    @Override
    public void onSuccess(ActionRequest invocation) {
        logger.fine("Execution successful");
    }
}
