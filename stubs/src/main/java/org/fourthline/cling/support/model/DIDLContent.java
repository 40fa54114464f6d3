/*
 * Stand-in for the Cling UPnP library (org.fourthline.cling.support.model.DIDLContent), which no
 * registry serves (it lives outside Maven Central). Written from the app's calls: the only user,
 * com.melvinor.libscreen.event.DIDLEvent, keeps a reference in a field and reads nothing from it.
 * There is no TV to cast to, so no DIDL-Lite parsing is needed.
 */
package org.fourthline.cling.support.model;

/** DIDL-Lite content (the items and containers a media server lists). */
public class DIDLContent {
}
