/*
 * Builds the flow-management endpoint URLs once, when the class is loaded. The base comes from a
 * saved override, the release host or the debug host, and each endpoint constant adds its own path
 * to that base.
 */
package com.pelvolin.lighthouse.fpmembers.http;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.UrlManager;

public class HttpUrlFpartyMember {
    private static final String BASE_FPARTYMEMBERL_RELEASE = "https://portal.service.example";
    private static final String BASE_FPARTYMEMBER_URL_DEBUG = "http://10.254.119.19:7116";//测试环境

    /**
     * The first choice that applies wins. A base URL saved under UrlManager.default_url1key gets
     * "/flowapp" appended. Without one, SERVER_IS_RELEASE_URL picks the fixed release URL, and
     * otherwise the debug host is used. Being static final, the value is read only once per
     * process, so a base saved later is not seen until restart.
     */
    public static final String BASE_FPARTYMEMBERL_URL = SPUtils.getInstance().contains(UrlManager.default_url1key) ? SPUtils.getInstance().getString(UrlManager.default_url1key) + "/flowapp" : BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://api.service.example/flowapp" : BASE_FPARTYMEMBER_URL_DEBUG;//流管地址
    public static final String FLOW_DETAIL = BASE_FPARTYMEMBERL_URL + "/api/app/getFlowInfo";//流管详情
    public static final String PROVICE_LIST = BASE_FPARTYMEMBERL_URL + "/api/app/queryProvince";//省份列表
    public static final String COUNTY_LIST = BASE_FPARTYMEMBERL_URL + "/api/app/queryCounty";//地市，区县列表
    public static final String FindBy_Branch = BASE_FPARTYMEMBERL_URL + "/api/app/findByBranch";// 基层组织列表
    public static final String Flow_Remind = BASE_FPARTYMEMBERL_URL + "/api/app/remind";// 催办通知接口
}
