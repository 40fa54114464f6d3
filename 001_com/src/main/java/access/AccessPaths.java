package access;

import com.pelvolin.lighthouse.master.consts.AppsItemPathConfig;

/**
 * Access-path keys of the app entries (the accessPath of an apps item), as the older
 * {@link AppsItemPathConfig} names them; like those, the fields are not final.
 */
public class AccessPaths {

    /** The app type of the web pages a page opens through the bridge: the party-member online school. */
    public static String APP_TYPE = AppsItemPathConfig.DYWLXY;
    /**
     * The app type whose pages take the back key themselves: CommonYewuWebActivity hands back to
     * the page's "gotoBack" handler, as the online school's web fragment does.
     */
    public static String APP_TYPE_JS_BACK = AppsItemPathConfig.DYWLXY;

    public static String DQFWZX = AppsItemPathConfig.DQFWZX;
    public static String DTDKT = AppsItemPathConfig.DTDKT;
    public static String DTJYZYDT = AppsItemPathConfig.DTJYZYDT;
    public static String DTWS = AppsItemPathConfig.DTWS;
    public static String DTYS = AppsItemPathConfig.DTYS;
    public static String DWLM = AppsItemPathConfig.DWLM;
    public static String DXJYJD = AppsItemPathConfig.DXJYJD;
    public static String DYJY = AppsItemPathConfig.DYJY;
    public static String DYSJ = AppsItemPathConfig.DYSJ;
    public static String DYWLXY = AppsItemPathConfig.DYWLXY;
    public static String FXBY = AppsItemPathConfig.FXBY;
    public static String GBXX = AppsItemPathConfig.GBXX;
    public static String JNDF = AppsItemPathConfig.JNDF;
    public static String LXXDGWY = AppsItemPathConfig.LXXDGWY;
    public static String LYGWY = AppsItemPathConfig.LYGWY;
    public static String PELRIREX = AppsItemPathConfig.PELRIREX;
    public static String SBD = AppsItemPathConfig.SBD;
    public static String SDEZB = AppsItemPathConfig.SDEZB;
    public static String SWGK = AppsItemPathConfig.SWGK;
    public static String SZTSG = AppsItemPathConfig.SZTSG;
    public static String TYKS = AppsItemPathConfig.TYKS;
    public static String WLGBXY = AppsItemPathConfig.WLGBXY;
    public static String WLPX = AppsItemPathConfig.WLPX;
    public static String WSBJ = AppsItemPathConfig.WSBJ;
    public static String XXJS = AppsItemPathConfig.XXJS;
    public static String YJFK = AppsItemPathConfig.YJFK;
    public static String ZXDC = AppsItemPathConfig.ZXDC;
    public static String ZCFGK = AppsItemPathConfig.ZCFGK;

    /** The same keys under the names AppLauncher uses, matched to AppsItemMgr's branches. */
    public static String READER = AppsItemPathConfig.SZTSG;
    public static String FEEDBACK = AppsItemPathConfig.YJFK;
    public static String NEBRANCH = AppsItemPathConfig.SDEZB;
    public static String LORLEVEX = AppsItemPathConfig.WLPX;
    public static String LORLEVEX_CHECK = AppsItemPathConfig.WLGBXY;
    public static String SMALL_VIDEO = AppsItemPathConfig.DTWS;
    public static String TOOLBAR = AppsItemPathConfig.JNDF;
    public static String CLASSROOM = AppsItemPathConfig.DTDKT;
    public static String COMING_SOON = AppsItemPathConfig.JJSX;
    public static String DANGQUN = AppsItemPathConfig.DQFWZX;
    public static String DANGXING = AppsItemPathConfig.DXJYJD;
    public static String SURVEY = AppsItemPathConfig.ZXDC;
    public static String COMPETITION = AppsItemPathConfig.XXDT;
    public static String SPECIAL_SUBJECT_FLAG = AppsItemPathConfig.LYGWY;
    public static String SPECIAL_SUBJECT_DEFAULT = AppsItemPathConfig.LYXDS;
    public static String SPECIAL_SUBJECT_ENTRY = AppsItemPathConfig.LXXDGWY;
}
