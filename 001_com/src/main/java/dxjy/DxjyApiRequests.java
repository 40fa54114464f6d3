package dxjy;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.biz.DxjyjdApiMgr;

/**
 * Requests for the party-spirit education bases shown on the home top page. Each returns the
 * request's tag, so the page can cancel it.
 */
public final class DxjyApiRequests {

    private DxjyApiRequests() {
    }

    /** The most visited bases around the given position (by click count). */
    public static String getDxjy(double latitude, double longitude, ZResponse response) {
        return DxjyjdApiMgr.hotJyjd(latitude, longitude, response);
    }

    /** The bases nearest to the given position. */
    public static String getDxjyNear(double latitude, double longitude, ZResponse response) {
        return DxjyjdApiMgr.nearJyjd(latitude, longitude, response);
    }
}
