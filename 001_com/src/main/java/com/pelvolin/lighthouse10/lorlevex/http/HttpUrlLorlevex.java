/*
 * Holds the endpoint URLs the study module's HTTP calls use, as public static string constants set
 * once when the class is initialized. Most are BASE_LORLEVEX_URL plus a path, and
 * BASE_LORLEVEX_URL takes its host from BuildConfigyewu.SERVER_IS_RELEASE_URL. A few pick between
 * two full addresses with the same flag, and some are fixed strings that ignore it. SHARE_BASE
 * feeds BASE_QUESTION_URL and Share, so declaration order matters: Java rejects a static
 * initializer that names a field declared after it by simple name. Each path starts with "/" and
 * each base has no trailing slash, so plain concatenation gives exactly one separator.
 */
package com.pelvolin.lighthouse10.lorlevex.http;

import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * Endpoint addresses for the study module. Most are BASE_LORLEVEX_URL plus a path. Those written
 * as full URLs keep their own host whatever the flag says.
 */
public class HttpUrlLorlevex {
    /**
     * This is a full fixed address, so it does not follow ServerConfig.featureEnabled the way the
     * BASE_LORLEVEX_URL endpoints do.
     */
    public static final String AiHx_List = "https://study-portal.example/__api/api/portal/course/getAiHx";
    /**
     * Fixed plain-HTTP address that does not switch with the release flag. It ends in the query
     * key "token=" placed after the "#" fragment, so the value a caller concatenates onto the end
     * is read by the page's client-side router, not sent to the server.
     */
    public static final String Class_Base_IM = "http://10.254.99.118:65100/mobile.html#/auth?token=";
    /**
     * Share host for non-release builds. Its only use here is SHARE_BASE's false branch.
     */
    public static final String SHARE_URL_DEBUG = "http://10.254.119.23:7101";
    /**
     * Private, and used only by BASE_QUESTION_URL's debug branch. It has no port, unlike
     * SHARE_URL_DEBUG, so the question host in debug builds differs from the share host.
     */
    private static final String BASEQUESTION_URL_DEBUG = "http://10.254.23.64";
    /**
     * Release share host. It also becomes BASE_QUESTION_URL in release builds, through SHARE_BASE.
     */
    public static final String SHARE_URL_RELEASE = "https://study-portal.example";
    /**
     * Must stay above BASE_QUESTION_URL and Share, which both read it during static
     * initialization. With the flag false it resolves to SHARE_URL_DEBUG, so Share then points at
     * the debug share host.
     */
    public static final String SHARE_BASE = (BuildConfigyewu.SERVER_IS_RELEASE_URL ? SHARE_URL_RELEASE : SHARE_URL_DEBUG);
    public static final String BASE_LORLEVEX_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://api.example/gbwlxy" : "http://api-test.example/gbwlxy"; // 新版课程接口
    /**
     * In release builds this picks SHARE_BASE, which under the same true flag is
     * SHARE_URL_RELEASE. SHARE_BASE's debug branch therefore never reaches this field. In debug
     * builds it uses BASEQUESTION_URL_DEBUG, not SHARE_URL_DEBUG, so the two debug hosts stay
     * separate.
     */
    public static final String BASE_QUESTION_URL = // 理论测试接口
            BuildConfigyewu.SERVER_IS_RELEASE_URL ? SHARE_BASE : BASEQUESTION_URL_DEBUG;


    //首次登陆上传用户信息接口
    public static final String NEW_USER = BASE_LORLEVEX_URL + "/user/login/newUser";
    //喜欢与不喜欢的接口
    public static final String DO_AND_DONT_LIKE = BASE_LORLEVEX_URL + "/course/likeCourse";
    //获取课程列表（带学习状态接口）
    public static final String COURSE_LIST_HAVE_LEARN_STATUS = BASE_LORLEVEX_URL + "/userHours/haveRead";
    //按发布月份获取课程列表
    public static final String MAIN_COURSE_LIST = BASE_LORLEVEX_URL + "/course/findByPublishMonth";
    //根据课程id获取指定课程信息
    public static final String FIND_MAIN_COURSE_BY_ID = BASE_LORLEVEX_URL + "/course/getMainCourseById";
    //根据子课程id获取指定的子课程信息
    public static final String FIND_SUB_COURSE_BY_ID = BASE_LORLEVEX_URL + "/subcourse/findCourseById";


    //按关键字获取课程列表
    public static final String GET_COURSE_LIST = BASE_LORLEVEX_URL + "/api/course/web/getCoursesByKeyword";
    //图文资源
    public static final String IMAGE_TEXT_LIST = BASE_LORLEVEX_URL + "/resource/imageTextPage";
    //文章基础
    public static final String ASSIGNMENTS = BASE_LORLEVEX_URL + "/assignment/findAssignmentPage";
    // 获取有课程的月份列表
    public static final String FIND_PUBLISH_MONTH = BASE_LORLEVEX_URL + "/course/findPublishMonth";
    //根据文章ID获取文章Detail
    public static final String FIND_ASSIGNMENT_DETAIL_BY_ID = BASE_LORLEVEX_URL + "/assignment/findById";
    //获取互动交流列表 （是分页 ） pageno 当前页码， pagesize 页面元素个数
    public static final String FIND_POST_PAGE = BASE_LORLEVEX_URL + "/web/post/findPostPage";
    //根据post id 获取post详情
    public static final String FIND_POST_BY_ID = BASE_LORLEVEX_URL + "/web/post/findPostById";
    //根据post id 获取post comment列表
    public static final String FIND_POST_COMMENT_PAGE = BASE_LORLEVEX_URL + "/web/postComment/findPostComment";
    //add comment
    public static final String ADD_POST_COMMENT = BASE_LORLEVEX_URL + "/web/postComment/add";
    //喜欢当前回答
    public static final String LIKE_POST_COMMENT = BASE_LORLEVEX_URL + "/web/like/add";
    //取消喜欢当前回答
    public static final String DELETE_LIKE_POST_COMMENT = BASE_LORLEVEX_URL + "/web/like/deleteByUserIdAndCommentId";
    //根据用户和多条评论id查询点赞情况
    public static final String QUERY_LIKE_POST_COMMENT = BASE_LORLEVEX_URL + "/web/like/queryByUserIdAndCommentIds";
    //增加播放时长
    public static final String ADD_TIME_COUNT = BASE_LORLEVEX_URL + "/hours/coursePlay";
    //记录播放进度
    public static final String RECORD_PROGRESS = BASE_LORLEVEX_URL + "/hours/recordProgress";
    //求和课程的所有的时间
    public static final String USER_HOURS_FIND_SUM = BASE_LORLEVEX_URL + "/userHours/findSum";
    //进行中的学习记录
    public static final String USER_HOURS_RECORD_GOING = BASE_LORLEVEX_URL + "/hours/getStudyRecordGoing";
    //已完成的学习记录
    public static final String USER_HOURS_RECORD_FINISH = BASE_LORLEVEX_URL + "/hours/getStudyRecordFinish";
    //支部排名
    public static final String BRANCH_RANK = BASE_LORLEVEX_URL + "/branchRank/findPage";
    //个人排名
    public static final String PERSONAL_RANK = BASE_LORLEVEX_URL + "/peopleRank/findPage";
    //my test
    public static final String USER_HOURS_MY_TEST = BASE_LORLEVEX_URL + "/mySelfTest/queryPageByUser";
    //get my honor
    public static final String GET_MY_HONOR = BASE_LORLEVEX_URL + "/peopleRank/getHonor";
    //get exam
    public static final String EXAMINATION_QUERY_BY_PAGE = BASE_LORLEVEX_URL + "/examination/queryByPage";
    //post exam
    public static final String POST_EXAMINATION = BASE_LORLEVEX_URL + "/examination/postExamination";
    //查询主课程是否存在
    public static final String COURSE_IS_EXIST = BASE_LORLEVEX_URL + "/course/isExist";
    //查询子课程课程是否存在
    public static final String SUBCOURSE_IS_EXIST = BASE_LORLEVEX_URL + "/subcourse/isExist";

    //个人荣誉通知
    public static final String CHECK_PEOPLE_HONOR = BASE_LORLEVEX_URL + "/api/rankInfo/checkPeopleHonor";
    //支部荣誉通知
    public static final String CHECK_BRANCH_HONOR = BASE_LORLEVEX_URL + "/api/rankInfo/checkBranchHonor";

    // 子课程
    public static final String SUB_COURSE_LIST = BASE_LORLEVEX_URL + "/api/course/web/query";
    //课程类型
    public static final String Course_Types = BASE_LORLEVEX_URL + "/api/common/get_dict";
    //查询班级
    public static final String GET_CLASS = BASE_LORLEVEX_URL + "/api/tbtp/web/queryTbtp";
    //根据ID 获取课程对象
    public static final String COURSE_INFO = BASE_LORLEVEX_URL + "/api/course/web/get/";
    //增加课程评论
    public static final String Class_save = BASE_LORLEVEX_URL + "/api/course/web/comment/save";
    //获取课程评论
    public static final String Class_get = BASE_LORLEVEX_URL + "/api/course/web/comment/get";
    //获取课程评论总数
    public static final String Class_Total_get = BASE_LORLEVEX_URL + "/api/course/web/comment/getByCourseId/";
    //收藏 或 取消收藏
    public static final String ToggleCollect = BASE_LORLEVEX_URL + "/api/portal/collect/toggleCollect";
    //开始播放视频
    public static final String START_PLAY_RECORD = BASE_LORLEVEX_URL + "/api/study/v3/start";
    //播放视频结束
    public static final String RECORD_END = BASE_LORLEVEX_URL + "/api/study/v3/end";
    //课程报名
    public static final String CLASS_SIGIN = BASE_LORLEVEX_URL + "/api/tbtpenrollment/web/save";
    //签到
    public static final String CLASS_VerifyCode = BASE_LORLEVEX_URL + "/api/tbtp/web/verifyCode";
    //记录视频进度
    public static final String COURSE_RECORD_PROGRESS = BASE_LORLEVEX_URL + "/api/study/v3/progress";
    //记录视频进度
    public static final String COURSE_RECORD_PROGRESS_NEW = BASE_LORLEVEX_URL + "/gwapi/us/api/study/progress2";
    //记录图文阅读和音频时长
    public static final String COURSE_IMAGETEXT_RECORD = BASE_LORLEVEX_URL  +  "/api/study/v2/record";
    //获取考试题目
    public static final String EXAMINATION_QUERY_QUESTION = BASE_LORLEVEX_URL + "/api/myExam/web/getExam";
    //提交考试答案
    public static final String EXAMINATION_SUBMIT_QUESTION = BASE_LORLEVEX_URL + "/api/myExam/web/v2/submitExam";
    //获取报名状况
    public static final String CHECK_ENROLLMENT = BASE_LORLEVEX_URL + "/api/tbtpenrollment/web/checkEnrollment";
    //获取两个（总、年）基础总时长：
    public static final String STUDY_TIMES = BASE_LORLEVEX_URL + "/api/study/times/new";
    //单独获取基础总时长：
    public static final String STUDY_tbtp = BASE_LORLEVEX_URL + "/api/study/times/tbtp";
    //获取测试信息：
    public static final String MYTEST_BYHASH = BASE_LORLEVEX_URL + "/api/myExam/web/getMyTestByHashNew";
    //获取二维码
    public static final String CLASS_QRCode = BASE_LORLEVEX_URL + "/api/tbtp/web/getqrCode/";
    //校验用户：
    public static final String CheckUser = BASE_LORLEVEX_URL + "/api/cela/checkUser";
    //登录：
    public static final String Celalogin = BASE_LORLEVEX_URL + "/api/cela/applogin";
    //获取时长 ：
    public static final String QueryTotalHours = BASE_LORLEVEX_URL + "/api/cela/queryTotalHours";
    //判断是否要进行考试：
    public static final String VerfiyConsolidate = BASE_LORLEVEX_URL + "/api/exam/general/verfiyConsolidate";
    //获取模拟考试 ：
    public static final String Simular_GetExam = BASE_LORLEVEX_URL + "/api/exam/consolidate/simular/getExam";
    //提交考试 ：
    public static final String Save_GetExam = BASE_LORLEVEX_URL + "/api/exam/consolidate/simular/save";
    //固定答案调取接口  :
    public static final String VerifyDone = BASE_LORLEVEX_URL + "/api/exam/consolidate/formal/verifyDone";
    //获取正式考试  :
    public static final String Formal_GetExam = BASE_LORLEVEX_URL + "/api/exam/consolidate/formal/getExam";
    //    获取正式考试随机题
    public static final String Formal_GetExamNumber = BASE_LORLEVEX_URL + "/api/exam/consolidate/formal/listExam";
    //开启正式考试计时
    public static final String Formal_StartRecord = BASE_LORLEVEX_URL + "/api/exam/consolidate/formal/startRecord";
    //提交正式考试  :
    public static final String Formal_SaveExam = BASE_LORLEVEX_URL + "/api/exam/consolidate/formal/save";
    //获取自选题  :
    public static final String Interest_GetExam = BASE_LORLEVEX_URL + "/api/exam/interest/getExam";
    //自选题跳转接口  :
    public static final String VerfiyInterest = BASE_LORLEVEX_URL + "/api/exam/general/verfiyInterest";
    //中奖号码校验
    public static final String CheckNumber = BASE_LORLEVEX_URL + "/api/lottery/checkNumber";
    //提交自选  :
    public static final String Save_VerfiyInterest = BASE_LORLEVEX_URL + "/api/exam/interest/save";
    //    自选随机题
    public static final String VerfiyInterest_Number = BASE_LORLEVEX_URL + "/api/exam/interest/listExam";
    //获取期末考试题目  :
    public static final String Final_GtExam = BASE_LORLEVEX_URL + "/api/exam/final/getExam";
    //    模拟考试随机题
    public static final String ListExam = BASE_LORLEVEX_URL + "/api/exam/consolidate/simular/listExam";
    //判断是否可以考试  :
    public static final String VerfiyFinal = BASE_LORLEVEX_URL + "/api/exam/general/verfiyFinal";
    //提交期末考试  :
    public static final String SaveFinal = BASE_LORLEVEX_URL + "/api/exam/final/save";
    //开始记录 :
    public static final String tartRecord = BASE_LORLEVEX_URL + "/api/exam/final/startRecord";
    //    期末随机题
    public static final String Exam_Final_Number = BASE_LORLEVEX_URL + "/api/exam/final/listExam";
    //期末考试跳转判断
    public static final String Final_verifyTimes =  BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://exam.example/api/exam/final/verifyTimes" : "http://10.243.32.92:8112/api/exam/final/verifyTimes";
    //一般考试入口判断
    public static final String VerifyTimeByDay = "https://exam.example/api/exam/consolidate/formal/verifyTimeByDay";
    //测试使用
    //个人答题信息
    public static final String VerifyPeopleInfo = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://exam.example/api/exam/general/verifyPeopleInfo" : "http://10.243.32.92:8112/api/exam/general/verifyPeopleInfo";
    //一般考试权限判断
    public static final String General_VerifyRange = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://exam.example/api/exam/general/verification" : "http://10.243.32.92:8112/api/exam/general/verification";
    //期末考试权限判断
    public static final String Final_VerifyRange = "https://exam.example/api/exam/final/verifyRange";
    //自选题权限
    public static final String Interest_VerifyRange = "https://exam.example/api/exam/interest/verifyRange";


    //进入党性报告考试考试：
    public static final String GET_JY_EXAM = BASE_LORLEVEX_URL + "/api/tbtp/exam/getPaper";
    //提交党性报告考试 ：
    public static final String Save_JY = BASE_LORLEVEX_URL + "/api/tbtp/exam/save";
    //进入考试之前判断：
    public static final String Before_Exam = BASE_LORLEVEX_URL + "/api/tbtp/exam/beforeExam";
    //进行答案调取：
    public static final String GET_EXAM = BASE_LORLEVEX_URL + "/api/tbtp/exam/getExam";
    //分享接口：
    public static final String Share = SHARE_BASE + "/api/lottery/share";


    /**
     * Portal banner endpoint. Like the rest of this group, it follows BASE_LORLEVEX_URL's host
     * switch.
     */
    public static final String Banner = BASE_LORLEVEX_URL + "/api/portal/banner";
    //    学习专区
    public static final String QueryStudyZone = BASE_LORLEVEX_URL + "/api/subject/queryStudyZone";

    // 向党和国家汇报  置顶
    public static final String QueryTop = BASE_LORLEVEX_URL + "/api/portal/article/queryTop";

    //    向党和国家汇报列表
    public static final String Query = BASE_LORLEVEX_URL + "/api/portal/article/query";


    //    向党和国家汇报详情
    public static final String QueryDetail = BASE_LORLEVEX_URL + "/api/portal/article/get";

    /**
     * Shares the "/api/portal/statistics" prefix with Class_Hot, but requests "info" rather than
     * "ranking". The two are separate endpoints.
     */
    public static final String Statistics = BASE_LORLEVEX_URL + "/api/portal/statistics/info";


    /**
     * Category listing. Course_List and the Course_By_Category constants query pages by category,
     * so this is the source of the category values they are paged by.
     */
    public static final String GetCategory = BASE_LORLEVEX_URL + "/api/portal/course/getCategory";
    /**
     * Same string as Course_By_Category, which is declared further down. Both constants reach one
     * endpoint, so changing one path without the other makes them diverge.
     */
    public static final String Course_List = BASE_LORLEVEX_URL + "/api/portal/course/getPageByCategory";

    /**
     * Portal-side class list under "/api/portal/tbtp". It differs from GET_CLASS, which uses
     * "/api/tbtp/web/queryTbtp".
     */
    public static final String Class_List = BASE_LORLEVEX_URL + "/api/portal/tbtp/queryTbtpList";


    /**
     * Plain subject query. Special_List_First differs only in its last segment ("queryIndex"), so
     * the two resolve to different endpoints on the same base.
     */
    public static final String Special_List = BASE_LORLEVEX_URL + "/api/subject/query";

    /**
     * Index variant of the subject query. Its last segment is "queryIndex" instead of "query".
     */
    public static final String Special_List_First = BASE_LORLEVEX_URL + "/api/subject/queryIndex";
    //get my special  json
    public static final String My_Special_List = BASE_LORLEVEX_URL + "/api/subject/queryMySubject";
    /**
     * Fetches one subject. It has no trailing slash, so concatenating an id directly would join it
     * to "get" without a separator.
     */
    public static final String Subject_Get = BASE_LORLEVEX_URL + "/api/subject/get";

    /**
     * Class material listing under "/api/tbtp/material/web", a different prefix from the portal
     * tbtp endpoints around it.
     */
    public static final String ClassInfo_List = BASE_LORLEVEX_URL + "/api/tbtp/material/web/query";

    /**
     * Unlike COURSE_INFO and CLASS_QRCode it has no trailing slash. Appending an id straight onto
     * it would run the id into "get".
     */
    public static final String Class_Detial = BASE_LORLEVEX_URL + "/api/portal/tbtp/get";

    /**
     * Built on BASE_LORLEVEX_URL, while Class_Base_IM has a fixed host. The two therefore do not
     * switch hosts together when the release flag changes.
     */
    public static final String Class_Token = BASE_LORLEVEX_URL + "/api/im/getToken";


    /**
     * Class notices, under the portal message path and not under the tbtp paths.
     */
    public static final String Class_Notice = BASE_LORLEVEX_URL + "/api/portal/message/queryClassNotice";

    /**
     * Ranking variant of the portal statistics path that Statistics also uses.
     */
    public static final String Class_Hot = BASE_LORLEVEX_URL + "/api/portal/statistics/ranking";

    //    选课列表
    public static final String Course_By_Category = BASE_LORLEVEX_URL + "/api/portal/course/getPageByCategory";

    /**
     * The version marker is a "V2" suffix on the last segment. That is a different path from
     * Course_By_CategoryV2, which puts "/v2/" before "getPageByCategory". The two are not
     * interchangeable.
     */
    public static final String Course_By_Category_MU = BASE_LORLEVEX_URL + "/api/portal/course/getPageByCategoryV2";

    /**
     * The version marker is a path segment here ("/course/v2/getPageByCategory"), not the "V2"
     * name suffix used by Course_By_Category_MU.
     */
    public static final String Course_By_CategoryV2 = BASE_LORLEVEX_URL + "/api/portal/course/v2/getPageByCategory";

    //    班级风采
    public static final String Class_People = BASE_LORLEVEX_URL + "/api/tbtpenrollment/web/queryTbtpMenmber";


    //学习档案
    public static final String Learning_Archives = BASE_LORLEVEX_URL + "/api/study/times/v2/tbtp";
    //    GetMyExamInfo 获取考试详情
    public static final String GetMyExamInfo = BASE_LORLEVEX_URL + "/api/tbtp/exam/getExam";
    /**
     * Subject course listing; Special_Mu_Course_List is its "V2" counterpart.
     */
    public static final String Special_Course_List = BASE_LORLEVEX_URL + "/api/subject/queryCourse";
    /**
     * Same as Special_Course_List except for the "V2" suffix on the last segment, so it resolves
     * to a separate endpoint.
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


    /*
     * 我的课程接口
     * */

    public static final String STUDY_COURSE_PROGRESS = BASE_LORLEVEX_URL + "/api/study/my/courses";
    /**
     * Uses the "/api/personal" prefix, while STUDY_COURSE_PROGRESS just above uses
     * "/api/study/my". The two are separate endpoints despite the shared heading.
     */
    public static final String STUDY_COURSE_My = BASE_LORLEVEX_URL + "/api/personal/myCourses";

    /*
     * 个人中心
     * */

//    我的收藏课程
    public static final String MYCOLLECTCOURSE = BASE_LORLEVEX_URL + "/api/personal/queryMyCollect";


    /**
     * Same URL as ToggleCollect. The request flips collection state, so sending it for a course
     * that is not collected would collect it rather than delete it.
     */
    public static final String DELETEMYCOLLECTCOURSE = BASE_LORLEVEX_URL + "/api/portal/collect/toggleCollect";

    /**
     * Removes a course from the user's study list under "/api/study/course". It is not under the
     * "/api/personal" prefix that the surrounding personal-center constants use.
     */
    public static final String DELETEMYCOURSE = BASE_LORLEVEX_URL + "/api/study/course/del";

/*
 * 我的班级
 * 我的证书
 * 我的学时
 * */


    public static final String MY_CLASS_LIST = BASE_LORLEVEX_URL + "/api/personal/queryMyTbtps";
    /**
     * Certificates by user under "/api/certificate". QueryMyCertificateList reaches a list through
     * "/api/personal" instead, so the two are separate endpoints.
     */
    public static final String QueryByUser = BASE_LORLEVEX_URL + "/api/certificate/queryByUser";
    /**
     * Personal-center certificate list. It is a separate endpoint from QueryByUser and from
     * MyCertificateStatistics, which returns counts.
     */
    public static final String QueryMyCertificateList = BASE_LORLEVEX_URL + "/api/personal/queryMyCertificateList";
    /**
     * Yearly hours under "/api/study/times", alongside STUDY_TIMES ("new"), STUDY_tbtp ("tbtp")
     * and Learning_Archives ("v2/tbtp"). Each last segment names a different endpoint.
     */
    public static final String MYTOTALHOUR = BASE_LORLEVEX_URL + "/api/study/times/year";
    /**
     * Ends in "createCollegeCertificate". Certificate_Id below ends in "createCertificate", so the
     * two create calls reach different endpoints on the same certificate prefix.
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
//    按年统计课程数量

    public static final String YearCourseTotalStatistics = BASE_LORLEVEX_URL + "/api/personal/yearCourseTotalStatistics";

    /**
     * The dictionary name is fixed in the path ("/runtime/SysSuggestType"). Course_Types instead
     * uses the generic "/api/common/get_dict" route.
     */
    public static final String SysSuggestType = BASE_LORLEVEX_URL + "/api/dictionary/runtime/SysSuggestType";

    /**
     * Creates a suggestion. QUERY_MYSUGGEST on the next line reads suggestions back from the same
     * "/api/portal/suggest" prefix.
     */
    public static final String CREATE_SUGGEST = BASE_LORLEVEX_URL + "/api/portal/suggest/createSuggest";
/**
 * Lists the current user's suggestions from the same prefix that CREATE_SUGGEST posts to.
 */
public static final String QUERY_MYSUGGEST = BASE_LORLEVEX_URL + "/api/portal/suggest/queryMySuggest";

    /**
     * Portal-side user check. It is distinct from CheckUser, which sits under "/api/cela".
     */
    public static final String IsCheckUser = BASE_LORLEVEX_URL + "/api/portal/user/isCheckUser";

    /**
     * Appended straight under "/api", without the "portal" or "cela" segments the other login and
     * user checks use.
     */
    public static final String Login_GetTrainee = BASE_LORLEVEX_URL + "/api/getTrainee";

    // 班级筛选器接口
    public static final String Class_Filter = BASE_LORLEVEX_URL + "/api/portal/tbtp/queryOrgList";

    /**
     * Personal configuration endpoint. Unlike most lines here, it has no spaces around the "+",
     * which does not change the resulting string.
     */
    public static final String Hour_Explain = BASE_LORLEVEX_URL +"/api/personal/personalConfig";


/**
 * Certificate creation through "/api/certificate/createCertificate". It is separate from
 * createCollegeCertificate above even though the two share a prefix.
 */
public static final String Certificate_Id = BASE_LORLEVEX_URL + "/api/certificate/createCertificate";
//    问卷调查
public static final String Questionnaire = BASE_LORLEVEX_URL + "/api/questionnaireProlem/confirm/open";
    /**
     * This is built on BASE_QUESTION_URL, not BASE_LORLEVEX_URL, so it follows a different host.
     * The route "/h5Question" sits after "#", so it is picked up by the page's client-side router
     * rather than the server.
     */
    public static final String Questionnaire_H5 = BASE_QUESTION_URL + "/content#/h5Question";

    //    城市特色专区h5 链接
    public static final String H5_CitySpecialZone_Url =
            BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://h5.example/dtapp/region-home" :
                    "http://10.206.28.141:9100/region-home";


}
