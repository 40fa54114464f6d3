/*
 * Stand-in for the Cling UPnP library, which no registry serves (it lives outside Maven Central).
 * Written from the app's calls (upnp/avtransport/*Action.java); there is no TV to cast to, so no
 * control point sends anything: an argument value pairs a name with its value.
 */
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

/** The value of one named action argument. */
public class ActionArgumentValue<S extends Service> {

    private final String name;
    private final Object value;

    public ActionArgumentValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
