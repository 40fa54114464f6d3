package com.pelvolin.lighthouse.common.util;

import android.net.TrafficStats;
import android.os.Process;

/**
 * Counts the network traffic of this app from the start of the session: init takes the byte
 * counters of the app's uid as the zero point.
 */
public class TrafficUtil {

    private static long sStartRx;
    private static long sStartTx;

    private TrafficUtil() {
    }

    public static void init() {
        int uid = Process.myUid();
        sStartRx = Math.max(0, TrafficStats.getUidRxBytes(uid));
        sStartTx = Math.max(0, TrafficStats.getUidTxBytes(uid));
    }

    /**
     * Bytes received and sent by the app since init.
     */
    public static long getUsedBytes() {
        int uid = Process.myUid();
        long rx = Math.max(0, TrafficStats.getUidRxBytes(uid) - sStartRx);
        long tx = Math.max(0, TrafficStats.getUidTxBytes(uid) - sStartTx);
        return rx + tx;
    }
}
