/*
 * Holds the dual-report entry page address that SBDActivity loads when no URL is passed.
 */
package com.pelvolin.lighthouse.master.amodule.sbd;

import com.pelvolin.qhdj.BuildConfigyewu;

public class HttpUrlSBD {
    private static final  boolean  IS_RELEASE_URL= BuildConfigyewu.SERVER_IS_RELEASE_URL;

    public static final String SBD_MAIN_URL = "http://sqbd.dtdjzx.gov.cn/";//双报到首页
}
