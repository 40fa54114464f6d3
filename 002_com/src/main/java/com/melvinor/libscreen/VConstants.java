/*
 * Shared constants: a fixed server port and the root object id "0".
 */
package com.melvinor.libscreen;

public class VConstants {
    public static final int JETTY_SERVER_PORT = 55677;
    public final static String ROOT_OBJECT_ID = "0";
}
