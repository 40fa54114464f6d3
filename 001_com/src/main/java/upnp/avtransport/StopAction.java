/*
 * Cling callback that sends the AVTransport Stop action for the given instance ID. It only logs on
 * success, and the abstract class leaves failure handling to subclasses.
 */
package upnp.avtransport;

import java.util.logging.Logger;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

/**
* Stop the current play state
 */
public abstract class StopAction extends ActionCallback {

    private static Logger logger = Logger.getLogger(StopAction.class.getName());

    public StopAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation<>(service.getAction("Stop")));


        // InstanceID is the only input Stop takes, so this is the action's whole argument set.
        getActionInvocation().setInput("InstanceID", instanceId);
    }

    @Override
    public void success(ActionInvocation invocation) {
        logger.fine("Execution successful");
    }
}
