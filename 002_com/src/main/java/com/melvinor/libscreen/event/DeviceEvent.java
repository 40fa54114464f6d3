/*
 * Pairs an integer type, which defaults to 0, with a ClingDevice that starts as null.
 */
package com.melvinor.libscreen.event;

import com.melvinor.libscreen.entity.ClingDevice;

public class DeviceEvent {

    private int type = 0;
    private ClingDevice clingDevice;
}
