/*
 * Cling control-point callback that runs the UPnP AVTransport GetPositionInfo action. The
 * constructor looks up the action on the given service and sets its InstanceID input. On success
 * the output map is wrapped in a PositionInfo and handed to the subclass's handlePositionInfo. The
 * class stays abstract, so subclasses also supply ActionCallback's failure handling.
 */
package upnp.avtransport;

import java.util.logging.Logger;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.support.model.PositionInfo;

public abstract class GetPositionInfoAction extends ActionCallback {

    private static Logger logger = Logger.getLogger(GetPositionInfoAction.class.getName());

    public GetPositionInfoAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation<>(service.getAction("GetPositionInfo")));

        getActionInvocation().setInput("InstanceID", instanceId);

    }

    @Override
    public void success(ActionInvocation invocation) {
        // PositionInfo reads its track and time fields from the invocation's output argument map.
        handlePositionInfo(invocation, new PositionInfo(invocation.getOutputMap()));
    }

    public abstract void handlePositionInfo(ActionInvocation invocation, PositionInfo positionInfo);
}
