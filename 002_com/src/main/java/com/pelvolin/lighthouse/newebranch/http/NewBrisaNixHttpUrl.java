/*
 * Holds the app's server addresses as static strings fixed once at class load.
 * BuildConfigyewu.SERVER_IS_RELEASE_URL picks between release and test hosts, and in release
 * builds the host is read from SPUtils under UrlManager.default_url1key with a hard-coded
 * fallback. Two bases, BASE_BRISANIX_URL and BASE_BRISANIX_API_URL, are extended with endpoint
 * paths. Separate image bases feed getNewURL, which builds picture addresses from relative paths.
 * Because every value is computed in the static initializer, a host saved to SPUtils after this
 * class loads is not picked up by these fields.
 */
package com.pelvolin.lighthouse.newebranch.http;

import com.pelvolin.qhdj.UrlManager;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;

public class NewBrisaNixHttpUrl {
    public static final String BASE_BRISANIX_URL_RELEASE = "https://branch.portal.example/";
    public static final String BASE_BRISANIX_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://api.portal.example") + "/" : "http://api.vendor.example/ezb/";
    public static final String BASE_BRISANIX_API_URL = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://api.portal.example") : "http://api.vendor.example/ezb/") + "/app-brisanix/";

    /**
     * This image base is chosen by the same flag, but unlike the SPUtils-backed bases it ignores
     * any stored host.
     */
    public static final String BASE_BRISANIX_IMG_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://app.portal.example/brisanix/" : "http://10.254.119.32:7202/brisanix/";
    /**
     * Despite its name this value also switches on the flag. BASE_FRIEND_CIRCLE reads it only when
     * the flag is false, so in that case it resolves to the vendor cms page.
     */
    private static final String FRIEND_CIRCLE_URL_DEBUG = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://api.portal.example/cms/app/eBanchpage.jspx" : "http://api.vendor.example/cms/app/eBanchpage.jspx";
    private static final String FRIEND_CIRCLE_URL_RELEASE = BASE_BRISANIX_URL + "app/eBanchpage.jspx";
    public  static final String BASE_FRIEND_CIRCLE=BuildConfigyewu.SERVER_IS_RELEASE_URL ? FRIEND_CIRCLE_URL_RELEASE : FRIEND_CIRCLE_URL_DEBUG;
    public static final String BASE_BRISANIX_RESOURCE_IMG_LIST_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://branch.portal.example/video-img/" : "http://10.254.119.32:7202/video-img/";
    /**
     * The release list and detail attachment bases end in "/images/", which getNewURL strips for
     * paths starting with "/pic". The test bases end without a slash and contain no "/images/", so
     * getNewURL appends to them unchanged.
     */
    public static final String BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://branch.portal.example/img320/images/" : "http://10.254.119.32:7202/brisanix/img320";
    public static final String BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://branch.portal.example/img1024/images/" : "http://10.254.119.32:7202/brisanix/img1024";
    /**
     * The chat bases end in "/chatimages/", which does not contain the substring "/images/", so
     * getNewURL never shortens them.
     */
    public static final String BASE_EBRANCE_CHAT_PIC_LIST_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://branch.portal.example/img320/chatimages/" : "http://10.254.119.32:7202/brisanix/img320";
    public static final String BASE_EBRANCE_CHAT_PIC_DETAIL_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://branch.portal.example/img1024/chatimages/" : "http://10.254.119.32:7202/brisanix/img1024";

    /**
     * Each endpoint fixes its own base; moving a path between BASE_BRISANIX_API_URL and
     * BASE_BRISANIX_URL changes the server prefix.
     */
    public static final String BRISANIX_DREDGESTATUS = BASE_BRISANIX_API_URL+"native/app/branch/status";
    public static final String BRISANIX_ANNOUNCEMENT_LIST = BASE_BRISANIX_API_URL+"native/app/announcement/list";
    public static final String BRISANIX_ORGLOG_LIST = BASE_BRISANIX_API_URL+"native/app/user/getBranchSpaceInfoList";
    /**
     * Resolves to the same URL as BRISANIX_STUDY_BRANCH.
     */
    public static final String BRISANIX_COURSERESOURCE_LIST = BASE_BRISANIX_API_URL+"native/app/course/courseResourceQuery";
    public static final String BRISANIX_BRANCH_INFO =BASE_BRISANIX_URL+"native/app/user/branchInfo";
    public static final String BRISANIX_BRANCH_PERSONNEL_LIST =BASE_BRISANIX_URL+"native/app/user/branchPersonnelList";
    public static final String BRISANIX_ANNOUNCEMENT_DETAIL = BASE_BRISANIX_API_URL+"native/app/announcement/detail";
    public static final String BRISANIX_ANNOUNCEMENT_PUBLIC_DETAIL = BASE_BRISANIX_API_URL+"native/app/announcement/publicity/detail";
    public static final String BRISANIX_ORGLOG_DETAIL = BASE_BRISANIX_API_URL+"native/app/announcement/rizhidetail";
    public static final String BRISANIX_STUDYMATERIALS_LIST = BASE_BRISANIX_API_URL+"native/app/user/getStudyMaterialListCon";
    public static final String BRISANIX_STUDYMATERIALS_DETAIL = BASE_BRISANIX_API_URL+"native/app/user/getStudyMaterialOne";
    public static final String BRISANIX_STUDYBOOK_LIST= BASE_BRISANIX_API_URL+"native/app/book/getBookList";
    /**
     * Unlike most endpoints here this ends in a slash, so any text a caller appends becomes a new
     * path segment. The same holds for EBRAND_ANNUALPLANDETAIL, EBRAND_SECRETARY_MAIL_DETAIL and
     * BRISANIX_HONOR_DETAIL.
     */
    public static final String BRISANIX_STUDYBOOK_DETAIL = BASE_BRISANIX_API_URL+"native/app/user/book/detai/";
    public static final String BRISANIX_ORGLIFE_TYPE = BASE_BRISANIX_API_URL+"native/app/user/getMeetingClassificationList";
    public static final String BRISANIX_OR_PLAN_LIST= BASE_BRISANIX_API_URL+"native/app/user/meetingPlanList";
    public static final String BRISANIX_ORGLIFE_LIST= BASE_BRISANIX_API_URL+"native/app/user/getMeetingListCon";
    public static final String BRISANIX_ORGLIFE_DETAIL= BASE_BRISANIX_API_URL+"native/app/user/getMeetingOne";
    public static final String BRISANIX_SEND_MESSAGE = BASE_BRISANIX_API_URL+"native/app/online/chat/save";
    public static final String BRISANIX_HISTORY_MESSAGE = BASE_BRISANIX_API_URL+"native/app/online/chat/query";

    public static final String BRISANIX_CONTACT_LIST_1 = BASE_BRISANIX_API_URL+"native/app/user/simpledata/queryUserByOrgId";
    /**
     * Equals BRISANIX_CONTACT_LIST_2_RELEASE or BRISANIX_CONTACT_LIST_2_DEBUG by flag; the two fixed
     * constants must be edited together with this line.
     */
    public static final String BRISANIX_CONTACT_LIST_2 = BuildConfigyewu.SERVER_IS_RELEASE_URL ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://sso.portal.example") + "/sso/user/usersinfo/query" : "http://sso.vendor.example/sso/user/usersinfo/query";
    public static final String BRISANIX_CONTACT_LIST_2_RELEASE = "https://sso.portal.example/sso/user/usersinfo/query";
    public static final String BRISANIX_CONTACT_LIST_2_DEBUG = "http://sso.vendor.example/sso/user/usersinfo/query";
    /**
     * Same pattern as BRISANIX_CONTACT_LIST_2: keep the _RELEASE and _DEBUG constants in step with
     * this choice.
     */
    public static final String BRISANIX_CONTACT_LIST_3 = BuildConfigyewu.SERVER_IS_RELEASE_URL ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://gw.portal.example") + "/gwapi/intersso/sso/api/webmember/queryLogosByIdCardHashList":"http://10.254.119.241:7191/gwapi/intersso/sso/api/webmember/queryLogosByIdCardHashList";
    public static final String BRISANIX_CONTACT_LIST_3_RELEASE = "https://gw.portal.example/gwapi/intersso/sso/api/webmember/queryLogosByIdCardHashList";
    public static final String BRISANIX_CONTACT_LIST_3_DEBUG = "http://10.254.119.241:7191/gwapi/intersso/sso/api/webmember/queryLogosByIdCardHashList";
    public static final String BRISANIX_MEETING_CALENDAR = BASE_BRISANIX_API_URL+"native/app/meeting/calendar/query";
    /**
     * Same path as BRISANIX_UPLOADFILES, but on BASE_BRISANIX_API_URL rather than BASE_BRISANIX_URL.
     */
    public static final String EBRAND_CHAT_UPLOAD_PICTURE = BASE_BRISANIX_API_URL+"native/app/uploadFiles";
    public static final String EBRAND_JOINLEAVE_ORGLIFE = BASE_BRISANIX_API_URL+"native/app/user/personnelMeetingEnroll";
    public static final String EBRAND_MEETING_VOTES_LIST = BASE_BRISANIX_API_URL+"native/app/user/queryMeetingVotes";
    public static final String EBRAND_MEETING_VOTE = BASE_BRISANIX_API_URL+"native/app/user/personnelVoteResult";
    public static final String EBRAND_ANNUALPLANDETAIL = BASE_BRISANIX_API_URL+"native/app/annualplan/detai/";
    public static final String EBRAND_SECRETARY_MAIL_LIST = BASE_BRISANIX_API_URL+"native/app/user/queryBranchMailboxList";
    public static final String EBRAND_SECRETARY_MAIL_DETAIL = BASE_BRISANIX_API_URL+"native/app/user/queryBlogDetails/";
    public static final String EBRAND_SECRETARY_MAIL_ASK = BASE_BRISANIX_API_URL+"native/app/user/createBlog";
    public static final String EBRAND_SECRETARY_MAIL_ANSWER = BASE_BRISANIX_API_URL+"native/app/user/createAnswer";
    public static final String EBRAND_SECRETARY_CONFIRM = BASE_BRISANIX_API_URL+"native/app/user/confirm";
    public static final String EBRAND_SECRETARY_DELETE = BASE_BRISANIX_API_URL+"native/app/user/deleteBlog";
    public static final String BRISANIX_MEMBER_DETAIL = BASE_BRISANIX_URL+"native/app/user/branchMemberDetail";
    public static final String BRISANIX_HONOR_LIST = BASE_BRISANIX_URL+"native/app/honorroll/list";
    public static final String BRISANIX_HONOR_DETAIL = BASE_BRISANIX_URL+"native/app/honorroll/detaiList/";
    public static final String BRISANIX_UPGRADE_ASSISTANT = BASE_BRISANIX_URL+"native/app/branchUpgrade/briefIntroduction";
    public static final String BRISANIX_GUIDE = BASE_BRISANIX_URL+"native/app/announcement/guide/list";
    public static final String BRISANIX_STUDY_NOTES_LIST = BASE_BRISANIX_API_URL+"native/app/study/list";//学习笔记
    public static final String BRISANIX_CALENDAR_MONTH = BASE_BRISANIX_API_URL+"native/app/annualplan/mList";
    public static final String BRISANIX_BRANCHINFOWork = BASE_BRISANIX_URL+"native/app/user/queryBranchWork";
    public static final String NEW_BRISANIX_CALENDAR_DAY = BASE_BRISANIX_API_URL+"native/app/annualplan/dList";
    public static final String BRISANIX_SERVICE_LIST = BASE_BRISANIX_URL+"native/app/serviceMeeting/list";
    /**
     * This is an alias of BASE_FRIEND_CIRCLE, so it holds the full page address rather than a path
     * under either base.
     */
    public static final String BRISANIX_FRIEND_CIRCLE_LIST = BASE_FRIEND_CIRCLE;
    public static final String BRISANIX_HONOR_ROLL_LIST = BASE_BRISANIX_URL+"native/app/honorroll/data";
    public static final String BRISANIX_FRIEND_CIRCLE_DETAIL_NEW = BASE_BRISANIX_URL+"native/app/circle/detail";
    public static final String BRISANIX_CHAT_HISTORY = BASE_BRISANIX_API_URL+"native/app/online/chat/init";
    public static final String BRISANIX_UPGRADE_ASSISTANT_DETAIL = BASE_BRISANIX_API_URL+"native/app/assistant/detail";
    public static final String BRISANIX_PUSH_STUDY = BASE_BRISANIX_URL+"native/app/study/add";
    public static final String BRISANIX_UPDATE_STUDY = BASE_BRISANIX_URL+"native/app/study/update";
    public static final String BRISANIX_UPLOADFILES = BASE_BRISANIX_URL+"native/app/uploadFiles";
    public static final String BRISANIX_STUDY_DETAILS_HTML = BASE_BRISANIX_URL+"native/app/experience/detail";
    public static final String BRISANIX_STUDY_DETAILS = BASE_BRISANIX_URL+"native/app/study/detail";
    public static final String BRISANIX_OPEN_PUBLICITY = BASE_BRISANIX_API_URL+"native/app/announcement/publicity/list";
    public static final String BRISANIX_GET_TOKEN = BASE_BRISANIX_API_URL+"native/app/ezb/getTime";
    public static final String BRISANIX_USER_LIST = BASE_BRISANIX_API_URL+"native/app/user/simpledata/queryUserCountsByOrgIdDecrypt";
    public static final String BRISANIX_STUDY_VIDEO_LIST = BASE_BRISANIX_API_URL+"native/app/course/ebruch/newcourselist";
    public static final String BRISANIX_SERVICE_DETAIL = BASE_BRISANIX_API_URL+"native/app/serviceMeeting/detail";
    public static final String BRISANIX_STUDY_BRANCH = BASE_BRISANIX_API_URL+"native/app/course/courseResourceQuery";
    public static final String BRISANIX_ONLINE_EXAM = BASE_BRISANIX_URL+"native/app/exam/list";
    public static final String BRISANIX_GET_EXAM_DETAIL = BASE_BRISANIX_URL+"native/app/exam/examDetail";
    public static final String BRISANIX_SUB_EXAM = BASE_BRISANIX_URL+"native/app/exam/submitExamAnswers";
    public static final String BRISANIX_STUDY_MATERIAL_LIST = BASE_BRISANIX_URL+"native/app/learningResource/list";
    public static final String BRISANIX_STUDY_MATERIAL_DETAIL = BASE_BRISANIX_URL+"native/app/learningResource/detail";
    public static final String BRISANIX_PERSONAL_MEETING_RATE = BASE_BRISANIX_URL+"native/app/user/personalMeetingRate";
    public static final String BRISANIX_PERSONAL_MEETING_LIST = BASE_BRISANIX_URL+"native/app/user/personalMeetingList";

    public static final String getNewURL(String imgUrl,String url){
        // paths starting with "/pic" already carry their own folder, so drop "/images/" from the base
        if (url.startsWith("/pic")){
            String imageUrl = imgUrl.replace("/images/", "");
            return imageUrl+url;
        }else {
            return imgUrl+url;
        }
    }
}
