package com.pelvolin.lighthouse.master.consts;

/**
 * Access-path keys used to pick an app entry. These fields are public static and not final. They
 * can be reassigned at runtime and cannot serve as switch case labels.
 */
public class AppsItemPathConfig {
    public static String DYJY = "dyjy";
    public static String GBXX = "gbxx";
    public static String WLPX = "wlpx";
    /**
     * The value is "gbwlxy", which is not the field name in lower case.
     */
    public static String WLGBXY = "gbwlxy";
    public static String SDEZB = "sdezb";
    public static String SZTSG = "sztsg";
    public static String YJFK = "yjfk";
    public static String ZXDC = "zxdc";
    public static String ZCFGK = "zcfgk";
    public static String SWGK = "swgk";
    public static String XXDT = "xxdt";
    public static String JNDF = "jndf";
    public static String WSBJ = "wsbj";

    public static String LYGWY = "lygwy";

    public static String LYXDS = "lyxds";

    public static String DTWS = "dtws";

    public static String DTDKT = "dtdkt";

    public static String DTYS = "dtys";

    public static String FXBY = "fxby";

    public static String LXXDGWY = "lxxdgwy";
    public static String DYSJ = "dysj";
    public static String JJSX = "jjsx";
    public static String TYKS = "tyks";
    public static String SBD="sbd";

    /**
     * The value has a trailing "1", so it differs from the field name.
     */
    public static String DQFWZX = "dqfwzx1";

    public static String DXJYJD = "dxjyjd";
    public static String DYWLXY = "dywlxy";
    public static String XXQG = "xxqg";
    public static String DWLM = "dwlm";
    public static String DTJYZYDT = "dtjyzydt";
    public static String PELRIREX = "pelrirex";
    public static String QCDJ = "qcdj";
    public static String YUNFAN= "yunfan";
    public static String XXJS = "xxjs";
    public static String DYDYLJFLH = "dydyljflh";
    public static String DYSPDB = "dyspdb";
    public static String DYWDHY = "dywdhy";
    public static String LXYZ = "lxyz";
    public static String LZDYJFLH = "lzdyjflh";

    public static String LZSPDB = "lzspdb";

    /**
     * The value is "dxjyjdbcglxt", which differs from the field name.
     */
    public static String DXJYJDBGLXT = "dxjyjdbcglxt";

    public static String FSZHDJ = "fszhdj";

    public static String LKXF = "lkxf";

    public static String GYZFDJ  = "gyzfdj";

    public static String LZWDHY01 = "lzwdhy01";

    public static String DTTSXF = "dttsxf";

    /**
     * The value is "lcgxqdjzx", which differs from the field name.
     */
    public static String LGXGDJZX = "lcgxqdjzx";

    public static String DMDQEJ = "dmdqej";

    public static String XCX = "xcx";

    /**
     * Codes the person-centre grids (AppJump) open that the keys above lack: the 党群服务中心 web
     * page with the token, the 爱山东 (Shandong government service) app, and local H5 pages.
     */
    public static String NEW_DQFWZX = "dqfwzx";

    public static String OTHER_APP_SDZWFW = "sdzwfw";

    /**
     * Local H5 page opened in H5WebAct1.
     */
    public static String LOCAL_H5_1 = "localh51";

    /**
     * Local H5 page that gets the user's name and id-card hash appended to its url.
     */
    public static String LOCAL_H5_A = "localh5a";

    /**
     * Local H5 page shown without its header.
     */
    public static String LOCAL_H5_B = "localh5b";

    public static String LOCAL_H5_C = "localh5c";
}
