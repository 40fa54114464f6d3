/*
 * Holds the server endpoint strings for the course module as static constants, each built by
 * appending a path to one base address resolved when the class is first initialized. The base is
 * read from SPUtils preferences under UrlManager.default_url1key; if nothing is stored, it falls
 * back to a release or test host chosen by BuildConfigyewu.SERVER_IS_RELEASE_URL, and "/dkt" is
 * appended in both cases. Because every field is static final, the endpoints keep that base for
 * the life of the process, so a base written to preferences later only takes effect once the class
 * is loaded again.
 */
package com.pelvolin.lighthouse.dtdkt.http;

import com.pelvolin.qhdj.UrlManager;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * BASE_URL is not a compile-time constant, so every endpoint string is concatenated during class
 * initialization, which performs a preference lookup on whichever thread first reads one of these
 * fields. EXAMINATION_QUERY_QUESTION ends in a slash, so the caller appends an identifier as the
 * last path segment.
 */
public class HttpUrlDtdkt {

    /**
     * base_url
     */
    public static final String BASE_URL = SPUtils.getInstance().getString(UrlManager.default_url1key,
            BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://app-api.party-study.example" : "http://api.vendor-test.example") + "/dkt";

    /**
     * Both share prefixes end in "publishMonth=", so callers append the month value to complete
     * the link.
     */
    private static final String BASE_SHARE_RELEASE = "https://share.party-study.example/#/mobile?publishMonth=";
    private static final String BASE_SHARE_DEBUG = "http://10.254.119.23:7100/#/mobile?publishMonth=";
    /**
     * Chosen only by the build flag, unlike BASE_URL, which reads any stored preference first;
     * changing the stored server key therefore leaves share links on the built-in host.
     */
    public static final String BASE_SHARE_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BASE_SHARE_RELEASE : BASE_SHARE_DEBUG;

    // 新用户登陆
    public static final String NEW_USER = BASE_URL + "/user/login/newUser";
    // 查询喜欢状态
    public static final String FIND_LIKE_STATUS = BASE_URL + "/course/findLikeCourse";
    // 点赞点灭赞
    public static final String DO_AND_DONT_LIKE = BASE_URL + "/course/likeCourse";
    // 已观看课程列表
    public static final String COURSE_LIST_HAVE_LEARN_STATUS = BASE_URL + "/userHours/haveRead";
    // 主课程列表
    public static final String MAIN_COURSE_LIST = BASE_URL + "/course/findByPublishMonth";
    // 详情
    public static final String FIND_MAIN_COURSE_BY_ID = BASE_URL + "/course/getMainCourseById";
    // 子课程列表
    public static final String SUB_COURSE_LIST = BASE_URL + "/subcourse/subCoursePage";
    // 子课程详情
    public static final String FIND_SUB_COURSE_BY_ID = BASE_URL + "/subcourse/findCourseById";
    // 图文列表
    public static final String IMAGE_TEXT_LIST = BASE_URL + "/resource/imageTextPage";
    // 作业列表
    public static final String ASSIGNMENTS = BASE_URL + "/assignment/findAssignmentPage";
    // 查询发布月份
    public static final String FIND_PUBLISH_MONTH = BASE_URL + "/course/findPublishMonth";
    // 作业详情
    public static final String FIND_ASSIGNMENT_DETAIL_BY_ID = BASE_URL + "/assignment/findById";
    // 查询帖子列表
    public static final String FIND_POST_PAGE = BASE_URL + "/web/post/findPostPage";
    // 查询帖子详情
    public static final String FIND_POST_BY_ID = BASE_URL + "/web/post/findPostById";
    // 查询讨论列表
    public static final String FIND_POST_COMMENT_PAGE = BASE_URL + "/web/postComment/findPostComment";
    // 作业讨论列表
    public static final String CLASS_WORK_LIST = BASE_URL + "/web/jobPostComment/findPostCommentPage";
    // 添加讨论
    public static final String ADD_POST_COMMENT = BASE_URL + "/web/postComment/add";
    // 作业添加讨论
    public static final String WORK_ADD_POST_COMMENT = BASE_URL + "/web/jobPostComment/add";
    // 讨论点赞
    public static final String LIKE_POST_COMMENT = BASE_URL + "/web/like/add";
    // 作业讨论点赞
    public static final String WORK_LIKE_POST_COMMENT = BASE_URL + "/web/jobPostComment/addLike";
    // 取消点赞
    public static final String DELETE_LIKE_POST_COMMENT = BASE_URL + "/web/like/deleteByUserIdAndCommentId";
    // 作业取消点赞
    public static final String WORKL_DELETE_LIKE_POST_COMMENT = BASE_URL + "/web/jobPostComment/deleteByUserIdAndCommentId";
    // 查询点赞状态
    public static final String QUERY_LIKE_POST_COMMENT = BASE_URL + "/web/like/queryByUserIdAndCommentIds";

    // 课程学习记录-修改学习记录结束时间
    public static final String RECORD_END = BASE_URL + "/hours/updateStudyRecordEnd";
    // 课程学习记录-视频播放时计
    public static final String ADD_TIME_COUNT = BASE_URL + "/hours/coursePlay";
    // 记录视频进度
    public static final String RECORD_PROGRESS = BASE_URL + "/hours/recordProgress";
    // 学时积分汇总
    public static final String USER_HOURS_FIND_SUM = BASE_URL + "/userHours/findSum";
    // 最近学习
    public static final String USER_HOURS_RECORD_GOING = BASE_URL + "/hours/getStudyRecordGoing";
    // 已学完
    public static final String USER_HOURS_RECORD_FINISH = BASE_URL + "/hours/getStudyRecordFinish";
    // 支部榜单
    public static final String BRANCH_RANK = BASE_URL + "/branchRank/findPage";
    // 个人榜单
    public static final String PERSONAL_RANK = BASE_URL + "/peopleRank/findPage";
    // 已参与考试
    public static final String USER_HOURS_MY_TEST = BASE_URL + "/mySelfTest/queryPageByUser";

    //  获取荣誉--个人
    public static final String GET_MY_HONOR = BASE_URL + "/peopleRank/getHonor";

    // 获取考试列表
    public static final String EXAMINATION_QUERY_BY_PAGE = BASE_URL + "/examination/queryByPage";
    // 获取题目
    public static final String EXAMINATION_QUERY_QUESTION = BASE_URL + "/questionBank/queryByExam/";
    // 提交考试
    public static final String POST_EXAMINATION = BASE_URL + "/examination/postExamination";

    // 判断课程是否存在
    public static final String COURSE_IS_EXIST = BASE_URL + "/course/isExist";
    // 判断子课程是否存在
    public static final String SUBCOURSE_IS_EXIST = BASE_URL + "/subcourse/isExist";

    // 获取个人是否有荣誉
    public static final String CHECK_PEOPLE_HONOR = BASE_URL + "/api/rankInfo/checkPeopleHonor";
    // 获取党支部是否有荣誉
    public static final String CHECK_BRANCH_HONOR = BASE_URL + "/api/rankInfo/checkBranchHonor";
}
