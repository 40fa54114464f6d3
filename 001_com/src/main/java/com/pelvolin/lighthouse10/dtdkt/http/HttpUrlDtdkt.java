/*
 * Collects the server endpoint addresses as string constants, each being the base address plus a
 * fixed path. Both the API base and the share base are picked by the one flag
 * BuildConfigyewu.SERVER_IS_RELEASE_URL, so every endpoint switches environment together. There
 * are no methods; callers read the constants directly. A few constants end in an open slot:
 * EXAMINATION_QUERY_QUESTION ends in a slash, so a caller appends the exam id as a path segment,
 * for example the base plus /questionBank/queryByExam/ plus the id, and BASE_SHARE_URL ends in a
 * query key awaiting its value.
 */
package com.pelvolin.lighthouse10.dtdkt.http;

import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * All members are static constants built once when the class is initialized; changing an endpoint
 * means editing its path string here, and changing environment means changing the flag.
 */
public class HttpUrlDtdkt {
    //featureEnabled 为 true 时使用正式地址，否则使用测试地址
    public static final String BASE_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://service.portal.example/dkt" : "http://test.vendor.example/dkt";

    /**
     * Share base used when the release flag is false; it ends in the publishMonth query key, so a
     * month value is appended directly with no separator.
     */
    private static final String BASE_SHARE_DEBUG = "http://10.254.119.23:7100/#/mobile?publishMonth=";
    /**
     * Share base used when the release flag is true; it has the same query key ending as the debug
     * base, so callers build links the same way in both cases.
     */
    private static final String BASE_SHARE_RELEASE = "https://share.portal.example/#/mobile?publishMonth=";
    /**
     * Chosen by the same flag as BASE_URL, so share links and API calls always point at the same
     * environment; appending a publishMonth value gives a complete share link.
     */
    public static final String BASE_SHARE_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BASE_SHARE_RELEASE : BASE_SHARE_DEBUG;
    //登录部分
    public static final String NEW_USER = BASE_URL + "/user/login/newUser";

    //随材料的点赞部分
    public static final String FIND_LIKE_STATUS = BASE_URL + "/course/findLikeCourse";//查询随材料的点赞状态
    /**
     * Shares the /course prefix with FIND_LIKE_STATUS, which reads the like state that this
     * endpoint changes.
     */
    public static final String DO_AND_DONT_LIKE = BASE_URL + "/course/likeCourse";//点赞，取消点赞


    //随材料课程列表的状态，是否已阅读
    public static final String COURSE_LIST_HAVE_LEARN_STATUS = BASE_URL + "/userHours/haveRead";

    //各主题下的课程列表
    public static final String MAIN_COURSE_LIST = BASE_URL + "/course/findByPublishMonth";

    //随材料课程详情
    public static final String FIND_MAIN_COURSE_BY_ID = BASE_URL + "/course/getMainCourseById";
    //分课程列表
    public static final String SUB_COURSE_LIST = BASE_URL + "/subcourse/subCoursePage";
    //findCourseById
    public static final String FIND_SUB_COURSE_BY_ID = BASE_URL + "/subcourse/findCourseById";
    //图文列表
    public static final String IMAGE_TEXT_LIST = BASE_URL + "/resource/imageTextPage";
    //作业列表
    public static final String ASSIGNMENTS = BASE_URL + "/assignment/findAssignmentPage";
    //随材料主题
    public static final String FIND_PUBLISH_MONTH = BASE_URL + "/course/findPublishMonth";
    //随材料主题及名称
    public static final String FIND_PUBLISH_MONTHS = BASE_URL + "/course/findPublishMonthAndName";
    //课堂作业详情
    public static final String FIND_ASSIGNMENT_DETAIL_BY_ID = BASE_URL + "/assignment/findById";
    //发现=>学习圈帖子列表
    public static final String FIND_POST_PAGE = BASE_URL + "/web/post/findPostPage";
    //学习帖子详情及相关评论
    public static final String FIND_POST_BY_ID = BASE_URL + "/web/post/findPostById";
    //查询帖子下的评论
    public static final String FIND_POST_COMMENT_PAGE = BASE_URL + "/web/postComment/findPostComment";
    //课堂作业评论
    public static final String CLASS_WORK_LIST = BASE_URL + "/web/jobPostComment/findPostCommentPage";
    //发现=>发布学习帖子评论
    public static final String ADD_POST_COMMENT = BASE_URL + "/web/postComment/add";
    //课堂作业
    public static final String WORK_ADD_POST_COMMENT = BASE_URL + "/web/jobPostComment/add";

    //发现=>点赞评论
    public static final String LIKE_POST_COMMENT = BASE_URL + "/web/like/add";
    //发现=>课堂作业点赞评论
    public static final String WORK_LIKE_POST_COMMENT = BASE_URL + "/web/jobPostComment/addLike";


    //发现=>取消点赞
    public static final String DELETE_LIKE_POST_COMMENT = BASE_URL + "/web/like/deleteByUserIdAndCommentId";
    //发现=>课堂作业取消点赞
    public static final String WORKL_DELETE_LIKE_POST_COMMENT = BASE_URL + "/web/jobPostComment/deleteByUserIdAndCommentId";
    //发现=>查询点赞评论
    public static final String QUERY_LIKE_POST_COMMENT = BASE_URL + "/web/like/queryByUserIdAndCommentIds";


    //我的=>更新学习记录结束
    public static final String RECORD_END = BASE_URL + "/hours/updateStudyRecordEnd";

    //随组专课堂点击播放计次
    public static final String ADD_TIME_COUNT = BASE_URL + "/hours/coursePlay";

    //进度方法
    public static final String RECORD_PROGRESS = BASE_URL + "/hours/recordProgress";

    //我的=>学时总数
    public static final String USER_HOURS_FIND_SUM = BASE_URL + "/userHours/findSum";

    //我的=>学时进行中
    public static final String USER_HOURS_RECORD_GOING = BASE_URL + "/hours/getStudyRecordGoing";

    //我的=>学时已完成
    public static final String USER_HOURS_RECORD_FINISH = BASE_URL + "/hours/getStudyRecordFinish";


    //我的=>组织排行榜
    public static final String BRANCH_RANK = BASE_URL + "/branchRank/findPage";

    //我的=>个人排行榜
    public static final String PERSONAL_RANK = BASE_URL + "/peopleRank/findPage";

    //我的=>我的测验
    public static final String USER_HOURS_MY_TEST = BASE_URL + "/mySelfTest/queryPageByUser";

    //我的=>获取我的荣誉称号
    public static final String GET_MY_HONOR = BASE_URL + "/peopleRank/getHonor";

    //我的=>答题接口
    public static final String EXAMINATION_QUERY_BY_PAGE = BASE_URL + "/examination/queryByPage";

    //我的=>问题列表根据组卷id(我的=>答题接口)获取
    public static final String EXAMINATION_QUERY_QUESTION = BASE_URL + "/questionBank/queryByExam/";

    //我的=>做完题目传服务器接口
    public static final String POST_EXAMINATION = BASE_URL + "/examination/postExamination";

    //课程是否存在
    public static final String COURSE_IS_EXIST = BASE_URL + "/course/isExist";

    //分课程是否存在
    public static final String SUBCOURSE_IS_EXIST = BASE_URL + "/subcourse/isExist";


    //签发个人荣誉称号
    public static final String CHECK_PEOPLE_HONOR = BASE_URL + "/api/rankInfo/checkPeopleHonor";

    //签发支部荣誉称号
    public static final String CHECK_BRANCH_HONOR = BASE_URL + "/api/rankInfo/checkBranchHonor";
    //获取分享链接
    public static final String Add_Share = BASE_URL + "/course/shareCourse";
}
