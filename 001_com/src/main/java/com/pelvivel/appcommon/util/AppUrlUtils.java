package com.pelvivel.appcommon.util;

import app.config2.ServerConfig;

public class AppUrlUtils {

    public static final String login_url = ServerConfig.featureEnabled ? ServerConfig.gatewayUrl+"/gwapi/intersso"
            : "http://10.254.119.13:7230";

    public static final String Calcel_Account_url = ServerConfig.featureEnabled ? ServerConfig.gatewayUrl+"/gwapi/intersso"
            : "http://10.254.119.13:7130";

    public final static String init_url = "/gwapi/workbenchserver";

    public final static String personal_url = "/gwapi/personal";

    public final static String studycenter_us_url = "/gwapi/us";

    public final static String studycenter_url = ServerConfig.featureEnabled ? ServerConfig.appApiUrl+"/gbwlxy"
            : ServerConfig.gatewayUrl+"/gwapi/gbwlxyinter";

    public final static String studycenter_dy_url = ServerConfig.featureEnabled ? ServerConfig.appApiUrl+"/dywlxy"
            : ServerConfig.gatewayUrl+"/gwapi/dywlxynet";
}
