/*
 * Service address constants; each full address picks between the release server bases from
 * BuildConfigyewu and a fixed test address using SERVER_IS_RELEASE_URL, once at class load.
 */
package com.pelvivel.appcommon.util;

import com.pelvolin.qhdj.BuildConfigyewu;

public class AppUrlUtils {

    public static final String login_url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BuildConfigyewu.SERVER_ISERVICE_NEW2+"/gwapi/intersso"
            : "http://10.254.119.13:7230";

    public static final String Calcel_Account_url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BuildConfigyewu.SERVER_ISERVICE_NEW2+"/gwapi/intersso"
            : "http://10.254.119.13:7130";

    /**
     * These three carry no host, only a path prefix.
     */
    public final static String init_url = "/gwapi/workbenchserver";

    public final static String personal_url = "/gwapi/personal";

    public final static String studycenter_us_url = "/gwapi/us";

    /**
     * Release builds use SERVER_ISERVICE_NEW1, while other builds use SERVER_ISERVICE_NEW2 with a
     * different path.
     */
    public final static String studycenter_url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BuildConfigyewu.SERVER_ISERVICE_NEW1+"/gbwlxy"
            : BuildConfigyewu.SERVER_ISERVICE_NEW2+"/gwapi/gbwlxyinter";

    public final static String studycenter_dy_url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BuildConfigyewu.SERVER_ISERVICE_NEW1+"/dywlxy"
            : BuildConfigyewu.SERVER_ISERVICE_NEW2+"/gwapi/dywlxynet";
}
