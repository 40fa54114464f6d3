/*
 * Cling callback that sends the AVTransport Seek action with InstanceID, Unit and Target inputs.
 * One constructor fixes the unit to relative time. The other accepts any SeekMode. Success is only
 * logged, and subclasses provide failure handling.
 */
package upnp.avtransport;

import java.util.logging.Logger;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.support.model.SeekMode;

public abstract class SeekAction extends ActionCallback {

    private static Logger logger = Logger.getLogger(SeekAction.class.getName());

    public SeekAction(UnsignedIntegerFourBytes instanceId, Service service, String relTime) {
        // Shortcut for a relative-time seek, e.g. relTime "00:01:30" sends Unit REL_TIME and
        // Target 00:01:30.
        this(instanceId, service, SeekMode.REL_TIME, relTime);
    }

    public SeekAction(UnsignedIntegerFourBytes instanceId, Service service, SeekMode mode, String target) {
        super(new ActionInvocation<>(service.getAction("Seek")));
        
        getActionInvocation().setInput("InstanceID", instanceId);
        // name() yields the enum constant's identifier, so SeekMode.REL_TIME is sent as Unit
        // "REL_TIME".
        getActionInvocation().setInput("Unit", mode.name());
        getActionInvocation().setInput("Target", target);

    }

    @Override
    public void success(ActionInvocation invocation) {
        logger.fine("Execution successful");
    }
}
