/*
 * Stand-in for the Cling UPnP library, which no registry serves (it lives outside Maven Central).
 * Written from the app's calls (upnp/avtransport/GetTransportInfoAction): transport info is made
 * from the GetTransportInfo output arguments, which it keeps.
 */
package org.fourthline.cling.support.model;

import org.fourthline.cling.model.action.ActionArgumentValue;

import java.util.LinkedHashMap;
import java.util.Map;

/** The transport state a renderer reports (GetTransportInfo), as output arguments by name. */
public class TransportInfo {

    private final Map<String, ActionArgumentValue> args = new LinkedHashMap<>();

    public TransportInfo(Map<String, ? extends ActionArgumentValue> args) {
        this.args.putAll(args);
    }

    @Override
    public String toString() {
        return args.toString();
    }
}
