package com.pelvolin.lighthouse.lorlevex.http;

/**
 * Endpoint URL constants. Most are built on SHARE_BASE or BASE_LORLEVEX_URL, but several are
 * absolute URLs on other hosts, so switching a base does not move those.
 */
public class HttpUrlLorlevex {

    /**
     * These are compile-time constants, so Java inlines them into the classes that read them.
     * Changing a value requires recompiling those callers. SHARE_BASE is a separate literal from
     * BASE_URL_RELEASE_LORLEVEX, even though both hold the same host.
     */
    public static final String SHARE_BASE = "https://wlpx.dtdjzx.gov.cn";

    public static final String Celalogin = SHARE_BASE + "/api/cela/applogin";

    public static final String CheckUser = SHARE_BASE + "/api/cela/checkUser";

    public static final String QueryTotalHours = SHARE_BASE + "/api/cela/queryTotalHours";

    public static final String Course_Types = SHARE_BASE + "/api/common/get_dict";

    /**
     * Points to a private-range address rather than SHARE_BASE, so it is reachable only from
     * inside that network.
     */
    public static final String VerifyPeopleInfo = "http://10.243.32.92:8112/api/exam/general/verifyPeopleInfo";

    /**
     * queryByUser and QueryByUser hold the same URL. Editing one does not update the other.
     */
    public static final String queryByUser = SHARE_BASE + "/api/certificate/queryByUser";

    public static final String QueryByUser = SHARE_BASE + "/api/certificate/queryByUser";

    public static final String Simular_GetExam = SHARE_BASE + "/api/exam/consolidate/simular/getExam";

    public static final String Save_GetExam = SHARE_BASE + "/api/exam/consolidate/simular/save";

    public static final String General_VerifyRange = "http://10.243.32.92:8112/api/exam/general/verification";

    public static final String ListExam = SHARE_BASE + "/api/exam/consolidate/simular/listExam";

    public static final String EXAMINATION_QUERY_BY_PAGE = SHARE_BASE + "/examination/queryByPage";

    public static final String MYTEST_BYHASH = SHARE_BASE + "/api/myExam/web/getMyTestByHashNew";

    /**
     * Uses a different host from SHARE_BASE. The same applies to the other df host constants.
     */
    public static final String VerifyTimeByDay = "https://df.dtdjzx.gov.cn/api/exam/consolidate/formal/verifyTimeByDay";

    public static final String VerifyDone = SHARE_BASE + "/api/exam/consolidate/formal/verifyDone";

    public static final String Formal_GetExamNumber = SHARE_BASE + "/api/exam/consolidate/formal/listExam";

    public static final String Formal_GetExam = SHARE_BASE + "/api/exam/consolidate/formal/getExam";

    public static final String Formal_StartRecord = SHARE_BASE + "/api/exam/consolidate/formal/startRecord";

    public static final String Formal_SaveExam = SHARE_BASE + "/api/exam/consolidate/formal/save";

    public static final String QUERY_LIKE_POST_COMMENT = SHARE_BASE + "/web/like/queryByUserIdAndCommentIds";
    public static final String DELETE_LIKE_POST_COMMENT = SHARE_BASE + "/web/like/deleteByUserIdAndCommentId";
    public static final String LIKE_POST_COMMENT = SHARE_BASE + "/web/like/add";

    // 开放性考试
    public static final String EXAMINATION_QUERY_QUESTION = SHARE_BASE + "/api/myExam/web/getExam";
    public static final String EXAMINATION_SUBMIT_QUESTION = SHARE_BASE + "/api/myExam/web/submitExam";
    public static final String POST_EXAMINATION = SHARE_BASE + "/examination/postExamination";

    // 兴趣发表开始
    public static final String VerfiyInterest = SHARE_BASE + "/api/exam/general/verfiyInterest";

    public static final String Save_VerfiyInterest = SHARE_BASE + "/api/exam/interest/save";

    public static final String VerfiyInterest_Number = SHARE_BASE + "/api/exam/interest/listExam";

    public static final String Interest_VerifyRange = "https://df.dtdjzx.gov.cn/api/exam/interest/verifyRange";

    public static final String Interest_GetExam = SHARE_BASE + "/api/exam/interest/getExam";
    // 兴趣发表结束

    // 添加评论
    public static final String ADD_POST_COMMENT = SHARE_BASE + "/web/postComment/add";

    // 查询某个帖子的评论列表
    public static final String FIND_POST_COMMENT_PAGE = SHARE_BASE + "/web/postComment/findPostComment";

    // 根据帖子ID查询帖子详情
    public static final String FIND_POST_BY_ID = SHARE_BASE + "/web/post/findPostById";

    // 帖子列表
    public static final String FIND_POST_PAGE = SHARE_BASE + "/web/post/findPostPage";

    // 数字抽奖
    public static final String CheckNumber = SHARE_BASE + "/api/lottery/checkNumber";

    // 数字抽奖分享
    public static final String Share = SHARE_BASE + "/api/lottery/share";

    // 结业考试验证时间
    public static final String Final_verifyTimes = "http://10.243.32.92:8112/api/exam/final/verifyTimes";

    public static final String Final_GtExam = SHARE_BASE + "/api/exam/final/getExam";

    // 结业考试验证是否拥有考试答题权限
    public static final String VerfiyFinal = SHARE_BASE + "/api/exam/general/verfiyFinal";

    public static final String VerfiyConsolidate = SHARE_BASE + "/api/exam/general/verfiyConsolidate";

    // 结课考试
    public static final String Final_VerifyRange = "https://df.dtdjzx.gov.cn/api/exam/final/verifyRange";
    public static final String SaveFinal = SHARE_BASE + "/api/exam/final/save";

    private static final String BASE_URL_RELEASE_LORLEVEX = "https://wlpx.dtdjzx.gov.cn";

    private static final String BASE_URL_DEBUG_LORLEVEX = "http://10.243.32.92:8112";

    private static final String BASE_VIDEO_DEBUG = " http://10.254.23.69:6084/video";

    /**
     * Selects the release host. Every constant below built on BASE_LORLEVEX_URL follows this
     * choice, while the SHARE_BASE ones above do not.
     */
    public static final String BASE_LORLEVEX_URL = BASE_URL_RELEASE_LORLEVEX;
    private static final String BASE_SHARE_DEBUG = "http://10.254.23.61:9529";
    private static final String BASE_SHARE_RELEASE = "http://dkt.dtdjzx.gov.cn";
    /**
     * Selects the release share host, not the debug one.
     */
    public static final String BASE_SHARE_URL = BASE_SHARE_RELEASE;

    /**
     * Study-hours endpoints, all relative to BASE_LORLEVEX_URL.
     */
    public static final String USER_HOURS_FIND_SUM = BASE_LORLEVEX_URL + "/userHours/findSum";
    public static final String USER_HOURS_RECORD_FINISH = BASE_LORLEVEX_URL + "/hours/getStudyRecordFinish";
    public static final String USER_HOURS_RECORD_GOING = BASE_LORLEVEX_URL + "/hours/getStudyRecordGoing";
    public static final String USER_HOURS_MY_TEST = BASE_LORLEVEX_URL + "/mySelfTest/queryPageByUser";

    public static final String IMAGE_TEXT_LIST = BASE_LORLEVEX_URL + "/resource/imageTextPage";

    // 学习排行榜
    public static final String PERSONAL_RANK = BASE_LORLEVEX_URL + "/peopleRank/findPage";
    public static final String BRANCH_RANK = BASE_LORLEVEX_URL + "/branchRank/findPage";
    public static final String GET_MY_HONOR = BASE_LORLEVEX_URL + "/peopleRank/getHonor";

    public static final String CHECK_PEOPLE_HONOR = BASE_LORLEVEX_URL + "/api/rankInfo/checkPeopleHonor";
    public static final String CHECK_BRANCH_HONOR = BASE_LORLEVEX_URL + "/api/rankInfo/checkBranchHonor";

    public static final String ADD_TIME_COUNT = BASE_LORLEVEX_URL + "/hours/coursePlay";
    //获取主课程列表分组
    public static final String FIND_PUBLISH_MONTH = BASE_LORLEVEX_URL + "/course/findPublishMonth";
    // 查询主课程
    public static final String FIND_MAIN_COURSE_BY_ID = BASE_LORLEVEX_URL + "/course/getMainCourseById";
    public static final String MAIN_COURSE_LIST = BASE_LORLEVEX_URL + "/course/findByPublishMonth";
    public static final String SUB_COURSE_LIST = BASE_LORLEVEX_URL + "/api/course/web/query";
    public static final String FIND_SUB_COURSE_BY_ID = BASE_LORLEVEX_URL + "/subcourse/findCourseById";
    public static final String DO_AND_DONT_LIKE = BASE_LORLEVEX_URL + "/course/likeCourse";
    // 用户是否已经学习或点赞了主课程
    public static final String COURSE_LIST_HAVE_LEARN_STATUS = BASE_LORLEVEX_URL + "/userHours/haveRead";
    public static final String COURSE_IS_EXIST = BASE_LORLEVEX_URL + "/course/isExist";
    public static final String SUBCOURSE_IS_EXIST = BASE_LORLEVEX_URL + "/subcourse/isExist";

    public static final String START_PLAY_RECORD = BASE_LORLEVEX_URL + "/api/study/start";
    public static final String RECORD_PROGRESS = BASE_LORLEVEX_URL + "/hours/recordProgress";
    //获取课程信息
    public static final String COURSE_INFO = BASE_LORLEVEX_URL + "/api/course/web/get/";
    //设置课程记录进度
    public static final String COURSE_RECORD_PROGRESS = BASE_LORLEVEX_URL + "/api/study/progress";
    //图文课程进度记录
    public static final String COURSE_IMAGETEXT_RECORD = BASE_LORLEVEX_URL + "/api/study/record";
    //学习进度接口
    public static final String STUDY_COURSE_PROGRESS = BASE_LORLEVEX_URL + "/api/study/my/courses";

    public static final String STUDY_TIMES = BASE_LORLEVEX_URL + "/api/study/times/new";

    //结束学习记录
    public static final String RECORD_END = BASE_LORLEVEX_URL + "/api/study/end";
    //自由考试---题目数量
    public static final String Exam_Final_Number = BASE_LORLEVEX_URL + "/api/exam/final/listExam";

    public static final String tartRecord = BASE_LORLEVEX_URL + "/api/exam/final/startRecord";

    public static final String ASSIGNMENTS = BASE_LORLEVEX_URL + "/assignment/findAssignmentPage";
    public static final String FIND_ASSIGNMENT_DETAIL_BY_ID = BASE_LORLEVEX_URL + "/assignment/findById";

    public static final String GET_CLASS = BASE_LORLEVEX_URL + "/api/tbtp/web/queryTbtp";
    /**
     * Ends with "/", so callers append the identifier directly.
     */
    public static final String CLASS_QRCode = BASE_LORLEVEX_URL + "/api/tbtp/web/getqrCode/";
    public static final String CLASS_SIGIN = BASE_LORLEVEX_URL + "/api/tbtpenrollment/web/save";
    public static final String CHECK_ENROLLMENT = BASE_LORLEVEX_URL + "/api/tbtpenrollment/web/checkEnrollment";

    public static final String NEW_USER = BASE_LORLEVEX_URL + "/user/login/newUser";

    //增加课程评论
    public static final String Class_save = BASE_LORLEVEX_URL + "/api/course/web/comment/save";

    /**
     * The portal banner path.
     */
    public static final String Banner = BASE_LORLEVEX_URL + "/api/portal/banner";

    // 向党和国家汇报  置顶
    public static final String QueryTop = BASE_LORLEVEX_URL + "/api/portal/article/queryTop";
}
