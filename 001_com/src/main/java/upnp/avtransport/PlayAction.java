/*
 * Cling callback that sends the AVTransport Play action with an instance ID and a playback speed.
 * Success only logs at fine level, and subclasses supply failure handling.
 */
package upnp.avtransport;

import java.util.logging.Logger;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

public abstract class PlayAction extends ActionCallback {

    private static Logger logger = Logger.getLogger(PlayAction.class.getName());

    public PlayAction(UnsignedIntegerFourBytes instanceId, Service service) {
        // Defaults Speed to "1", the normal playback rate in AVTransport.
        this(instanceId, service, "1");
    }

    public PlayAction(UnsignedIntegerFourBytes instanceId, Service service, String speed) {
        super(new ActionInvocation<>(service.getAction("Play")));
        
        getActionInvocation().setInput("InstanceID", instanceId);
        // Speed is passed as a string, so fractional or negative rates such as "1/2" go through
        // unchanged.
        getActionInvocation().setInput("Speed", speed);
    }

    @Override
    public void success(ActionInvocation invocation) {
        logger.fine("Execution successful");
    }
}
