/*
 * Stand-in for the native meeting SDK (com.drabefen.nativeapi, the native conference engine),
 * which no registry serves; written from the app's calls.
 */
package com.drabefen.nativeapi.adaptor;

/** The room the engine is to enter. */
public class RoomInfo {

    public long roomID;
    public String roomNodeID;
    public int nIsPatrol;
}
