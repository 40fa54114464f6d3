/*
 * Holds endpoint and image URL strings as constants built when the class loads. A build flag picks
 * release or debug hosts for the main base, the friend-circle page and the second contact
 * endpoint. Most entries then append a path either to that base or to the API base, which adds
 * app-brisanix/. getNewURL joins an image prefix with an endpoint path, and drops the /images/
 * segment when the path starts with /pic.
 */
package com.pelvolin.lighthouse10.beijing.http;

import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * description: 保存URL
 */

public class BJHttpUrl {

    /**
     * The two host choices stay private, and only the selected BASE_BRISANIX_URL is exposed. Both
     * end in a slash, so each path appended below starts without one.
     */
    private static final String BASE_BRISANIX_URL_DEBUG = "http://10.254.23.61:6410/";
    private static final String BASE_BRISANIX_URL_RELEASE = "https://ezb.dtdjzx.gov.cn/";
    /**
     * Later entries use this by its simple name, so it must stay declared above them, because Java
     * rejects such forward references in static initializers. When the flag is true, the release
     * host is used.
     */
    public static final String BASE_BRISANIX_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BASE_BRISANIX_URL_RELEASE : BASE_BRISANIX_URL_DEBUG;

    /**
     * Unlike the base pair, both contact hosts are public full URLs that are not built from
     * BASE_BRISANIX_URL. Changing the base leaves them untouched.
     */
    public static final String BRISANIX_CONTACT_LIST_2_DEBUG = "http://10.254.23.23:8912/sso/user/usersinfo/query";
    public static final String BRISANIX_CONTACT_LIST_2_RELEASE = "https://sso.dtdjzx.gov.cn/sso/user/usersinfo/query";

    /**
     * Worked example: appending native/app/announcement/list gives the selected base followed by
     * app-brisanix/native/app/announcement/list. There is a single slash at each join, because
     * both this prefix and the base end in one.
     */
    public static final String BASE_BRISANIX_API_URL = BASE_BRISANIX_URL + "app-brisanix/";

    private static final String FRIEND_CIRCLE_URL_DEBUG = "http://dtdjzx.85ido.cn/app/eBanchpage.jspx";
    private static final String FRIEND_CIRCLE_URL_RELEASE = "https://www.dtdjzx.gov.cn/app/eBanchpage.jspx";
    /**
     * This reads the same flag as the main base but points at its own host, so a build picks
     * release or debug for both together.
     */
    public static final String BASE_FRIEND_CIRCLE = BuildConfigyewu.SERVER_IS_RELEASE_URL ? FRIEND_CIRCLE_URL_RELEASE : FRIEND_CIRCLE_URL_DEBUG;    //友伴圈H5页面

    /**
     * Image prefixes sit directly on the base URL, outside app-brisanix/. getNewURL below can cut
     * the "/images/" segment out of the img320, img640 and img1024 prefixes.
     */
    public static final String BASE_BRISANIX_RESOURCE_IMG_LIST_URL = BASE_BRISANIX_URL + "video-img/";    //资源图片
    public static final String BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL = BASE_BRISANIX_URL + "img320/images/";    //附件图片列表页
    public static final String BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL_640 = BASE_BRISANIX_URL + "img640/images/";    //附件图片列表页
    public static final String BASE_BRISANIX_ATTACHMENT_IMG_DETAIL_URL = BASE_BRISANIX_URL + "img1024/images/";    //附件图片详情
    /**
     * The chat prefixes contain /chatimages/, not /images/, so getNewURL leaves them unchanged
     * even for /pic paths and only appends.
     */
    public static final String BASE_EBRANCE_CHAT_PIC_LIST_URL = BASE_BRISANIX_URL + "img320/chatimages/";    //从服务器获取小尺寸聊天图片
    public static final String BASE_EBRANCE_CHAT_PIC_DETAIL_URL = BASE_BRISANIX_URL + "img1024/chatimages/";    //从服务器获取大尺寸聊天图片

    /**
     * This sits under the API base, so its full URL is the base, then app-brisanix/, then
     * native/app/branch/info/by/hash.
     */
    public static final String BRISANIX_DREDGESTATUS = BASE_BRISANIX_API_URL + "native/app/branch/info/by/hash";     // 党支部状态接口
    public static final String BRISANIX_ANNOUNCEMENT_LIST = BASE_BRISANIX_API_URL + "native/app/announcement/list";    //通知公告
    public static final String BRISANIX_ORGLOG_LIST = BASE_BRISANIX_API_URL + "native/app/user/getBranchSpaceInfoList";    //获取组织日志列表接口
    public static final String BRISANIX_COURSERESOURCE_LIST = BASE_BRISANIX_API_URL + "native/app/course/courseResourceQuery";    //课程资源列表
    /**
     * These two build on BASE_BRISANIX_URL, not BASE_BRISANIX_API_URL, so their path has no
     * app-brisanix/ segment. Moving an entry between the two bases changes the URL it resolves to.
     */
    public static final String BRISANIX_BRANCH_INFO = BASE_BRISANIX_URL + "native/app/user/branchInfo";    //获取党支部信息
    public static final String BRISANIX_BRANCH_PERSONNEL_LIST = BASE_BRISANIX_URL + "native/app/user/branchPersonnelList";    //获取支部人员列表

    public static final String BRISANIX_ANNOUNCEMENT_DETAIL = BASE_BRISANIX_API_URL + "native/app/announcement/detail";//获取党支部通知公告详情
    public static final String BRISANIX_ANNOUNCEMENT_PUBLIC_DETAIL = BASE_BRISANIX_API_URL + "native/app/announcement/publicity/detail";//获取党务公开通知公告详情
    public static final String BRISANIX_ORGLOG_DETAIL = BASE_BRISANIX_API_URL + "native/app/announcement/rizhidetail";//获取党支部组织日志详情接口
    public static final String BRISANIX_STUDYMATERIALS_LIST = BASE_BRISANIX_API_URL + "native/app/user/getStudyMaterialListCon";    //学习资料列表
    public static final String BRISANIX_STUDYMATERIALS_DETAIL = BASE_BRISANIX_API_URL + "native/app/user/getStudyMaterialOne";   //获取单个学习资料
    public static final String BRISANIX_STUDYBOOK_LIST = BASE_BRISANIX_API_URL + "native/app/book/getBookList";    //学习书籍列表
    /**
     * This ends in a slash, so a value concatenated onto it becomes the last path segment instead
     * of being joined to detai.
     */
    public static final String BRISANIX_STUDYBOOK_DETAIL = BASE_BRISANIX_API_URL + "native/app/user/book/detai/";    //学习书籍详情

    public static final String BRISANIX_ORGLIFE_TYPE = BASE_BRISANIX_API_URL + "native/app/user/getMeetingClassificationList";    //组织生活类型接口(三会一课)
    public static final String BRISANIX_OR_PLAN_LIST = BASE_BRISANIX_API_URL + "native/app/user/meetingPlanList";    //议一议接口(组织生活活动安排)
    public static final String BRISANIX_ORGLIFE_LIST = BASE_BRISANIX_API_URL + "native/app/user/getMeetingListCon";    //组织生活列表
    public static final String BRISANIX_ORGLIFE_DETAIL = BASE_BRISANIX_API_URL + "native/app/user/getMeetingOne";    //获取单个组织生活
    public static final String BRISANIX_SEND_MESSAGE = BASE_BRISANIX_API_URL + "native/app/online/chat/save";    //保存聊天消息
    public static final String BRISANIX_HISTORY_MESSAGE = BASE_BRISANIX_API_URL + "native/app/online/chat/query";    //获取聊天记录
    /**
     * This contact entry follows the API base, while BRISANIX_CONTACT_LIST_2 points at a separate
     * host chosen by the flag, so the two resolve to different servers.
     */
    public static final String BRISANIX_CONTACT_LIST_1 = BASE_BRISANIX_API_URL + "native/app/user/simpledata/queryUserByOrgId";    //通讯录接口

    /**
     * This uses the same flag as the base URL, so the contact host follows the brisanix
     * environment.
     */
    public static final String BRISANIX_CONTACT_LIST_2 = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BRISANIX_CONTACT_LIST_2_RELEASE : BRISANIX_CONTACT_LIST_2_DEBUG;    //通讯录接口

    public static final String BRISANIX_MEETING_CALENDAR = BASE_BRISANIX_API_URL + "native/app/meeting/calendar/query";    //获取组织生活日历
    /**
     * The path is the same as BRISANIX_UPLOADFILES, but this one is under the API base and that
     * one is on the plain base. The two URLs therefore differ by the app-brisanix/ segment.
     */
    public static final String EBRAND_CHAT_UPLOAD_PICTURE = BASE_BRISANIX_API_URL + "native/app/uploadFiles";    //上传聊天图片
    public static final String EBRAND_JOINLEAVE_ORGLIFE = BASE_BRISANIX_API_URL + "native/app/user/personnelMeetingEnroll";    //组织生活请假，参加
    public static final String EBRAND_MEETING_VOTES_LIST = BASE_BRISANIX_API_URL + "native/app/user/queryMeetingVotes";    //获取组织生活投票
    public static final String EBRAND_MEETING_VOTE = BASE_BRISANIX_API_URL + "native/app/user/personnelVoteResult";    //组织生活投票
    public static final String EBRAND_ANNUALPLANDETAIL = BASE_BRISANIX_API_URL + "native/app/annualplan/detai/";    //年度工作计划详情

    public static final String EBRAND_SECRETARY_MAIL_LIST = BASE_BRISANIX_API_URL + "native/app/user/queryBranchMailboxList";    //支书信箱列表
    public static final String EBRAND_SECRETARY_MAIL_DETAIL = BASE_BRISANIX_API_URL + "native/app/user/queryBlogDetails/";    //支书信箱详情
    public static final String EBRAND_SECRETARY_MAIL_ASK = BASE_BRISANIX_API_URL + "native/app/user/createBlog";    //发布书记信箱
    public static final String EBRAND_SECRETARY_MAIL_ANSWER = BASE_BRISANIX_API_URL + "native/app/user/createAnswer";    //回复信箱
    public static final String EBRAND_SECRETARY_CONFIRM = BASE_BRISANIX_API_URL + "native/app/user/confirm";    //解决提问问题
    public static final String EBRAND_SECRETARY_DELETE = BASE_BRISANIX_API_URL + "native/app/user/deleteBlog";    //删除书记信箱

    /**
     * This group also resolves on the base URL without app-brisanix/.
     */
    public static final String BRISANIX_MEMBER_DETAIL = BASE_BRISANIX_URL + "native/app/user/branchMemberDetail";    //获取党员详情信息
    public static final String BRISANIX_HONOR_LIST = BASE_BRISANIX_URL + "native/app/honorroll/list";    //人才风采列表
    /**
     * Same trailing-slash rule as BRISANIX_STUDYBOOK_DETAIL: appended text forms a new final path
     * segment.
     */
    public static final String BRISANIX_HONOR_DETAIL = BASE_BRISANIX_URL + "native/app/honorroll/detaiList/";    //人才风采详情
    public static final String BRISANIX_UPGRADE_ASSISTANT = BASE_BRISANIX_URL + "native/app/branchUpgrade/briefIntroduction";    //升级助手简介
    public static final String BRISANIX_GUIDE = BASE_BRISANIX_URL + "native/app/announcement/guide/list";

    public static final String BRISANIX_STUDY_NOTES_LIST = BASE_BRISANIX_API_URL + "native/app/study/list";    //学习笔记列表
    public static final String BRISANIX_CALENDAR_MONTH = BASE_BRISANIX_API_URL + "native/app/annualplan/mList";    //月度工作计划
    /**
     * This is on the plain base, although its neighbours use the API base, so it resolves without
     * app-brisanix/.
     */
    public static final String BRISANIX_BRANCHINFOWork = BASE_BRISANIX_URL + "native/app/user/queryBranchWork";//支部工作
    public static final String NEW_BRISANIX_CALENDAR_DAY = BASE_BRISANIX_API_URL + "native/app/annualplan/dList";//获取一个月的日期数据
    public static final String BRISANIX_SERVICE_LIST = BASE_BRISANIX_URL + "native/app/serviceMeeting/list";//了解为民办实事的进度

    /**
     * Same value as BASE_FRIEND_CIRCLE, which has its own host, not the brisanix base.
     */
    public static final String BRISANIX_FRIEND_CIRCLE_LIST = BASE_FRIEND_CIRCLE;         //友伴圈H5页面
    /**
     * Plain base again. Its honorroll path differs from BRISANIX_HONOR_LIST only in the last
     * segment, data versus list.
     */
    public static final String BRISANIX_HONOR_ROLL_LIST = BASE_BRISANIX_URL + "native/app/honorroll/data";    //人才风采列表
    public static final String BRISANIX_FRIEND_CIRCLE_DETAIL_NEW = BASE_BRISANIX_URL + "native/app/circle/detail";    //发现列表详情接口
    /**
     * Back on the API base. This and BRISANIX_HISTORY_MESSAGE share native/app/online/chat/ but
     * end in init and query.
     */
    public static final String BRISANIX_CHAT_HISTORY = BASE_BRISANIX_API_URL + "native/app/online/chat/init";    //获取聊天记录
    public static final String BRISANIX_UPGRADE_ASSISTANT_DETAIL = BASE_BRISANIX_API_URL + "native/app/assistant/detail";    //升级助手详情

    /**
     * The study entries from here through BRISANIX_STUDY_DETAILS sit on the plain base.
     * BRISANIX_STUDY_NOTES_LIST shares the native/app/study/ path but sits under the API base.
     */
    public static final String BRISANIX_PUSH_STUDY = BASE_BRISANIX_URL + "native/app/study/add";//支部发布学习
    public static final String BRISANIX_UPDATE_STUDY = BASE_BRISANIX_URL + "native/app/study/update";//支部修改学习任务

    /**
     * See EBRAND_CHAT_UPLOAD_PICTURE: the path matches, but this URL has no app-brisanix/ segment.
     */
    public static final String BRISANIX_UPLOADFILES = BASE_BRISANIX_URL + "native/app/uploadFiles";    //上传文件
    public static final String BRISANIX_STUDY_DETAILS_HTML = BASE_BRISANIX_URL + "native/app/experience/detail";    //学习心得富文本
    public static final String BRISANIX_STUDY_DETAILS = BASE_BRISANIX_URL + "native/app/study/detail";    //学习详情

    public static final String BRISANIX_OPEN_PUBLICITY = BASE_BRISANIX_API_URL + "native/app/announcement/publicity/list";    //党务公开列表接口

    public static final String BRISANIX_GET_TOKEN = BASE_BRISANIX_API_URL + "native/app/ezb/getTime";    //获取服务器时间

    public static final String BRISANIX_USER_LIST = BASE_BRISANIX_API_URL + "native/app/user/simpledata/queryUserCountsByOrgIdDecrypt"; //列表显示的数量

    public static final String BRISANIX_STUDY_VIDEO_LIST = BASE_BRISANIX_API_URL + "native/app/course/ebruch/newcourselist";//“学习资源” 对应的视频数据
    /**
     * Its list counterpart BRISANIX_SERVICE_LIST is on the plain base, so list and detail resolve
     * under different prefixes.
     */
    public static final String BRISANIX_SERVICE_DETAIL = BASE_BRISANIX_API_URL + "native/app/serviceMeeting/detail";//为民办实事进度详情

    /**
     * This resolves to the same URL as BRISANIX_COURSERESOURCE_LIST.
     */
    public static final String BRISANIX_STUDY_BRANCH = BASE_BRISANIX_API_URL + "native/app/course/courseResourceQuery";// "学习资源" 对应的专题学习列表

    //    考试接口
    public static final String BRISANIX_ONLINE_EXAM = BASE_BRISANIX_URL + "native/app/exam/list";//"考试列表"
    public static final String BRISANIX_GET_EXAM_DETAIL = BASE_BRISANIX_URL + "native/app/exam/examDetail";//"考试列表详情"
    public static final String BRISANIX_SUB_EXAM = BASE_BRISANIX_URL + "native/app/exam/submitExamAnswers";//"提交考试试卷"

    public static final String BRISANIX_STUDY_MATERIAL_LIST = BASE_BRISANIX_URL + "native/app/learningResource/list";//"丰富学习资料，集中整理各类文档"
    public static final String BRISANIX_STUDY_MATERIAL_DETAIL = BASE_BRISANIX_URL + "native/app/learningResource/detail";//获取学习资料文档详情

    public static final String BRISANIX_PERSONAL_MEETING_RATE = BASE_BRISANIX_URL + "native/app/user/personalMeetingRate";//获取用户参加组织生活的比率
    public static final String BRISANIX_PERSONAL_MEETING_LIST = BASE_BRISANIX_URL + "native/app/user/personalMeetingList";//获取用户已参加的组织生活列表

    /**
     * 返回新的url
     *
     * @param prefix   前缀
     * @param endpoint 后缀
     * @return 拼接后的url
     */
    public static final String getNewURL(String prefix, String endpoint) {
        // startsWith throws NullPointerException on a null endpoint. Example: with prefix base +
        // img320/images/ and endpoint /pic/a.jpg, the /images/ cut leaves base + img320, and
        // appending gives base + img320/pic/a.jpg with one slash at the join.
        if (endpoint.startsWith("/pic")) {
            // replace removes every occurrence of /images/, not only the trailing one. A prefix
            // without that segment, such as the video-img one, is returned unchanged before the
            // append.
            return prefix.replace("/images/", "") + endpoint;
        } else {
            // Any endpoint not starting with /pic, such as a.jpg, is appended unchanged, giving
            // prefix + a.jpg.
            return prefix + endpoint;
        }
    }
}
