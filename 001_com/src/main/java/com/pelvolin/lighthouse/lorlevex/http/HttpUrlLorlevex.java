/*
 * Holds the app's endpoint URLs as static strings, computed once when the class is first
 * initialized. Two bases, SHARE_BASE and BASE_LORLEVEX_URL, are both read from SPUtils under
 * UrlManager.default_url1key with the same release host as fallback, and each constant is built on
 * one of them. A few entries are fixed absolute URLs on other hosts and follow neither base.
 * BASE_QUESTION_URL and the city-zone page choose their host by
 * BuildConfigyewu.SERVER_IS_RELEASE_URL. Because every value is fixed when the class is
 * initialized, changing the stored base later does not reach them until the process restarts.
 */
package com.pelvolin.lighthouse.lorlevex.http;

import com.pelvolin.qhdj.UrlManager;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;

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
    public static final String SHARE_BASE = SPUtils.getInstance().getString(UrlManager.default_url1key, "https://wlpx.dtdjzx.gov.cn");

    /**
     * SHARE_BASE comes from a method call, so every string built on it is computed at run time
     * when the class is initialized, not inlined into callers. Paths are appended with a leading
     * slash, so the stored base must not end in "/": a base "X" gives "X/api/cela/applogin", and
     * "X/" would give a double slash.
     */
    public static final String Celalogin = SHARE_BASE + "/api/cela/applogin";

    public static final String CheckUser = SHARE_BASE + "/api/cela/checkUser";

    public static final String QueryTotalHours = SHARE_BASE + "/api/cela/queryTotalHours";

    public static final String Course_Types = SHARE_BASE + "/api/common/get_dict";

    /**
     * A fixed absolute URL on its own host; changing either stored base does not move it.
     */
    public static final String VerifyPeopleInfo = "http://10.243.32.92:8112/api/exam/general/verifyPeopleInfo";

    /**
     * queryByUser and QueryByUser differ only in case and hold the same URL, so both names reach
     * the same endpoint.
     */
    public static final String queryByUser = SHARE_BASE + "/api/certificate/queryByUser";

    public static final String QueryByUser = SHARE_BASE + "/api/certificate/queryByUser";

    /**
     * Simular_GetExam and Save_GetExam share the /api/exam/consolidate/simular prefix with
     * ListExam, so moving that prefix means editing all three.
     */
    public static final String Simular_GetExam = SHARE_BASE + "/api/exam/consolidate/simular/getExam";

    public static final String Save_GetExam = SHARE_BASE + "/api/exam/consolidate/simular/save";

    /**
     * Fixed host like VerifyPeopleInfo; it does not follow SHARE_BASE.
     */
    public static final String General_VerifyRange = "http://10.243.32.92:8112/api/exam/general/verification";

    public static final String ListExam = SHARE_BASE + "/api/exam/consolidate/simular/listExam";

    /**
     * Sits directly under the base with no /api segment, unlike most of its neighbours.
     */
    public static final String EXAMINATION_QUERY_BY_PAGE = SHARE_BASE + "/examination/queryByPage";

    public static final String MYTEST_BYHASH = SHARE_BASE + "/api/myExam/web/getMyTestByHashNew";

    /**
     * A fixed URL on a different host, while the other formal-exam endpoints below are built on
     * SHARE_BASE.
     */
    public static final String VerifyTimeByDay = "https://df.dtdjzx.gov.cn/api/exam/consolidate/formal/verifyTimeByDay";

    /**
     * VerifyDone and the four Formal_ entries below all sit under /api/exam/consolidate/formal, so
     * a change to that path must be made in each of them.
     */
    public static final String VerifyDone = SHARE_BASE + "/api/exam/consolidate/formal/verifyDone";

    public static final String Formal_GetExamNumber = SHARE_BASE + "/api/exam/consolidate/formal/listExam";

    public static final String Formal_GetExam = SHARE_BASE + "/api/exam/consolidate/formal/getExam";

    public static final String Formal_StartRecord = SHARE_BASE + "/api/exam/consolidate/formal/startRecord";

    public static final String Formal_SaveExam = SHARE_BASE + "/api/exam/consolidate/formal/save";

    /**
     * The three like endpoints sit under /web/like, outside the /api prefix the exam endpoints
     * use.
     */
    public static final String QUERY_LIKE_POST_COMMENT = SHARE_BASE + "/web/like/queryByUserIdAndCommentIds";
    public static final String DELETE_LIKE_POST_COMMENT = SHARE_BASE + "/web/like/deleteByUserIdAndCommentId";
    public static final String LIKE_POST_COMMENT = SHARE_BASE + "/web/like/add";

    // 开放性考试
    public static final String EXAMINATION_QUERY_QUESTION = SHARE_BASE + "/api/myExam/web/getExam";
    /**
     * Open-exam submit, the partner of EXAMINATION_QUERY_QUESTION under /api/myExam/web;
     * POST_EXAMINATION sits under /examination like EXAMINATION_QUERY_BY_PAGE.
     */
    public static final String EXAMINATION_SUBMIT_QUESTION = SHARE_BASE + "/api/myExam/web/submitExam";
    public static final String POST_EXAMINATION = SHARE_BASE + "/examination/postExamination";

    // 兴趣发表开始
    public static final String VerfiyInterest = SHARE_BASE + "/api/exam/general/verfiyInterest";

    /**
     * Saving and listing interest exams use /api/exam/interest, while VerfiyInterest checks access
     * under /api/exam/general.
     */
    public static final String Save_VerfiyInterest = SHARE_BASE + "/api/exam/interest/save";

    public static final String VerfiyInterest_Number = SHARE_BASE + "/api/exam/interest/listExam";

    /**
     * A fixed URL on another host; the remaining interest endpoints follow SHARE_BASE.
     */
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

    /**
     * Final-exam paper on SHARE_BASE, while Exam_Final_Number and tartRecord below use
     * BASE_LORLEVEX_URL; both bases read the same stored key.
     */
    public static final String Final_GtExam = SHARE_BASE + "/api/exam/final/getExam";

    // 结业考试验证是否拥有考试答题权限
    public static final String VerfiyFinal = SHARE_BASE + "/api/exam/general/verfiyFinal";

    /**
     * Access check for consolidation exams, beside VerfiyFinal under /api/exam/general.
     */
    public static final String VerfiyConsolidate = SHARE_BASE + "/api/exam/general/verfiyConsolidate";

    // 结课考试
    public static final String Final_VerifyRange = "https://df.dtdjzx.gov.cn/api/exam/final/verifyRange";
    /**
     * Final-exam save on SHARE_BASE, while Final_VerifyRange above uses its own fixed host.
     */
    public static final String SaveFinal = SHARE_BASE + "/api/exam/final/save";

    /**
     * Fallback for BASE_LORLEVEX_URL; it is the same literal as SHARE_BASE's fallback, so when
     * nothing is stored both bases hold the same host.
     */
    private static final String BASE_URL_RELEASE_LORLEVEX = "https://wlpx.dtdjzx.gov.cn";

    private static final String BASE_URL_DEBUG_LORLEVEX = "http://10.243.32.92:8112";

    private static final String BASE_VIDEO_DEBUG = " http://10.254.23.69:6084/video";

    /**
     * Selects the release host. Every constant below built on BASE_LORLEVEX_URL follows this
     * choice, while the SHARE_BASE ones above do not.
     */
    public static final String BASE_LORLEVEX_URL = SPUtils.getInstance().getString(UrlManager.default_url1key, BASE_URL_RELEASE_LORLEVEX);
    private static final String BASE_SHARE_DEBUG = "http://10.254.23.61:9529";
    private static final String BASE_SHARE_RELEASE = "http://dkt.dtdjzx.gov.cn";
    /**
     * Bound directly to the release literal: it is neither read from SPUtils nor switched by any
     * flag.
     */
    public static final String BASE_SHARE_URL = BASE_SHARE_RELEASE;

    /**
     * Study-hours endpoints, all relative to BASE_LORLEVEX_URL.
     */
    public static final String USER_HOURS_FIND_SUM = BASE_LORLEVEX_URL + "/userHours/findSum";
    /**
     * Finished and ongoing study records share the /hours prefix with RECORD_PROGRESS and
     * ADD_TIME_COUNT.
     */
    public static final String USER_HOURS_RECORD_FINISH = BASE_LORLEVEX_URL + "/hours/getStudyRecordFinish";
    public static final String USER_HOURS_RECORD_GOING = BASE_LORLEVEX_URL + "/hours/getStudyRecordGoing";
    public static final String USER_HOURS_MY_TEST = BASE_LORLEVEX_URL + "/mySelfTest/queryPageByUser";

    public static final String IMAGE_TEXT_LIST = BASE_LORLEVEX_URL + "/resource/imageTextPage";

    // 学习排行榜
    public static final String PERSONAL_RANK = BASE_LORLEVEX_URL + "/peopleRank/findPage";
    /**
     * Personal and branch rankings are paged lists, and GET_MY_HONOR reads the current user's
     * honor from the same peopleRank path.
     */
    public static final String BRANCH_RANK = BASE_LORLEVEX_URL + "/branchRank/findPage";
    public static final String GET_MY_HONOR = BASE_LORLEVEX_URL + "/peopleRank/getHonor";

    /**
     * Honor checks sit under /api/rankInfo, unlike the ranking lists above.
     */
    public static final String CHECK_PEOPLE_HONOR = BASE_LORLEVEX_URL + "/api/rankInfo/checkPeopleHonor";
    public static final String CHECK_BRANCH_HONOR = BASE_LORLEVEX_URL + "/api/rankInfo/checkBranchHonor";

    public static final String ADD_TIME_COUNT = BASE_LORLEVEX_URL + "/hours/coursePlay";
    //获取主课程列表分组
    public static final String FIND_PUBLISH_MONTH = BASE_LORLEVEX_URL + "/course/findPublishMonth";
    // 查询主课程
    public static final String FIND_MAIN_COURSE_BY_ID = BASE_LORLEVEX_URL + "/course/getMainCourseById";
    /**
     * Main courses are listed by publish month, paired with FIND_PUBLISH_MONTH, which returns the
     * month groups.
     */
    public static final String MAIN_COURSE_LIST = BASE_LORLEVEX_URL + "/course/findByPublishMonth";
    public static final String SUB_COURSE_LIST = BASE_LORLEVEX_URL + "/api/course/web/query";
    public static final String FIND_SUB_COURSE_BY_ID = BASE_LORLEVEX_URL + "/subcourse/findCourseById";
    public static final String DO_AND_DONT_LIKE = BASE_LORLEVEX_URL + "/course/likeCourse";
    // 用户是否已经学习或点赞了主课程
    public static final String COURSE_LIST_HAVE_LEARN_STATUS = BASE_LORLEVEX_URL + "/userHours/haveRead";
    /**
     * Existence checks for a course and a sub-course, on parallel paths.
     */
    public static final String COURSE_IS_EXIST = BASE_LORLEVEX_URL + "/course/isExist";
    public static final String SUBCOURSE_IS_EXIST = BASE_LORLEVEX_URL + "/subcourse/isExist";

    /**
     * START_PLAY_RECORD and RECORD_END use the /api/study paths, while RECORD_PROGRESS stays on
     * the /hours path.
     */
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

    /**
     * Study-time totals; STUDY_tbtp and Learning_Archives are other variants under
     * /api/study/times.
     */
    public static final String STUDY_TIMES = BASE_LORLEVEX_URL + "/api/study/times/new";

    //结束学习记录
    public static final String RECORD_END = BASE_LORLEVEX_URL + "/api/study/end";
    //自由考试---题目数量
    public static final String Exam_Final_Number = BASE_LORLEVEX_URL + "/api/exam/final/listExam";

    /**
     * Final-exam startRecord on BASE_LORLEVEX_URL; Formal_StartRecord above is the consolidation
     * one on SHARE_BASE.
     */
    public static final String tartRecord = BASE_LORLEVEX_URL + "/api/exam/final/startRecord";

    /**
     * Paged assignment list and single-assignment lookup by id.
     */
    public static final String ASSIGNMENTS = BASE_LORLEVEX_URL + "/assignment/findAssignmentPage";
    public static final String FIND_ASSIGNMENT_DETAIL_BY_ID = BASE_LORLEVEX_URL + "/assignment/findById";

    public static final String GET_CLASS = BASE_LORLEVEX_URL + "/api/tbtp/web/queryTbtp";
    /**
     * Ends in "/", so callers append an identifier directly; the other class endpoints here are
     * complete paths.
     */
    public static final String CLASS_QRCode = BASE_LORLEVEX_URL + "/api/tbtp/web/getqrCode/";
    public static final String CLASS_SIGIN = BASE_LORLEVEX_URL + "/api/tbtpenrollment/web/save";
    /**
     * Enrollment save and check use /api/tbtpenrollment/web, separate from the /api/tbtp class
     * paths.
     */
    public static final String CHECK_ENROLLMENT = BASE_LORLEVEX_URL + "/api/tbtpenrollment/web/checkEnrollment";

    public static final String NEW_USER = BASE_LORLEVEX_URL + "/user/login/newUser";

    //增加课程评论
    public static final String Class_save = BASE_LORLEVEX_URL + "/api/course/web/comment/save";

    /**
     * Portal endpoints such as this and QueryTop sit under /api/portal.
     */
    public static final String Banner = BASE_LORLEVEX_URL + "/api/portal/banner";

    // 向党和国家汇报  置顶
    public static final String QueryTop = BASE_LORLEVEX_URL + "/api/portal/article/queryTop";

    // The members below stand in the lighthouse10 copy of this class; LorlevexApiMgr and the
    // course screens use them.

    /**
     * This is a full fixed address, so it does not follow ServerConfig.featureEnabled the way the
     * BASE_LORLEVEX_URL endpoints do.
     */
    public static final String AiHx_List = "https://study-portal.example/__api/api/portal/course/getAiHx";

    /**
     * Ends with "token=", so the caller appends the token value as is; a value with reserved URL
     * characters would have to be encoded first. Its host is fixed and follows neither base.
     */
    public static final String Class_Base_IM = "http://10.254.99.118:65100/mobile.html#/auth?token=";

    public static final String SHARE_URL_DEBUG = "http://10.254.119.23:7101";

    /**
     * Host BASE_QUESTION_URL uses when SERVER_IS_RELEASE_URL is false.
     */
    private static final String BASEQUESTION_URL_DEBUG = "http://10.254.23.64";

    public static final String SHARE_URL_RELEASE = "https://study-portal.example";

    /**
     * Chosen once when the class is initialized: true gives SHARE_BASE, so the question pages
     * follow the stored base; false gives BASEQUESTION_URL_DEBUG.
     */
    public static final String BASE_QUESTION_URL = // 理论测试接口
            BuildConfigyewu.SERVER_IS_RELEASE_URL ? SHARE_BASE : BASEQUESTION_URL_DEBUG;

    //按关键字获取课程列表
    public static final String GET_COURSE_LIST = BASE_LORLEVEX_URL + "/api/course/web/getCoursesByKeyword";

    //获取课程评论
    public static final String Class_get = BASE_LORLEVEX_URL + "/api/course/web/comment/get";

    //获取课程评论总数
    public static final String Class_Total_get = BASE_LORLEVEX_URL + "/api/course/web/comment/getByCourseId/";

    //收藏 或 取消收藏
    public static final String ToggleCollect = BASE_LORLEVEX_URL + "/api/portal/collect/toggleCollect";

    //签到
    public static final String CLASS_VerifyCode = BASE_LORLEVEX_URL + "/api/tbtp/web/verifyCode";

    //记录视频进度
    public static final String COURSE_RECORD_PROGRESS_NEW = BASE_LORLEVEX_URL + "/gwapi/us/api/study/progress2";

    //单独获取基础总时长：
    public static final String STUDY_tbtp = BASE_LORLEVEX_URL + "/api/study/times/tbtp";

    //进入党性报告考试考试：
    public static final String GET_JY_EXAM = BASE_LORLEVEX_URL + "/api/tbtp/exam/getPaper";

    //提交党性报告考试 ：
    public static final String Save_JY = BASE_LORLEVEX_URL + "/api/tbtp/exam/save";

    //进入考试之前判断：
    public static final String Before_Exam = BASE_LORLEVEX_URL + "/api/tbtp/exam/beforeExam";

    //进行答案调取：
    public static final String GET_EXAM = BASE_LORLEVEX_URL + "/api/tbtp/exam/getExam";

    //    学习专区
    public static final String QueryStudyZone = BASE_LORLEVEX_URL + "/api/subject/queryStudyZone";

    //    向党和国家汇报列表
    public static final String Query = BASE_LORLEVEX_URL + "/api/portal/article/query";

    //    向党和国家汇报详情
    public static final String QueryDetail = BASE_LORLEVEX_URL + "/api/portal/article/get";

    /**
     * Statistics and ranking (Class_Hot) both read from /api/portal/statistics.
     */
    public static final String Statistics = BASE_LORLEVEX_URL + "/api/portal/statistics/info";

    public static final String GetCategory = BASE_LORLEVEX_URL + "/api/portal/course/getCategory";

    /**
     * Same URL as Course_By_Category below.
     */
    public static final String Course_List = BASE_LORLEVEX_URL + "/api/portal/course/getPageByCategory";

    public static final String Class_List = BASE_LORLEVEX_URL + "/api/portal/tbtp/queryTbtpList";

    public static final String Special_List = BASE_LORLEVEX_URL + "/api/subject/query";

    public static final String Special_List_First = BASE_LORLEVEX_URL + "/api/subject/queryIndex";

    //get my special  json
    public static final String My_Special_List = BASE_LORLEVEX_URL + "/api/subject/queryMySubject";

    public static final String Subject_Get = BASE_LORLEVEX_URL + "/api/subject/get";

    public static final String ClassInfo_List = BASE_LORLEVEX_URL + "/api/tbtp/material/web/query";

    public static final String Class_Detial = BASE_LORLEVEX_URL + "/api/portal/tbtp/get";

    public static final String Class_Token = BASE_LORLEVEX_URL + "/api/im/getToken";

    public static final String Class_Notice = BASE_LORLEVEX_URL + "/api/portal/message/queryClassNotice";

    public static final String Class_Hot = BASE_LORLEVEX_URL + "/api/portal/statistics/ranking";

    //    选课列表
    public static final String Course_By_Category = BASE_LORLEVEX_URL + "/api/portal/course/getPageByCategory";

    /**
     * Course_By_Category_MU adds V2 to the last path segment, while Course_By_CategoryV2 inserts
     * /v2/ before it, so the two reach different paths.
     */
    public static final String Course_By_Category_MU = BASE_LORLEVEX_URL + "/api/portal/course/getPageByCategoryV2";

    public static final String Course_By_CategoryV2 = BASE_LORLEVEX_URL + "/api/portal/course/v2/getPageByCategory";

    //    班级风采
    public static final String Class_People = BASE_LORLEVEX_URL + "/api/tbtpenrollment/web/queryTbtpMenmber";

    //学习档案
    public static final String Learning_Archives = BASE_LORLEVEX_URL + "/api/study/times/v2/tbtp";

    //    GetMyExamInfo 获取考试详情
    public static final String GetMyExamInfo = BASE_LORLEVEX_URL + "/api/tbtp/exam/getExam";

    public static final String Special_Course_List = BASE_LORLEVEX_URL + "/api/subject/queryCourse";

    /**
     * The V2 variant of Special_Course_List, named in the same way as Course_By_Category_MU.
     */
    public static final String Special_Mu_Course_List = BASE_LORLEVEX_URL + "/api/subject/queryCourseV2";

    //搜索的接口
    public static final String Class_Search_List = BASE_LORLEVEX_URL + "/api/portal/tbtp/search";

    //    搜索接口
    public static final String Class_Search = BASE_LORLEVEX_URL + "/api/portal/tbtp/search";

    //首页推荐课程
    public static final String Course_Recommend_List = BASE_LORLEVEX_URL + "/api/portal/course/recommend";

    //获取课程树（）
    public static final String Course_Category_Tree_List = BASE_LORLEVEX_URL + "/api/course/web/getCategoryTreeAll";

    /**
     * Personal-centre endpoints from here on sit mostly under /api/personal.
     */
    public static final String STUDY_COURSE_My = BASE_LORLEVEX_URL + "/api/personal/myCourses";

//    我的收藏课程
    public static final String MYCOLLECTCOURSE = BASE_LORLEVEX_URL + "/api/personal/queryMyCollect";

    /**
     * Same URL as ToggleCollect.
     */
    public static final String DELETEMYCOLLECTCOURSE = BASE_LORLEVEX_URL + "/api/portal/collect/toggleCollect";

    /**
     * Deletes a course from the user's list through /api/study, not /api/personal.
     */
    public static final String DELETEMYCOURSE = BASE_LORLEVEX_URL + "/api/study/course/del";

    public static final String MY_CLASS_LIST = BASE_LORLEVEX_URL + "/api/personal/queryMyTbtps";

    public static final String QueryMyCertificateList = BASE_LORLEVEX_URL + "/api/personal/queryMyCertificateList";

    public static final String MYTOTALHOUR = BASE_LORLEVEX_URL + "/api/study/times/year";

    /**
     * College certificates use a path separate from Certificate_Id's createCertificate, though
     * both are under /api/certificate.
     */
    public static final String createCollegeCertificate = BASE_LORLEVEX_URL + "/api/certificate/createCollegeCertificate";

//    我的班级统计
    public static final String MyClassStatistics = BASE_LORLEVEX_URL + "/api/personal/queryTbtpStatisticsInfo";

//    统计我的证书数量
    public static final String MyCertificateStatistics = BASE_LORLEVEX_URL + "/api/personal/queryMyCertificateStatisticsInfo";

//    年份统计
    public static final String YearTotalStatistics = BASE_LORLEVEX_URL + "/api/personal/yearTotalStatistics";

//    按年统计学时
    public static final String YearHourTotalStatistics = BASE_LORLEVEX_URL + "/api/personal/yearHourTotalStatistics";

    /**
     * Per-year course totals, next to the yearly and per-year hour statistics above.
     */
    public static final String YearCourseTotalStatistics = BASE_LORLEVEX_URL + "/api/personal/yearCourseTotalStatistics";

    /**
     * The dictionary name is the last path segment under /api/dictionary/runtime.
     */
    public static final String SysSuggestType = BASE_LORLEVEX_URL + "/api/dictionary/runtime/SysSuggestType";

    public static final String CREATE_SUGGEST = BASE_LORLEVEX_URL + "/api/portal/suggest/createSuggest";

/**
 * Reads the user's own suggestions; CREATE_SUGGEST above posts new ones on the same
 * /api/portal/suggest path.
 */
public static final String QUERY_MYSUGGEST = BASE_LORLEVEX_URL + "/api/portal/suggest/queryMySuggest";

    public static final String IsCheckUser = BASE_LORLEVEX_URL + "/api/portal/user/isCheckUser";

    /**
     * Sits directly under /api, with no portal or personal segment.
     */
    public static final String Login_GetTrainee = BASE_LORLEVEX_URL + "/api/getTrainee";

    // 班级筛选器接口
    public static final String Class_Filter = BASE_LORLEVEX_URL + "/api/portal/tbtp/queryOrgList";

    /**
     * Personal configuration read under /api/personal, like the statistics endpoints.
     */
    public static final String Hour_Explain = BASE_LORLEVEX_URL +"/api/personal/personalConfig";

public static final String Certificate_Id = BASE_LORLEVEX_URL + "/api/certificate/createCertificate";

//    问卷调查
public static final String Questionnaire = BASE_LORLEVEX_URL + "/api/questionnaireProlem/confirm/open";

    /**
     * This is built on BASE_QUESTION_URL: in a release build SHARE_BASE, whose /content pages
     * the share links open too, otherwise the debug question host.
     * The route "/h5Question" sits after "#", so it is picked up by the page's client-side router
     * rather than the server.
     */
    public static final String Questionnaire_H5 = BASE_QUESTION_URL + "/content#/h5Question";

    //    城市特色专区h5 链接
    public static final String H5_CitySpecialZone_Url =
            BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://h5.example/dtapp/region-home" :
                    "http://10.206.28.141:9100/region-home";
}
