/*
 * Cling callback that sends the AVTransport Pause action for the given instance ID on the given
 * service. Success only logs at fine level. The class is abstract so callers provide the failure
 * handler.
 */
package upnp.avtransport;

import java.util.logging.Logger;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

public abstract class PauseAction extends ActionCallback {

    private static Logger logger = Logger.getLogger(PauseAction.class.getName());

    public PauseAction(UnsignedIntegerFourBytes instanceId, Service service) {
        // The invocation is bound to the service's Pause action before its InstanceID input is
        // set.
        super(new ActionInvocation<>(service.getAction("Pause")));
        
        getActionInvocation().setInput("InstanceID", instanceId);
    }

    @Override
    public void success(ActionInvocation invocation) {
        logger.fine("Execution successful");
    }

}
