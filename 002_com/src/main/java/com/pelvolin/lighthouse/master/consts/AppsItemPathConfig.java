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
}
