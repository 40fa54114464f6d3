/*
 * Stand-in for the Cling UPnP library, which no registry serves (it lives outside Maven Central).
 * Written from the app's calls (upnp/avtransport/*Action.java); there is no TV to cast to, so no
 * control point sends anything: an action is known by its name.
 */
package org.fourthline.cling.model.meta;

/** An action a UPnP service offers, such as "Play" of AVTransport. */
public class Action<S extends Service> {

    private final String name;

    public Action(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
