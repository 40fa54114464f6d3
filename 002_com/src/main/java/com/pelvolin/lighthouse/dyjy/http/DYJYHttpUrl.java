/*
 * Collects the endpoint addresses for the education features as constants. Two base addresses are
 * chosen once, when the class is first loaded: release builds read a host from SPUtils, and debug
 * builds use fixed internal addresses. The Zaozhuang endpoints are full URLs built by appending
 * paths to their base. The native/app and similar paths carry no host, so the caller must join
 * them to a base. Paths ending in a slash take an id appended after them.
 */
package com.pelvolin.lighthouse.dyjy.http;

import com.pelvolin.qhdj.UrlManager;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * 党员教育
 */
public class DYJYHttpUrl {
    //    项目地址
    public static final String BASE_DYJY_URL_DEBUG = "http://10.254.23.25:8180/";
    public static final String BASE_DYJY_URL_RELEASE = "https://edu.portal.example/";
    public static final String BASE_DYJY_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://edu.portal.example") + "/" : BASE_DYJY_URL_DEBUG;

    /**
     * Debug base for the Zaozhuang endpoints, used when SERVER_IS_RELEASE_URL is false. It ends
     * with the context path and a slash, so each path below is appended without one.
     */
    public static final String BASE_DYJY_ZAOZHUANG_URL_DEBUG = "http://10.254.119.27:7107/zaozhuang-xczx/";

    public static final String BASE_DYJY_ZAOZHUANG_URL_RELEASE = "https://city.portal.example/zaozhuang-xczx/";
    public static final String BASE_DYJY_ZAOZHUANG_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? SPUtils.getInstance().getString(UrlManager.default_url1key, "https://city.portal.example") + "/zaozhuang-xczx/" : BASE_DYJY_ZAOZHUANG_URL_DEBUG;

    //    1搜索导学阵地列表

    public static final String DYJY_ZAOZHUANG_COURSE_LIST = BASE_DYJY_ZAOZHUANG_URL + "course/courseList";
    //    2获取专题
    public static final String DYJY_ZAOZHUANG_TOPIC_LIST = BASE_DYJY_ZAOZHUANG_URL + "special_topic/list";
    //    3获取轮播图
    public static final String DYJY_ZAOZHUANG_BANNER_LIST = BASE_DYJY_ZAOZHUANG_URL + "course/bannerList";
    //    4获取导学阵地详情
    public static final String DYJY_ZAOZHUANG_COURSE_INFO = BASE_DYJY_ZAOZHUANG_URL + "course/courseInfo";
    //    5获取专家介绍
    public static final String DYJY_ZAOZHUANG_COURSE_SPECIALIST = BASE_DYJY_ZAOZHUANG_URL + "specialist/specialistInfo";
    //    6获取评论列表
    public static final String DYJY_ZAOZHUANG_COMMENT_LIST = BASE_DYJY_ZAOZHUANG_URL + "comment/commentList";
    //    7点赞功能实现
    public static final String DYJY_ZAOZHUANG_ADD_LIKE = BASE_DYJY_ZAOZHUANG_URL + "like/addLike";
    //8评论功能实现
    public static final String DYJY_ZAOZHUANG_ADD_COMMENT = BASE_DYJY_ZAOZHUANG_URL + "comment/addComment";
    //    9获取制作单位
    public static final String DYJY_ZAOZHUANG_MAKING_TYPE = BASE_DYJY_ZAOZHUANG_URL + "manufacture/manufactureList";
    //    10获取培训类别
    public static final String DYJY_ZAOZHUANG_PROGRAM_TYPE = BASE_DYJY_ZAOZHUANG_URL + "programType/programTypeList";
    //    11我的评论列表
    public static final String DYJY_ZAOZHUANG_MY_LIST = BASE_DYJY_ZAOZHUANG_URL + "comment/myCommentList";
    //    12栏目最新消息（首页滚动消息）
    public static final String DYJY_ZAOZHUANG_MSG_LIST = BASE_DYJY_ZAOZHUANG_URL + "news/msgList";

    //    课程列表
    public static final String DYJY_COURSERESOURCE_LIST = "native/app/course/courseResourceQuery";
    //    课程详情
    public static final String DYJY_COURSERESOURCE_DETAIL = "native/app/course/resourcedetailed";
    //    课程类别
    public static final String DYJY_COURSERESOURCE_TYPE = "native/app/course/findCourseClassification";
    //    首页课程类别
    public static final String DYJY_MAINPAGE_COURSERESOURCE_TYPE = "native/app/course/classificationsWithCourses";
    //    专题类别
    public static final String DYJY_SPECIAL_TYPE = "native/app/course/getSpecialClassification";
    //    专题列表
    public static final String DYJY_SPECIAL_LIST = "native/app/course/special/findCommend";
    //    专题搜索以及微课搜索
    public static final String DYJY_SEARCH_SPECIAL_AND_COURSEWARE = "native/app/course/special/findByCondition";

    //    最新专题信息获取
    public static final String DYJY_MAIN_LAST_ZHUANTI = "native/app/course/special/findAll";

    //    查询最新专题课程
    public static final String DYJY_SEARCH_SPECIAL_COURSE_LIST = "native/app/course/special/findCourseBySpecialId";

    //    搜索专题描述
    public static final String DYJY_SEARCH_SPECIAL_DESC = "native/app/course/special/queryBySpecialId";

    //    个人档案
    public static final String DYJY_PERSONAL_ARCHIVES_MAIN = "native/app/times/new";
    //    我的学习课程
    public static final String DYJY_PERSONAL_ARCHIVES = "native/app/my/courses";
    //    记录课程播放进度
    public static final String DYJY_RECORDPROGRESS = "native/app/bintang/recordProgress";
    //    增加课程播放时长
    public static final String DYJY_ADD_TIMECOUNT = "native/app/course/addTimeCount";

    //    记录课程播放进度new
    public static final String DYJY_RECORDPROGRESS_NEW = "native/app/bintang/recordProgressOneTime";
    //    增加课程播放时长new
    public static final String DYJY_ADD_TIMECOUNT_NEW = "native/app/course/addTimeCountOneTime";
    //    记录播放结束
    public static final String DYJY_PASS_TIME_END = "native/app/course/updateTimeEnd";

    //    记录播放结束new
    public static final String DYJY_PASS_TIME_END_NEW = "native/app/course/updateTimeEndOneTime";
    //   重点推荐
    public static final String DYJY_KEY_RECOMMENDATION_COURSE = "native/app/recommendList";
    //    课程请求地址
    public static final String DYJY_COURSE_DETAIL = "native/app/findCourseDetails";
    //  课程视频地址
    public static final String DYJY_COURSE_DETAIL_VIDEO = "http://video.portal.example/dyjy/video/";
    //    课程资源地址
    public static final String COURSERESOURCE_DETAIL_WEB_RPEFIX = "app/resourcedetailed/";

//    课程请求地址
    public static final String COURSERESOURCE_DETAIL = "native/app/course/resourcedetailed";
    //    课程图片地址
    public static final String COURSE_RESOURCE_IMG_URL = "img1024/video-img/";
    /**
     * Like the other native/app constants, these paths are relative and start without a slash, so
     * the base they are joined to must end with one, as BASE_DYJY_URL does.
     */
    public static final String DYJY_ADDCUSTCOURSE = "native/app/course/addCustCourse";
    public static final String DYJY_DELCUSTCOURSE = "native/app/course/delCustCourse";
    public static final String DYJY_COURSERANK_LIST = "native/app/rank/courseRank";
    public static final String DYJY_TIMERANK_LIST = "native/app/rank/timeRank";
    public static final String DYJY_LEARN_TIME = "native/app/bintang/learntime";
    public static final String DYJY_NEW_USER = "native/app/login/newUser";

    /**
     * The three unifiedExam paths share one controller prefix and, like the course paths, carry no
     * host.
     */
    public static final String DYJY_EXAM_LIST = "native/app/unifiedExam/getUnifiedExamList";
    public static final String DYJY_EXAM_DETAIL = "native/app/unifiedExam/getUnifiedExamQuest";
    public static final String DYJY_EXAM_SUBMIT = "native/app/unifiedExam/postUnifiedExam";
    public static final String DYJY_CLASS_LIST = "native/app/onlineClass/getClassList";//多个查询条件班级列表
    public static final String DYJY_CLASS_COURSE_LIST = "native/app/onlineClass/getClassCourse";//线下班级课程列表
    public static final String DYJY_CLASS_ANNCOUNCE_LIST = "native/app/onlineClass/getClassAnnounce";//滚动公告列表
    /**
     * Unlike its neighbours, this path ends in a slash, so the class id is appended directly after
     * it, as with the announcement and material detail paths further down.
     */
    public static final String DYJY_CLASS_INFO = "native/app/onlineClass/getClassInfo/";//线下培训开班详情
    public static final String DYJY_APPLY_TO_JOIN_CLASS = "native/app/onlineClass/apply";//用户报名申请接口
    public static final String DYJY_APPLY_TO_JOIN_CLASS_LIST = "native/app/onlineClass/getAllClassList";//报名班级列表
    public static final String DYJY_CLASS_SCORE_LIST = "native/app/onlineClass/getClassHourRank";// 班级成绩列表
    // 班级学习记录
    public static final String DYJY_CLASS_STUDY_RECORD = "native/app/onlineClass/getClassStudyRecord";
    // 学习资料列表
    public static final String DYJY_STUDY_MATERIAL_DOWNLOAD_LIST = "native/app/onlineClass/getStudyMaterialListCon";
    /**
     * 公告详情，路径后拼接公告id
     */
    public static final String DYJY_CLASS_ANNCOUNCE_DETAIL = "native/app/onlineClass/getClassAnnounceDesc/";
    /**
     * 学习资料详情，路径后拼接资料id
     */
    public static final String DYJY_STUDY_MATERIAL_DOWNLOAD_DETAIL = "native/app/onlineClass/classmaterial/";
}
