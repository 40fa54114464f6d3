package com.melvinor.libscreen.entity;

/**
 * A media renderer (TV, box) found on the local network by the DLNA search.
 */
public class ClingDevice {
    private final String udn;
    private final String name;
    private boolean selected;

    public ClingDevice(String udn, String name) {
        this.udn = udn;
        this.name = name;
    }

    /** The device's unique id on the network. */
    public String getUdn() {
        return udn;
    }

    /** The name the device announces, shown in the device list. */
    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
