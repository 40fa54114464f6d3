/*
 * Integer error codes: 0 means no error, 1 and 2 are general failures, and 100 and up mark a
 * missing device or service.
 */
package com.melvinor.libscreen;

public class VError {
    public static int NO_ERROR = 0;
    public static int UNKNOWN = 1;
    public static int SYSTEM = 2;
    public static int DEVICE_IS_NULL = 100;
    public static int SERVICE_IS_NULL = 101;
}
