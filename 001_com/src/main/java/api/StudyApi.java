package api;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;

import callback.RequestCallback;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The party-member study requests (course library, classes, exams, archives, micro party school)
 * under the names the newer screens and adapters use. Each goes to the matching request of
 * {@link DYJYApiMgr}, which builds the body from the signed-in user, and returns the request's tag
 * for cancelling.
 */
public final class StudyApi {

    private StudyApi() {
    }

    /* -------------------------------- 课程 -------------------------------- */

    /** Adds the course to the user's own course list. */
    public static String addCustCourse(long courseId, ZResponse<CommonReplyState85> zResponse) {
        return DYJYApiMgr.addCustCourse(courseId, zResponse);
    }

    /** Removes the course (at the study record's version) from the user's own course list. */
    public static String delCustCourse(long courseId, long versionStudyRecord, ZResponse<CommonReplyState85> zResponse) {
        return DYJYApiMgr.delCustCourse(courseId, versionStudyRecord, zResponse);
    }

    /** True when the comma-separated ids hold the id as one of their entries. */
    public static boolean isInCommaList(String ids, String id) {
        return DYJYApiMgr.isIdsContainsId(ids, id);
    }

    /** The course's detail (name, type, play address, the user's study state). */
    public static String getCourseResourceDetail(String courseId, ZResponse zResponse) {
        return DYJYApiMgr.getCourseDetail(courseId, zResponse);
    }

    /** The resource-library categories (main page or all, by query flag). */
    public static String getCourseResourceTypes(boolean isMain, boolean isAll, int queryFlag, ZResponse zResponse) {
        return DYJYApiMgr.getCourseResourceTypeList(isMain, isAll, queryFlag, zResponse);
    }

    /**
     * Special topics and courseware of a category: type and scope pick topics or courses, isRecommend
     * the recommended ones, title filters by name.
     */
    public static String searchSpecialAndCourseware(String classificationId, String type, String scope,
                                                    String isRecommend, String title, int pageNo, int pageSize,
                                                    ZResponse zResponse) {
        return DYJYApiMgr.getSpecialAndCoursewareSearchList(classificationId, type, scope, isRecommend, title,
                pageNo, pageSize, zResponse);
    }

    /** Special topics whose name holds the text, one page. */
    public static String getSpecialList(String specialName, int pageNo, int pageSize, ZResponse zResponse) {
        return DYJYApiMgr.getSpecialList(specialName, pageNo, pageSize, zResponse);
    }

    /** The main page's courseware ranking. */
    public static String getCourseRank(ZResponse zResponse) {
        return DYJYApiMgr.getMainPageCourseRankList(zResponse);
    }

    /** The main page's study-time ranking of the year. */
    public static String getRecentTimeRank(int year, ZResponse zResponse) {
        return DYJYApiMgr.getMainPageTimeRankList(year, zResponse);
    }

    /** Registers the signed-in user with party-member education (first entry). */
    public static String registerDyjyNewUser(ZResponse zResponse) {
        return DYJYApiMgr.dealDYJYNewUser(zResponse);
    }

    /* -------------------------------- 班级 -------------------------------- */

    /** The user's classes by state: endFlag 0 running, 1 ended; includeFlag 0 classes the user is in. */
    public static String getClassListByEndFlag(int pageNo, String userId, String endFlag, String includeFlag,
                                               String className, ZResponse zResponse) {
        return DYJYApiMgr.getClassList(pageNo, userId, endFlag, includeFlag, className, zResponse);
    }

    /** All classes (includeFlag as in getClassListByEndFlag), filtered by name. */
    public static String getClassList(int pageNo, String userId, String includeFlag, String className,
                                      ZResponse zResponse) {
        return DYJYApiMgr.getClassAllList(pageNo, userId, includeFlag, className, zResponse);
    }

    /** Classes the user may apply to join, filtered by name. */
    public static String getApplyToJoinClassList(int pageNo, String userId, String className, ZResponse zResponse) {
        return DYJYApiMgr.getApplyToJoinClassList(pageNo, userId, className, zResponse);
    }

    /** Applies for the user to join the class. */
    public static String applyToJoinClass(String userId, String classId, ZResponse zResponse) {
        return DYJYApiMgr.applyToJoinClass(userId, classId, zResponse);
    }

    /** The courses of the class. */
    public static String getClassCourseList(int pageNo, String userId, String classId, ZResponse zResponse) {
        return DYJYApiMgr.getClassCourseList(pageNo, userId, classId, zResponse);
    }

    /** The user's study record in the class. */
    public static String getClassStudyRecordList(int pageNo, String userId, String classId, ZResponse zResponse) {
        return DYJYApiMgr.getClassStudyRecordList(pageNo, userId, classId, zResponse);
    }

    /** The class's downloadable study materials, filtered by title. */
    public static String getStudyMaterialDownloadList(int pageNo, String classId, String title, ZResponse zResponse) {
        return DYJYApiMgr.getStudyMaterialDownloadList(pageNo, classId, title, zResponse);
    }

    /* ---------------------------- 考试与档案 ---------------------------- */

    /** Exams, one page; userFlag picks the user's own exams or the public ones. */
    public static String getExamList(int pageNo, String userFlag, ZResponse zResponse) {
        return DYJYApiMgr.getExamList(pageNo, userFlag, zResponse);
    }

    /** The user's archive summary of the year. */
    public static String getPersonalArchivesMain(int year, String userId, ZResponse zResponse) {
        return DYJYApiMgr.getPersonalArchivesMain(year, userId, zResponse);
    }

    /* ------------------------------ 微党校 ------------------------------ */

    /** The column's banner. */
    public static String getZaoZhuangBannerList(String columnId, ZResponse zResponse) {
        return DYJYApiMgr.getZaoZhuangBannerList(columnId, zResponse);
    }

    /** The column's topics, one page. */
    public static String getZaoZhuangTopicList(int pageNum, String columnId, ZResponse zResponse) {
        return DYJYApiMgr.getZaoZhuangTopicList(pageNum, columnId, zResponse);
    }

    /** Likes the comment. */
    public static String addZaoZhuangLike(String commentId, ZResponse zResponse) {
        return DYJYApiMgr.addZaoZhuangCommentLike(commentId, zResponse);
    }

    /**
     * The newest count messages of the channels (orderBy as the server takes it) as plain text,
     * handed to the callback with its start, error and finish on the main thread.
     */
    public static String getZaoZhuangMsgList(String channelIds, int count, int orderBy,
                                             final RequestCallback<String> callback) {
        return DYJYApiMgr.getZaoZhuangMsgList(channelIds, count, orderBy, new ZStringResponse() {
            @Override
            public void onStart() {
                super.onStart();
                callback.onStart(null);
            }

            @Override
            public void onSuccess(Response response, String s) {
                callback.onSuccess(response, s);
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                callback.onError(code, call, e);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });
    }
}
