/*
 * Builds a DxjyjdBody from a coordinate pair and posts it as JSON either to the click-count
 * endpoint or to the distance endpoint. Each method returns whatever ZHttp.postJson returns, and
 * results reach the caller's ZResponse.
 */
package com.pelvolin.lighthouse.master.amodule.dxjyjd.biz;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.entity.DxjyjdBody;

public class DxjyjdApiMgr {

    /**
     * 按点击量查询
     */
    public static String hotJyjd(double la, double lo, ZResponse response) {
        DxjyjdBody body = new DxjyjdBody();
        // Coordinates are sent as strings through Double.toString, so 36.5 becomes "36.5"; num is
        // fixed at 4 in both queries.
        body.latitude = "" + la;
        body.longitude = "" + lo;
        body.num = 4;
        return ZHttp.postJson(HttpUrlDxjyjd.Dxjy_Hot, body, response);
    }

    /**
     * 按距离查询
     */
    public static String nearJyjd(double la, double lo, ZResponse response) {
        DxjyjdBody body = new DxjyjdBody();
        body.latitude = "" + la;
        body.longitude = "" + lo;
        body.num = 4;
        return ZHttp.postJson(HttpUrlDxjyjd.Dxjy_Near, body, response);
    }


}
