/*
 * Holds the endpoint URLs for the floating member service, each a fixed path appended to one base
 * URL that BuildConfigyewu.SERVER_IS_RELEASE_URL picks when the class loads.
 */
package com.pelvolin.lighthouse10.fpmembers.http;

import com.pelvolin.qhdj.BuildConfigyewu;

public class HttpUrlFpartyMember {

    private static final String BASE_FPARTYMEMBER_URL_DEBUG = "http://10.254.119.19:7116";
    private static final String BASE_FPARTYMEMBERL_RELEASE = "";
    /**
     * The choice is made in a static final initializer, so every endpoint constant below inherits
     * the same base and none of them can switch servers while the app runs.
     */
    public static final String BASE_FPARTYMEMBERL_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://api.flow.example/flowapp" : (BASE_FPARTYMEMBER_URL_DEBUG);

    public static final String FLOW_DETAIL = BASE_FPARTYMEMBERL_URL + "/api/app/getFlowInfo";
    public static final String PROVICE_LIST = BASE_FPARTYMEMBERL_URL + "/api/app/queryProvince";
    public static final String COUNTY_LIST = BASE_FPARTYMEMBERL_URL + "/api/app/queryCounty";
    public static final String FindBy_Branch = BASE_FPARTYMEMBERL_URL + "/api/app/findByBranch";
    public static final String Flow_Remind = BASE_FPARTYMEMBERL_URL + "/api/app/remind";
}
