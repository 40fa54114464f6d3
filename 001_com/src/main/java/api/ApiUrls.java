package api;

import com.pelvolin.lighthouse.common.web.CommonWebUrl;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;

/**
 * Addresses of the web pages that the app's web tabs open.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /** Base of the news images: a list item's img_url is appended to it. */
    public static final String imageBaseUrl = HttpUrlMaster.BASE_IMG_URL;

    /**
     * Base of the files that list rows name by path (a course's courseCover is appended to it):
     * the same image server as {@link #imageBaseUrl}.
     */
    public static final String BASE_URL = imageBaseUrl;

    /** Same image base under the name the head-news rows read. */
    public static final String BASE_IMAGE_URL = imageBaseUrl;

    /**
     * Image of the no-picture setting (the bare image base, so the placeholder stays), and the base
     * a special subject's tj_img_url is appended to.
     */
    public static final String defaultImageUrl = imageBaseUrl;

    /** News of one special subject (SpecialSubjectNewsFragment's list). */
    public static final String specialSubjectNewsListUrl = HttpUrlMaster.SPECIALSUBJECT_NEWS;

    /** Base that a special subject's news detail is opened with (the news server). */
    public static final String newsBaseUrl = HttpUrlMaster.BASE_URL;

    /** 我的沟通: the messages the user sent (PersonalApplyMessageFragment, paged 20 a time). */
    public static final String PERSONAL_APPLY_MESSAGE_LIST = HttpUrlMaster.MESSAGE_LIST_PERSONAL;

    /** The replies the user's messages received (PersonalReplyMessageFragment, paged 20 a time). */
    public static final String PERSONAL_REPLY_MESSAGE_LIST = HttpUrlMaster.BASE_LOGIN_URL + "/member/dtapp/getMyReplyIms";

    /** Default page of the web tabs (DywlxyWebFragment opens it when its arguments name no url). */
    public static final String PAGE_URL = "https://cms.portal.example";

    /** The IM server that ImClient signs in to (PersonInfoFragment; see na.ApiUrls.serverUrl). */
    public static final String imServer = na.ApiUrls.serverUrl;

    /** The same IM server under the name PersonMySpaceFragment reads. */
    public static final String IM_SERVER = imServer;

    /**
     * Course detail page of the party members' online college: the course id is appended as it
     * stands, followed by further "&key=value" pairs.
     */
    public static final String baseUrl = CommonWebUrl.MY_COURSE_DETAIL;

    /**
     * Course list ("more" of the online college section); it already carries a query string, so
     * callers append "&size=...".
     */
    public static final String DYWLXY_URL = CommonWebUrl.DYWLXY_KC;

    /** Audio topic lists; each carries a query string, so callers append "&size=...". */
    public static final String hsgsUrl = CommonWebUrl.HONG_SE_GU_SHI; //红色故事
    public static final String hsyyUrl = CommonWebUrl.HONG_SE_YIN_YUE; //红色音乐
    public static final String xllUrl = CommonWebUrl.XUE_LI_LUN; //学理论
    public static final String tdkUrl = CommonWebUrl.TING_DANG_KE; //听党课
    public static final String djdUrl = CommonWebUrl.DU_JING_DIAN; //读经典

    /**
     * Teacher library of the online college ("more" of the education teachers block); it already
     * carries a query string, so callers append "&size=...".
     */
    public static final String APPUTICOURSETEACHSTYPELIST = CommonWebUrl.DYWLXY_GDSZ;

    /**
     * Education-resource map (党员教育 map page); it ends with "&", so callers append "lng=...".
     */
    public static final String MAP_URL = CommonWebUrl.DYWLXY_JYZYDT_URL;
}
