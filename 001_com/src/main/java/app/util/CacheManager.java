package app.util;

import android.net.TrafficStats;
import android.os.Process;

/**
 * The app's own use of the network.
 */
public class CacheManager {

    /**
     * The kilobytes this app has sent and received since the device started, as {sent, received};
     * {0, 0} where the device does not count traffic per app.
     */
    public static double[] getTrafficUsage() {
        int uid = Process.myUid();
        long tx = TrafficStats.getUidTxBytes(uid);
        long rx = TrafficStats.getUidRxBytes(uid);
        if (tx == TrafficStats.UNSUPPORTED || rx == TrafficStats.UNSUPPORTED) {
            return new double[]{0, 0};
        }
        return new double[]{tx / 1024d, rx / 1024d};
    }
}
