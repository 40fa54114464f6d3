/*
 * Stand-in for the Cling UPnP library, which no registry serves (it lives outside Maven Central).
 * Written from the app's calls (upnp/avtransport/GetPositionInfoAction): position info is made from
 * the GetPositionInfo output arguments, which it keeps.
 */
package org.fourthline.cling.support.model;

import org.fourthline.cling.model.action.ActionArgumentValue;

import java.util.LinkedHashMap;
import java.util.Map;

/** The playing track and times a renderer reports (GetPositionInfo), as output arguments by name. */
public class PositionInfo {

    private final Map<String, ActionArgumentValue> args = new LinkedHashMap<>();

    public PositionInfo(Map<String, ? extends ActionArgumentValue> args) {
        this.args.putAll(args);
    }

    @Override
    public String toString() {
        return args.toString();
    }
}
