/*
 * Holds the web page addresses the app opens. Each public constant picks a release or a debug
 * string according to BuildConfigyewu.SERVER_IS_RELEASE_URL. The choice is made once, while the
 * class initializes, and the public finals keep that value from then on. The voice-site links are
 * built in two steps: a static block first chooses DT_YOUSHENG_BASE, then five later constants
 * each append a path with its own specialId. Callers read the public constants directly; the
 * private pairs exist only to feed the ternaries.
 */
package com.pelvolin.lighthouse.common.web;

import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * 通用网页Url地址
 */

public class CommonWebUrl {

    private static final String EZMIM_URL_DEBUG = "https://10.254.119.111:443/";
    private static final String EZMIM_URL_RELEASE = "https://meeting.party-platform.example:443/";


    /**
     * Both strings are the same, so NDBG_URL is the same whichever way the flag is set.
     */
    private static final String NDBG_URL_DEBUG = "https://app.party-platform.example/dtapp/annualReport";
    private static final String NDBG_URL_RELEASE = "https://app.party-platform.example/dtapp/annualReport";


    private static final String DYWLXY_URL_DEBUG = "http://10.254.119.24:7102/home-out";
    private static final String DYWLXY_URL_RELEASE = "https://college-app.regional-platform.example/home-out";


    /**
     * Ends with "&" after mapCode, so a caller can append more query parameters straight onto the
     * constant without adding a separator.
     */
    private static final String DYWLXY_JYZYDT_URL_DEBUG = "http://10.254.119.34:7103/low-app/applet?mapCode=dtEdu&";
    private static final String DYWLXY_JYZYDT_URL_RELEASE = "https://map.party-platform.example/low-app/applet?mapCode=dtEdu&";


    private static final String DYWLXY_JYZYDTS_URL_DEBUG = "http://10.254.119.34:7101/applet?mapCode=dtEdu&";
    private static final String DYWLXY_JYZYDTS_URL_RELEASE = "https://map.party-platform.example/applet?mapCode=dtEdu&";


    private static final String DTSC_URL_DEBUG = "http://10.254.119.32:7272/index";
    private static final String DTSC_URL_RELEASE = "https://cms.party-platform.example/shucheng/";


    private static final String DYWLXY_GDSZ_DEBUG = "http://10.254.119.24:7102/teacher-library?out=true";
    private static final String DYWLXY_GDSZ_RELEASE = "https://df.party-platform.example/teacher-library?out=true";

    private static final String DYWLXY_JYZY_DEBUG = "http://10.254.119.24:7102/resource-map-jxout";
    private static final String DYWLXY_JYZY_RELEASE = "https://df.party-platform.example/resource-map-jxout";

    private static final String DYWLXY_HSZG_DEBUG = "http://10.254.119.24:7102/read-exhibition-out";
    private static final String DYWLXY_HSZG_RELEASE = "https://df.party-platform.example/read-exhibition-out";


    private static final String DYWLXY_KC_DEBUG = "http://10.254.119.24:7102/course-list-out?out=true";
    private static final String DYWLXY_KC_RELEASE = "https://df.party-platform.example/course-list-out?out=true";


    /**
     * Follows the same two-variant layout as the dtEdu pair above: one base has /low-app/ in the
     * path and one does not, on different debug ports, and both end in "&" for appended
     * parameters.
     */
    private static final String DANGQUN_SERVICE_DEBUG = "http://10.254.119.34:7103/low-app/applet?mapCode=dtPartyService&";
    private static final String DANGQUN_SERVICE_RELEASE = "https://map.party-platform.example/low-app/applet?mapCode=dtPartyService&";

    private static final String DANGQUN_SERVICES_DEBUG = "http://10.254.119.34:7101/applet?mapCode=dtPartyService&";
    private static final String DANGQUN_SERVICES_RELEASE = "https://map.party-platform.example/applet?mapCode=dtPartyService&";


    /**
     * These end in "id=", so the caller concatenates the item id directly. The two "1" variants
     * use one host for both branches.
     */
    private  static final String MY_CLASS_DETAIL_DEBUG="http://10.254.119.24:7102/class-detail?id=";
    private  static final String MY_CLASS_DETAIL_RELEASE="https://df.party-platform.example/class-detail?id=";
    private  static final String MY_CLASS_DETAIL_DEBUG1="https://college-app.regional-platform.example/class-detail?id=";
    private  static final String MY_CLASS_DETAIL_RELEASE1="https://college-app.regional-platform.example/class-detail?id=";



    private  static final String MY_COURSE_DETAIL_DEBUG="http://10.254.119.24:7102/course-recommend?id=";
    private  static final String MY_COURSE_DETAIL_RELEASE="https://df.party-platform.example/course-recommend?id=";
    private  static final String MY_COURSE_DETAIL_DEBUG1="https://college-app.regional-platform.example/course-recommend?id=";
    private  static final String MY_COURSE_DETAIL_RELEASE1="https://college-app.regional-platform.example/course-recommend?id=";

    /**
     * Each ternary is evaluated once during class initialization. A true flag selects the release
     * string and false selects the debug one.
     */
    public static final String DYWLXY_JYZYDT_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? DYWLXY_JYZYDT_URL_RELEASE : DYWLXY_JYZYDT_URL_DEBUG;
    public static final String DYWLXY_JYZYDTS_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? DYWLXY_JYZYDTS_URL_RELEASE : DYWLXY_JYZYDTS_URL_DEBUG;

    public static final String DYWLXY_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? DYWLXY_URL_RELEASE : DYWLXY_URL_DEBUG;
    public static final String DTSC_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? DTSC_URL_RELEASE : DTSC_URL_DEBUG;
    public static final String NDBG_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? NDBG_URL_RELEASE : NDBG_URL_DEBUG;
    public static final String EZMIM_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? EZMIM_URL_RELEASE : EZMIM_URL_DEBUG;
    public static final String DYWLXY_GDSZ = BuildConfigyewu.SERVER_IS_RELEASE_URL ? DYWLXY_GDSZ_RELEASE : DYWLXY_GDSZ_DEBUG;//专家库
    public static final String DYWLXY_JYZY = BuildConfigyewu.SERVER_IS_RELEASE_URL ? DYWLXY_JYZY_RELEASE : DYWLXY_JYZY_DEBUG;//教育资源地图
    public static final String DYWLXY_HSZG = BuildConfigyewu.SERVER_IS_RELEASE_URL ? DYWLXY_HSZG_RELEASE : DYWLXY_HSZG_DEBUG;//红色展馆
    public static final String DYWLXY_KC = BuildConfigyewu.SERVER_IS_RELEASE_URL ? DYWLXY_KC_RELEASE : DYWLXY_KC_DEBUG;//好课推荐和全部课程
    public static final String DANGQUN_SERVICE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? DANGQUN_SERVICE_RELEASE : DANGQUN_SERVICE_DEBUG;
    public static final String DANGQUNS_SERVICE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? DANGQUN_SERVICES_RELEASE : DANGQUN_SERVICES_DEBUG;
    public static final String MY_CLASS_DETAIL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? MY_CLASS_DETAIL_RELEASE : MY_CLASS_DETAIL_DEBUG;//我的课程的子课程详情
    public static final String MY_CLASS_DETAIL1 = BuildConfigyewu.SERVER_IS_RELEASE_URL ? MY_CLASS_DETAIL_RELEASE1 : MY_CLASS_DETAIL_DEBUG1;//我的课程的子课程详情,地址是正式服的,不能用debug的
    public static final String MY_COURSE_DETAIL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? MY_COURSE_DETAIL_RELEASE : MY_COURSE_DETAIL_DEBUG;//我的课程详情
    public static final String MY_COURSE_DETAIL1 = BuildConfigyewu.SERVER_IS_RELEASE_URL ? MY_COURSE_DETAIL_RELEASE1 : MY_COURSE_DETAIL_DEBUG1;//我的课程详情,地址是正式服的,不能用debug的
    /**
     * Unlike its neighbours this is a single literal, so it is the same in both builds.
     */
    public static final String DEGNTA_YOU_SHENG   ="http://voice.party-platform.example/voice/#/";

    /**
     * These three fields are public and not final. Reassigning DT_YOUSHENG_BASE later changes only
     * that field, because the five composed links below read it once at initialization.
     */
    public static String DT_YOUSHENG_DEBUG  ="http://10.254.119.18:7100";
    public static String DT_YOUSHENG_RELEASE  ="http://voice.party-platform.example";
    public static String DT_YOUSHENG_BASE  ;

    static {
        // Static initializers run in source order, so this block must stay above the composed
        // constants. If it ran after them, each link would start with the text "null".
        DT_YOUSHENG_BASE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? DT_YOUSHENG_RELEASE : DT_YOUSHENG_DEBUG;
    }

    /**
     * The five voice links differ only by specialId, and every one ends with appback=true.
     */
    public static  final String HONG_SE_GU_SHI=DT_YOUSHENG_BASE+"/voice/#/newThinkList?specialId=4&appback=true";//红色故事
    public static  final String HONG_SE_YIN_YUE=DT_YOUSHENG_BASE+"/voice/#/newThinkList?specialId=5&appback=true";//红色音乐
    public static  final String XUE_LI_LUN=DT_YOUSHENG_BASE+"/voice/#/newThinkList?specialId=1&appback=true";//学理论
    public static  final String TING_DANG_KE=DT_YOUSHENG_BASE+"/voice/#/newThinkList?specialId=3&appback=true";//听党课
    public static  final String DU_JING_DIAN=DT_YOUSHENG_BASE+"/voice/#/newThinkList?specialId=2&appback=true";//读经典

}
