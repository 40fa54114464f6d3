/*
 * Stand-in for the Cling UPnP library, which no registry serves (it lives outside Maven Central).
 * Written from the app's calls (upnp/avtransport/*Action.java); there is no TV to cast to, so no
 * control point sends anything: a service hands out its actions by name.
 */
package org.fourthline.cling.model.meta;

import java.util.LinkedHashMap;
import java.util.Map;

/** A UPnP service of a device (for casting: AVTransport). */
public class Service {

    private final Map<String, Action> actions = new LinkedHashMap<>();

    /** The action of that name; the same instance on every call. */
    @SuppressWarnings("unchecked")
    public Action getAction(String name) {
        Action action = actions.get(name);
        if (action == null) {
            action = new Action(name);
            actions.put(name, action);
        }
        return action;
    }
}
