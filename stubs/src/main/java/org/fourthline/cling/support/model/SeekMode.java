/*
 * Stand-in for the Cling UPnP library, which no registry serves (it lives outside Maven Central).
 * Written from the app's calls (upnp/avtransport/*Action.java); there is no TV to cast to, so no
 * control point sends anything: the AVTransport Seek units the app names.
 */
package org.fourthline.cling.support.model;

/** Unit of an AVTransport Seek target. */
public enum SeekMode {
    /** Target is a time measured from the start of the track, such as "0:01:30". */
    REL_TIME
}
