/*
 * Cling callback that runs the AVTransport GetTransportInfo action for one instance ID. It builds
 * the invocation from the service's action and sets InstanceID. A successful reply's outputs are
 * parsed into a TransportInfo and passed to the abstract handleTransportInfo. Subclasses also
 * supply failure handling, since ActionCallback leaves it abstract.
 */
package upnp.avtransport;

import java.util.logging.Logger;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.support.model.TransportInfo;

public abstract class GetTransportInfoAction extends ActionCallback {

    private static Logger logger = Logger.getLogger(GetTransportInfoAction.class.getName());

    public GetTransportInfoAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation<>(service.getAction("GetTransportInfo")));
        
        getActionInvocation().setInput("InstanceID", instanceId);
    }

    @Override
    public void success(ActionInvocation invocation) {
        // TransportInfo is built from the output argument map, which holds the reported transport
        // state and status.
        handleTransportInfo(invocation, new TransportInfo(invocation.getOutputMap()));
    }

    public abstract void handleTransportInfo(ActionInvocation invocation, TransportInfo transportInfo);
}
