/*
 * Holds the server addresses for the Dxjyjd endpoints, picking release or test hosts by
 * BuildConfigyewu.SERVER_IS_RELEASE_URL.
 */
package com.pelvolin.lighthouse.master.amodule.dxjyjd;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.UrlManager;

public class HttpUrlDxjyjd {


    public static final String DXJYJD_MAIN_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://portal.example/" : "http://10.254.119.23:7140/#/navigate/";


    /**
     * In release builds the base address is read from SPUtils once, when the class is initialised,
     * so later changes to that preference do not reach this constant or the two endpoints built
     * from it.
     */
    public static final String BASE_DXJYJD_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://app-api.example/gbwlxy") : "http://api-test.example/gbwlxy";


    public static final String Dxjy_Hot = BASE_DXJYJD_URL + "/api/web/base/clickNumOrder";


    public static final String Dxjy_Near = BASE_DXJYJD_URL + "/api/web/base/distance";


}
