/*
 * Stand-in for the Cling UPnP library, which no registry serves (it lives outside Maven Central).
 * Written from the app's calls (upnp/avtransport/*Action.java); there is no TV to cast to, so no
 * control point sends anything: an invocation names its action and collects input and output arguments.
 */
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Action;
import org.fourthline.cling.model.meta.Service;

import java.util.LinkedHashMap;
import java.util.Map;

/** One call of an action: its input arguments by name and, once answered, its output arguments. */
public class ActionInvocation<S extends Service> {

    private final Action<S> action;
    private final Map<String, ActionArgumentValue<S>> input = new LinkedHashMap<>();
    private final Map<String, ActionArgumentValue<S>> output = new LinkedHashMap<>();

    public ActionInvocation(Action<S> action) {
        this.action = action;
    }

    /** Sets (or replaces) the input argument of that name. */
    public void setInput(String argumentName, Object value) {
        input.put(argumentName, new ActionArgumentValue<S>(argumentName, value));
    }

    /** The output arguments by name; empty until a device answers. */
    public Map<String, ActionArgumentValue<S>> getOutputMap() {
        return output;
    }
}
