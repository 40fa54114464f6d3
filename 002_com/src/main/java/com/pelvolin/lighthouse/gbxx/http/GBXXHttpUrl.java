/*
 * Collects the study service's server base addresses and relative endpoint paths in one place.
 * Each base address is chosen once, when the class initializes. If the release flag is set, it
 * comes from a stored preference with a fallback host; otherwise it is the fixed debug address.
 * Endpoint paths have no leading slash, so they are meant to be appended to a base that ends in
 * "/". The theme-list and course-list addresses are built from the fixed release host, and the
 * course video address is absolute, so neither the flag nor the stored value changes them.
 */
package com.pelvolin.lighthouse.gbxx.http;

import com.pelvolin.qhdj.UrlManager;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * 国网学习 HTTP接口 统一管理地址
 */
public class GBXXHttpUrl {

    //国网学习
    public static final String BASE_GBXX_URL_RELEASE = "https://gbxx.dtdjzx.gov.cn/";  //项目年三层 国网学习
    /**
     * Used as BASE_GBXX_URL whenever the release flag is false; it already ends in a slash, so no
     * separator is added to it.
     */
    public static final String BASE_GBXX_URL_DEBUG = "http://10.254.23.24:8071/";  //项目年二层 国网学习 test

    //国网未来学习
    public static final String BASE_GBWLXY_URL_RELEASE = "https://gbwlxy.dtdjzx.gov.cn/";  //项目年三层 国网未来学习
    /**
     * Used as BASE_GBWLXY_URL when the release flag is false; the release constant above is still
     * used directly by the theme and course list addresses.
     */
    public static final String BASE_GBWLXY_URL_DEBUG = "http://10.254.119.23:7101/";  //项目年二层 国网学习 test

    /**
     * Read once during class initialization, so a preference saved afterwards never reaches this
     * field; touching only the compile-time path constants does not trigger that initialization.
     * The stored string gets "/" appended: a stored value "h" yields "h/", an absent one yields
     * the fallback host plus "/", and a stored value that already ends in a slash yields a double
     * slash.
     */
    public static final String BASE_GBXX_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://gbxx.dtdjzx.gov.cn") + "/" : BASE_GBXX_URL_DEBUG;

    /**
     * Reads the same preference key as BASE_GBXX_URL, so when a value is stored both bases resolve
     * to the same address and only their fallback hosts differ.
     */
    public static final String BASE_GBWLXY_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://gbwlxy.dtdjzx.gov.cn") + "/" : BASE_GBWLXY_URL_DEBUG;


    //国网学习
    public static final String GBXX_REQUEST_INFO = "native/app/user/getUserOrgInfoByHash";  //国网学习 获取用户组织信息
    public static final String GBXX_ADDCUSTCOURSE = "native/app/course/addCustCourse";  //国网学习 个性化课程添加
    public static final String GBXX_DELCUSTCOURSE = "native/app/course/delCustCourse";  //国网学习 个性化课程删除
    public static final String GBXX_PERSONAL_ARCHIVES = "native/app/my/courses";  //国网学习 个人档案列表接口
    /**
     * Ends with a slash, so a value appended to it becomes the final path segment.
     */
    public static final String GBXX_PERSONAL_ARCHIVES_MAIN = "native/app/myTimes/"; //国网学习 个人档案总课时显示接口
    public static final String GBXX_COURSERESOURCE_LIST = "native/app/course/courseResourceQuery";  //国网学习 课程资源接口
    public static final String GBXX_COURSERESOURCE_TYPE = "native/app/course/findCourseClassification";  //国网学习 课程资源分类接口
    public static final String GBXX_MAINPAGE_COURSERESOURCE_TYPE = "native/app/course/classificationsWithCourses";  //国网学习 首页课程分类接口
    public static final String GBXX_SPECIAL_TYPE = "native/app/course/getSpecialClassification";  //国网学习 首页特色栏目分类接口
    public static final String GBXX_TIMERANK_LIST = "native/app/rank/timeRank";  //国网学习 学时排行榜接口
    public static final String GBXX_COURSERANK_LIST = "native/app/rank/courseRank";  //国网学习 课程排行榜接口
    public static final String GBXX_NOTICELIST = "native/app/notice/list";  //国网学习 通知公告列表
    /**
     * Same trailing-slash form as the archive total path: the appended value forms the last
     * segment.
     */
    public static final String GBXX_NOTICEDETAIL = "native/app/notice/detailed/";  //国网学习 通知公告详情
    public static final String GBXX_EXAM_LIST = "native/app/unifiedExam/getUnifiedExamList";  //国网学习 考试列表
    public static final String GBXX_EXAM_DETAIL = "native/app/unifiedExam/getUnifiedExamQuest";  //国网学习 考试详情
    public static final String GBXX_EXAM_SUBMIT = "native/app/unifiedExam/postUnifiedExam";  //国网学习 考试提交

    public static final String GBXX_MYNETSTUDYCLASS_LIST = "native/app/myClasses";  //国网学习 班级列表
    public static final String GBXX_CLASS_LIST = "native/app/onlineClass/getClassList";  //国网学习 线上班级筛选
    public static final String GBXX_APPLY_TO_JOIN_CLASS_LIST = "native/app/onlineClass/getAllClassList";  //国网学习 全部线上班级列表
    public static final String GBXX_APPLY_TO_JOIN_CLASS = "native/app/onlineClass/apply";  //国网学习 加入线上班级
    public static final String GBXX_NEW_USER = "native/app/login/newUser";  //国网学习 新用户
    public static final String GBXX_CLASS_COURSE_LIST = "native/app/onlineClass/getClassCourse";  //国网学习 班级课程列表
    /**
     * Trailing slash again; whatever is appended becomes the last path segment.
     */
    public static final String GBXX_CLASS_INFO = "native/app/onlineClass/getClassInfo/";  //国网学习 班级信息
    public static final String GBXX_CLASS_ANNCOUNCE_LIST = "native/app/onlineClass/getClassAnnounce";  //国网学习 班级公告列表
    /**
     * Also ends in a slash, so an appended value becomes its own segment.
     */
    public static final String GBXX_CLASS_ANNCOUNCE_DETAIL = "native/app/onlineClass/getClassAnnounceDesc/";  //国网学习 班级公告详情
    public static final String GBXX_CLASS_STUDY_RECORD = "native/app/onlineClass/getClassStudyRecord";  //国网学习 学习记录
    public static final String GBXX_CLASS_SCORE_LIST = "native/app/onlineClass/getClassHourRank";  //国网学习 排行榜
    public static final String GBXX_ADD_TIMECOUNT = "native/app/course/addTimeCount";  //国网学习 增加次数
    public static final String GBXX_LEARN_TIME = "native/app/bintang/learntime";  //国网学习 账号打卡三个月时长查询

    //详情接口
    public static final String GBXX_COURSE_DETAIL_VIDEO = "http://v.dtdjzx.gov.cn/gbxx/video/";  //国网学习 课程视频地址
    public static final String COURSERESOURCE_DETAIL = "native/app/course/resourcedetailed";  //国网学习 普通课程详情
    /**
     * Unlike the other paths it has no "native/" prefix, and its trailing slash makes the appended
     * part a separate segment.
     */
    public static final String COURSERESOURCE_DETAIL_WEB_RPEFIX = "app/resourcedetailed/";  //国网学习 普通课程webview
    public static final String GBXX_COURSE_EXAM_DETAIL = "native/app/testdetailed";  //国网学习 课后在线考试
    public static final String GBXX_COURSE_EXAM_SUBMIT = "native/app/testdetailed_post";  //国网学习 课程提交

    //图片
    public static final String COURSE_RESOURCE_IMG_URL = "img320/video-img/";


    //国网 增强
    //课程主题接口
    public static final String GBXX_SUBJECT_LIST = BASE_GBWLXY_URL_RELEASE + "api/cela/queryTopicPageList";
    //课程列表接口
    public static final String COURSE_ARCHIVES_LIST = BASE_GBWLXY_URL_RELEASE + "api/cela/queryCoursePageList";


}
