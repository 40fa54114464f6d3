package com.melvinor.libscreen.manager;

import com.melvinor.libscreen.entity.ClingDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the DLNA search for media renderers and keeps the devices it found and the one the user
 * picked. The UPnP stack that does the network search is not part of this build, so the search
 * finds the devices registered through {@link #addDevice(ClingDevice)} only (none on a plain run).
 */
public class ClingManager {
    private static volatile ClingManager instance;

    private final List<ClingDevice> devices = new ArrayList<>();
    private ClingDevice selectedDevice;
    private boolean serviceStarted;

    private ClingManager() {
    }

    public static ClingManager getInstance() {
        if (instance == null) {
            synchronized (ClingManager.class) {
                if (instance == null) {
                    instance = new ClingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the device search afresh: the devices of an earlier search are forgotten.
     */
    public synchronized void startClingService() {
        serviceStarted = true;
        devices.clear();
    }

    public synchronized void stopClingService() {
        serviceStarted = false;
        devices.clear();
        selectedDevice = null;
    }

    public synchronized boolean isServiceStarted() {
        return serviceStarted;
    }

    /**
     * Called when the search reports a renderer; ignored while the service is not running or when
     * the device is already listed.
     */
    public synchronized void addDevice(ClingDevice device) {
        if (!serviceStarted || device == null) {
            return;
        }
        for (ClingDevice d : devices) {
            if (d.getUdn() != null && d.getUdn().equals(device.getUdn())) {
                return;
            }
        }
        devices.add(device);
    }

    /** The renderers found so far, in the order they answered. */
    public synchronized List<ClingDevice> getDeviceList() {
        return Collections.unmodifiableList(new ArrayList<>(devices));
    }

    public synchronized ClingDevice getSelectedDevice() {
        return selectedDevice;
    }

    /** Marks the device the video is cast to; null clears the choice. */
    public synchronized void setSelectedDevice(ClingDevice device) {
        if (selectedDevice != null) {
            selectedDevice.setSelected(false);
        }
        selectedDevice = device;
        if (device != null) {
            device.setSelected(true);
        }
    }
}
