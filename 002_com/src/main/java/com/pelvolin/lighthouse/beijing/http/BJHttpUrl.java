/*
 * Builds every server address for the branch module as static constants, all computed once when
 * the class is first loaded. Release hosts are read from shared preferences under
 * UrlManager.default_url1key, with a fixed fallback, and BuildConfigyewu.SERVER_IS_RELEASE_URL
 * picks release or debug for each pair. Endpoints are then joined by plain concatenation onto
 * BASE_BRISANIX_URL or its app-brisanix prefix, so a preference stored after loading is not picked
 * up while the class stays loaded. Some paths repeat: BRISANIX_STUDY_BRANCH and
 * BRISANIX_COURSERESOURCE_LIST resolve to the same address. getNewURL joins an image base with an
 * attachment path.
 */
package com.pelvolin.lighthouse.beijing.http;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.UrlManager;

/**
 * 北京地址
 */
public class BJHttpUrl {
    /**
     * Static initializers run in every build, so this preference read happens even when the debug
     * value is chosen; with no stored value the fallback host is used and the page path is
     * appended.
     */
    private static final String FRIEND_CIRCLE_URL_RELEASE = SPUtils.getInstance().getString(UrlManager.default_url1key, "https://www.portal.example") + "/app/eBanchpage.jspx";
    /**
     * Debug counterpart used when SERVER_IS_RELEASE_URL is false; like the release value it is a
     * full page address, not a prefix.
     */
    private static final String FRIEND_CIRCLE_URL_DEBUG = "http://test.vendor.example/app/eBanchpage.jspx";

    /**
     * Reads the same preference key as the other release values, so once the key holds a host, the
     * friend-circle, API and SSO addresses all share it and only their fallbacks differ. A slash
     * is appended here, which is why every suffix below starts without one.
     */
    private static final String BASE_BRISANIX_URL_RELEASE = SPUtils.getInstance().getString(UrlManager.default_url1key, "https://app.portal.example") + "/";
    /**
     * Debug base for every endpoint built on BASE_BRISANIX_URL when the release flag is false.
     */
    private static final String BASE_BRISANIX_URL_DEBUG = "http://10.254.23.61:6410/";

    /**
     * All endpoints below that start from this base follow the same flag as BASE_FRIEND_CIRCLE and
     * BRISANIX_CONTACT_LIST_2, so one build never mixes debug and release hosts.
     */
    public static final String BASE_BRISANIX_URL =
            (BuildConfigyewu.SERVER_IS_RELEASE_URL ? BASE_BRISANIX_URL_RELEASE : BASE_BRISANIX_URL_DEBUG);
    /**
     * Endpoints are split between this prefix and BASE_BRISANIX_URL itself. The choice decides
     * whether "app-brisanix/" appears in the final address, so moving a path from one to the other
     * changes its URL.
     */
    public static final String BASE_BRISANIX_API_URL = BASE_BRISANIX_URL + "app-brisanix/";//ebranch网络请求地址
    /**
     * Unlike the other bases this already holds the full page path, and
     * BRISANIX_FRIEND_CIRCLE_LIST uses it unchanged.
     */
    public static final String BASE_FRIEND_CIRCLE = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? FRIEND_CIRCLE_URL_RELEASE : FRIEND_CIRCLE_URL_DEBUG);

    /**
     * Image bases sit on the host root, not under app-brisanix, and end with a slash so a bare
     * file name can be appended directly.
     */
    public static final String BASE_BRISANIX_RESOURCE_IMG_LIST_URL = BASE_BRISANIX_URL + "video-img/";
    /**
     * The img320, img640 and img1024 folders give three sizes of the same images path; these are
     * the bases whose "/images/" segment getNewURL can strip.
     */
    public static final String BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL = BASE_BRISANIX_URL + "img320/images/";
    public static final String BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL_640 = BASE_BRISANIX_URL + "img640/images/";
    public static final String BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL = BASE_BRISANIX_URL + "img1024/images/";

    /**
     * Chat images live under chatimages in the same size folders; the text "/chatimages/" does not
     * contain "/images/", so getNewURL leaves these bases as they are.
     */
    public static final String BASE_EBRANCE_CHAT_PIC_LIST_URL = BASE_BRISANIX_URL + "img320/chatimages/";
    /**
     * Large-size pair of the 320 chat list base above.
     */
    public static final String BASE_EBRANCE_CHAT_PIC_DETAIL_URL = BASE_BRISANIX_URL + "img1024/chatimages/";
    /**************************brisanix********************************************/
    /**
     * 支部动态
     */
    public static final String BRISANIX_DREDGESTATUS = BASE_BRISANIX_API_URL + "native/app/branch/info/by/hash";
    /**
     * 组织通知列表查询
     */
    public static final String BRISANIX_ANNOUNCEMENT_LIST = BASE_BRISANIX_API_URL + "native/app/announcement/list";
    /**
     * 组织日志
     */
    public static final String BRISANIX_ORGLOG_LIST = BASE_BRISANIX_API_URL + "native/app/user/getBranchSpaceInfoList";
    /**
     * 原视频资源
     */
    public static final String BRISANIX_COURSERESOURCE_LIST = BASE_BRISANIX_API_URL + "native/app/course/courseResourceQuery";
    /**
     * 支部信息
     */
    public static final String BRISANIX_BRANCH_INFO = BASE_BRISANIX_URL + "native/app/user/branchInfo";
    /**
     * 支部成员
     */
    public static final String BRISANIX_BRANCH_PERSONNEL_LIST = BASE_BRISANIX_URL + "native/app/user/branchPersonnelList";
    /**
     * 通知公告详情
     */
    public static final String BRISANIX_ANNOUNCEMENT_DETAIL = BASE_BRISANIX_API_URL + "native/app/announcement/detail";
    /**
     * 通知公告公示详情
     */
    public static final String BRISANIX_ANNOUNCEMENT_PUBLIC_DETAIL = BASE_BRISANIX_API_URL + "native/app/announcement/publicity/detail";
    /**
     * 组织日志详情
     */
    public static final String BRISANIX_ORGLOG_DETAIL = BASE_BRISANIX_API_URL + "native/app/announcement/rizhidetail";
    /**
     * 学习资料
     */
    public static final String BRISANIX_STUDYMATERIALS_LIST = BASE_BRISANIX_API_URL + "native/app/user/getStudyMaterialListCon";
    /**
     * 学习资料详情
     */
    public static final String BRISANIX_STUDYMATERIALS_DETAIL = BASE_BRISANIX_API_URL + "native/app/user/getStudyMaterialOne";
    /**
     * 学习图书
     */
    public static final String BRISANIX_STUDYBOOK_LIST = BASE_BRISANIX_API_URL + "native/app/book/getBookList";
    /**
     * 学习图书详情
     */
    public static final String BRISANIX_STUDYBOOK_DETAIL = BASE_BRISANIX_API_URL + "native/app/user/book/detai/";
    /**
     * 组织生活类型
     */
    public static final String BRISANIX_ORGLIFE_TYPE = BASE_BRISANIX_API_URL + "native/app/user/getMeetingClassificationList";
    /**
     * 组织生活计划列表
     */
    public static final String BRISANIX_OR_PLAN_LIST = BASE_BRISANIX_API_URL + "native/app/user/meetingPlanList";
    /**
     * 组织生活
     */
    public static final String BRISANIX_ORGLIFE_LIST = BASE_BRISANIX_API_URL + "native/app/user/getMeetingListCon";
    /**
     * 组织生活详情
     */
    public static final String BRISANIX_ORGLIFE_DETAIL = BASE_BRISANIX_API_URL + "native/app/user/getMeetingOne";
    /**
     * 提交聊天信息
     */
    public static final String BRISANIX_SEND_MESSAGE = BASE_BRISANIX_API_URL + "native/app/online/chat/save";
    /**
     * 拉取历史消息
     */
    public static final String BRISANIX_HISTORY_MESSAGE = BASE_BRISANIX_API_URL + "native/app/online/chat/query";
    /**
     * 重要联络人列表
     */
    public static final String BRISANIX_CONTACT_LIST_1 = BASE_BRISANIX_API_URL + "native/app/user/simpledata/queryUserByOrgId";
    /**
     * The contact update call goes to a separate SSO host, so it does not follow BASE_BRISANIX_URL
     * and needs its own debug and release pair.
     */
    public static final String BRISANIX_CONTACT_LIST_2_DEBUG = "http://10.254.23.23:8912/sso/user/usersinfo/query";
    /**
     * Evaluated at class load even in debug builds; with no stored preference the fallback SSO
     * host is used, otherwise the shared preference host with the SSO path appended.
     */
    public static final String BRISANIX_CONTACT_LIST_2_RELEASE = SPUtils.getInstance().getString(UrlManager.default_url1key, "https://sso.portal.example") + "/sso/user/usersinfo/query";
    /**
     * 更新重要联系人列表
     */
    public static final String BRISANIX_CONTACT_LIST_2 = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? BRISANIX_CONTACT_LIST_2_RELEASE : BRISANIX_CONTACT_LIST_2_DEBUG);
    /**
     * 会议日历月
     */
    public static final String BRISANIX_MEETING_CALENDAR = BASE_BRISANIX_API_URL + "native/app/meeting/calendar/query";
    /**
     * 上传图片
     */
    public static final String EBRAND_CHAT_UPLOAD_PICTURE = BASE_BRISANIX_API_URL + "native/app/uploadFiles";
    /**
     * 在线加入/退出组织生活
     */
    public static final String EBRAND_JOINLEAVE_ORGLIFE = BASE_BRISANIX_API_URL + "native/app/user/personnelMeetingEnroll";
    /**
     * 组织生活投票列表
     */
    public static final String EBRAND_MEETING_VOTES_LIST = BASE_BRISANIX_API_URL + "native/app/user/queryMeetingVotes";
    /**
     * 组织生活投票
     */
    public static final String EBRAND_MEETING_VOTE = BASE_BRISANIX_API_URL + "native/app/user/personnelVoteResult";
    /**
     * 支部“三会一课”年度记录
     */
    public static final String EBRAND_ANNUALPLANDETAIL = BASE_BRISANIX_API_URL + "native/app/annualplan/detai/";

    /**
     * 支部信箱分类查询
     */
    public static final String EBRAND_SECRETARY_MAIL_LIST = BASE_BRISANIX_API_URL + "native/app/user/queryBranchMailboxList";
    /**
     * 查看支部信箱详情
     */
    public static final String EBRAND_SECRETARY_MAIL_DETAIL = BASE_BRISANIX_API_URL + "native/app/user/queryBlogDetails/";
    /**
     * 新建支部信箱问
     */
    public static final String EBRAND_SECRETARY_MAIL_ASK = BASE_BRISANIX_API_URL + "native/app/user/createBlog";
    /**
     * 新建支部信箱答
     */
    public static final String EBRAND_SECRETARY_MAIL_ANSWER = BASE_BRISANIX_API_URL + "native/app/user/createAnswer";
    /**
     * 支部信箱支委确认
     */
    public static final String EBRAND_SECRETARY_CONFIRM = BASE_BRISANIX_API_URL + "native/app/user/confirm";
    /**
     * 支部信箱删除问答
     */
    public static final String EBRAND_SECRETARY_DELETE = BASE_BRISANIX_API_URL + "native/app/user/deleteBlog";
    /**
     * 支部成员详情
     */
    public static final String BRISANIX_MEMBER_DETAIL = BASE_BRISANIX_URL + "native/app/user/branchMemberDetail";
    /**
     * 光荣榜列表查询
     */
    public static final String BRISANIX_HONOR_LIST = BASE_BRISANIX_URL + "native/app/honorroll/list";
    /**
     * 光荣榜列表详情
     */
    public static final String BRISANIX_HONOR_DETAIL = BASE_BRISANIX_URL + "native/app/honorroll/detaiList/";
    /**
     * 提升服务力小助手
     */
    public static final String BRISANIX_UPGRADE_ASSISTANT = BASE_BRISANIX_URL + "native/app/branchUpgrade/briefIntroduction";
    /**
     * 微信公众号指导
     */
    public static final String BRISANIX_GUIDE = BASE_BRISANIX_URL + "native/app/announcement/guide/list";
    /**
     * 学习笔记查询
     */
    public static final String BRISANIX_STUDY_NOTES_LIST = BASE_BRISANIX_API_URL + "native/app/study/list";
    /**
     * 支部三会一课月度统计
     */
    public static final String BRISANIX_CALENDAR_MONTH = BASE_BRISANIX_API_URL + "native/app/annualplan/mList";
    /**
     * 查询支部工作日志
     */
    public static final String BRISANIX_BRANCHINFOWork = BASE_BRISANIX_URL + "native/app/user/queryBranchWork";
    /**
     * 新支部三会一课日统计
     */
    public static final String NEW_BRISANIX_CALENDAR_DAY = BASE_BRISANIX_API_URL + "native/app/annualplan/dList";
    /**
     * 以党员为服务单位列表
     */
    public static final String BRISANIX_SERVICE_LIST = BASE_BRISANIX_URL + "native/app/serviceMeeting/list";
    /**
     * 朋友圈列表
     */
    public static final String BRISANIX_FRIEND_CIRCLE_LIST = BASE_FRIEND_CIRCLE;
    /**
     * 光荣榜开展活动统计
     */
    public static final String BRISANIX_HONOR_ROLL_LIST = BASE_BRISANIX_URL + "native/app/honorroll/data";
    /**
     * 朋友圈详情
     */
    public static final String BRISANIX_FRIEND_CIRCLE_DETAIL_NEW = BASE_BRISANIX_URL + "native/app/circle/detail";
    /**
     * 历史记录
     */
    public static final String BRISANIX_CHAT_HISTORY = BASE_BRISANIX_API_URL + "native/app/online/chat/init";
    /**
     * 即时通讯详情
     */
    public static final String BRISANIX_UPGRADE_ASSISTANT_DETAIL = BASE_BRISANIX_API_URL + "native/app/assistant/detail";
    /**
     * 研讨推送
     */
    public static final String BRISANIX_PUSH_STUDY = BASE_BRISANIX_URL + "native/app/study/add";
    /**
     *更新服务机制状态
     */
    public static final String BRISANIX_UPDATE_STUDY = BASE_BRISANIX_URL + "native/app/study/update";
    /**
     * 研讨推动上传图片
     */
    public static final String BRISANIX_UPLOADFILES = BASE_BRISANIX_URL + "native/app/uploadFiles";
    /**
     * These two sit on the base host root, while the publicity list below goes through the
     * app-brisanix prefix.
     */
    public static final String BRISANIX_STUDY_DETAILS_HTML = BASE_BRISANIX_URL + "native/app/experience/detail";
    public static final String BRISANIX_STUDY_DETAILS = BASE_BRISANIX_URL + "native/app/study/detail";
    /**
     * Shares the app-brisanix prefix with BRISANIX_ANNOUNCEMENT_PUBLIC_DETAIL, so the publicity
     * list and detail differ only in the last path segment.
     */
    public static final String BRISANIX_OPEN_PUBLICITY = BASE_BRISANIX_API_URL + "native/app/announcement/publicity/list";

    public static final String BRISANIX_GET_TOKEN =BASE_BRISANIX_API_URL + "native/app/ezb/getTime";

    public static final String BRISANIX_USER_LIST=BASE_BRISANIX_API_URL + "native/app/user/simpledata/queryUserCountsByOrgIdDecrypt";
    //我的课程视频列表（专题、专辑）
    public static final String BRISANIX_STUDY_VIDEO_LIST=BASE_BRISANIX_API_URL+"native/app/course/ebruch/newcourselist";
    /**
     *服务机制
     */
    //以党员为服务单位，数据详情接口
    public static final String BRISANIX_SERVICE_DETAIL = BASE_BRISANIX_API_URL + "native/app/serviceMeeting/detail";

    /**
     *学习课程
     */
    public static final String BRISANIX_STUDY_BRANCH = BASE_BRISANIX_API_URL +"native/app/course/courseResourceQuery";

    /**
     *
     * 工作考试
     */
    //考试列表
    public static final String BRISANIX_ONLINE_EXAM=BASE_BRISANIX_URL+"native/app/exam/list";
    //考试详情
    public static final String BRISANIX_GET_EXAM_DETAIL=BASE_BRISANIX_URL+"native/app/exam/examDetail";
    //考试提交
    public static final String BRISANIX_SUB_EXAM=BASE_BRISANIX_URL+"native/app/exam/submitExamAnswers";
    /**
    * 学习资料
    * **/
    //学习资料查询列表
    public static final String BRISANIX_STUDY_MATERIAL_LIST = BASE_BRISANIX_URL  + "native/app/learningResource/list";
    //学习资料看查询详情
    public static final String BRISANIX_STUDY_MATERIAL_DETAIL = BASE_BRISANIX_URL  + "native/app/learningResource/detail";
    /**
     * 参会达标
     */
    //查询列表
    public static final String BRISANIX_PERSONAL_MEETING_RATE = BASE_BRISANIX_URL + "native/app/user/personalMeetingRate";
    //查询详情
    public static final String BRISANIX_PERSONAL_MEETING_LIST = BASE_BRISANIX_URL + "native/app/user/personalMeetingList";

    // 拼接图片url
    public static final String getNewURL(String contentUrl, String url_attach) {
        // Both branches below assign a new string, so this empty start value is always replaced.
        String imageUrl = "";
        // url_attach must not be null, because startsWith is called on it first; a path beginning
        // with "/pic" takes the stripping branch, which the inline note ties to chat.
        if (url_attach.startsWith("/pic")) {//聊天时使用
            // replace removes every "/images/" occurrence, and the attachment supplies its own
            // leading slash: BASE_BRISANIX_URL + "img320/images/" with "/pic/a.jpg" becomes
            // BASE_BRISANIX_URL + "img320/pic/a.jpg". contentUrl must be non-null here, since
            // replace is called on it.
            imageUrl = contentUrl.replace("/images/", "") + url_attach;
        } else {
            // Plain join with no slash handling, so the base is expected to end with "/" and the
            // attachment not to start with one: "img640/images/" plus "a.jpg" gives
            // "img640/images/a.jpg".
            imageUrl = contentUrl + url_attach;
        }
        return imageUrl;
    }
}
