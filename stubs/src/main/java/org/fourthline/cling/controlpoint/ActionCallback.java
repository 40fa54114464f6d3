/*
 * Stand-in for the Cling UPnP library, which no registry serves (it lives outside Maven Central).
 * Written from the app's calls (upnp/avtransport/*Action.java); there is no TV to cast to, so no
 * control point sends anything: the callback keeps the invocation that its subclass fills in, and
 * success(...) is what a control point would call once the device answered.
 */
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;

/** A UPnP action to run on a device, with what to do once it succeeded. */
public abstract class ActionCallback {

    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    /** The invocation whose input arguments the subclass sets. */
    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    /** Called with the invocation, its output arguments filled, once the device answered. */
    public abstract void success(ActionInvocation invocation);
}
