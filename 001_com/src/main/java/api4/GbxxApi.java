/*
 * Static helpers that build request bodies for course, exam, notice, ranking and class endpoints,
 * send them through RequestHelper with a caller's ZResponse, and return RequestHelper's String
 * result. Most helpers fill an apply object with paging values, the current user id from
 * UserSession and the org id and code from GbxxConst. These values are read at call time, and the
 * class keeps no state of its own. Some calls wrap the callback in a DialogRequest that parses the
 * raw body itself: array-returning endpoints are parsed into a reply's list, and write endpoints
 * treat the exact body "true" as success. Exam submission rewrites answer data in the caller's
 * reply beans before posting.
 */
package api4;

import android.text.TextUtils;

import com.pelvolin.lighthouse.common.http.ErrorHandler;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse10.gbxx.http.entity.AddCustCourseApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.AddTimeCountApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ApplyToJoinClassApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ApplyToJoinClassListApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.BindOldUserApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassAnncounceDetailApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassAnncounceListApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassCourseListApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassListApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassScoreRankApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassScoreRankReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassStudyRecordListApply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseExamSubmitReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseRankApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseRankReply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseResourceDetailApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseResourceListApply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.CourseResourceTypeApply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.DelCustCourseApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamDetailApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamListApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamListReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamSubmitApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamSubmitReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.GBXXGetClassInfoApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.GBXXNewUserApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.GBXXNewUserReply;
import com.pelvolin.lighthouse.gbxx.http.entity.GbxxInfoReply;
import com.pelvolin.lighthouse.gbxx.http.entity.MyLorleVexClassListApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.NoticeDetailReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.NoticeListApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.NoticeListReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.PersonalArchivesApply;
import com.pelvolin.lighthouse10.gbxx.http.entity.RecordLearnTimeApply;
import com.pelvolin.lighthouse.gbxx.http.entity.SubjectReply;
import com.pelvolin.lighthouse10.gbxx.http.entity.TimeRankReply;
import com.pelvolin.lighthouse.gbxx.http.entity.TimesApply;

import app.launch.UserSession;

import app.ranking.UserParams;

import app.http.RequestHelper;

import com.pelvolin.lighthouse.gbxx.consts.GbxxConst;

import com.pelvolin.frame.util.GsonUtil;

import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Every member is static and there are no fields, so calls are independent and share only what
 * UserSession and GbxxConst return.
 */
public class GbxxApi {

    /**
     * 我的
     */
    public static String requestMyLorleVexClassList(int pageNo, String idCard, ZResponse callback) {
        MyLorleVexClassListApply apply = new MyLorleVexClassListApply();
        apply.pageNo = pageNo;
        // The idCard argument is stored in idCardHash unchanged, and pageSize is not set here, so
        // only the page number comes from the caller.
        apply.idCardHash = idCard;
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getMyClasses(), apply, callback);
    }

    public static String requestNoticeList(int pageNo, ZResponse<NoticeListReply> callback) {
        NoticeListApply apply = new NoticeListApply();
        // Page size is fixed at 20; requestNoticeListPage posts to the same endpoint with a
        // caller-chosen size.
        apply.pageSize = 20;
        apply.pageNo = pageNo;
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getNoticeList(), apply, callback);
    }

    public static String requestPersonalArchives(int pageNo, int pageSize, String userId, String studyStatus, ZResponse callback) {
        PersonalArchivesApply apply = new PersonalArchivesApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userId = userId;
        // courseType is always sent as an empty string instead of being taken from a parameter.
        apply.courseType = "";
        apply.studyStatus = studyStatus;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;

        return RequestHelper.postObjectUrlEncoded(ApiUrls.getMyCourses(), apply, callback);
    }

    public static String requestTimes(String userId, String idCardHash, ZResponse callback) {
        TimesApply apply = new TimesApply();
        apply.idCardHash = idCardHash;
        apply.userId = userId;

        // Unlike the form-encoded calls around it, this apply is serialized with
        // GsonUtil.beanToString and posted as a JSON string body.
        return RequestHelper.postStringJson(ApiUrls.getMyTimes(), GsonUtil.beanToString(apply), callback);
    }

    // 排名
    public static String requestTopCourseRank(ZResponse<CourseRankReply> callback) {
        // Builds the same fields as requestCourseRank with pageNo 1 and pageSize 6, so it fetches
        // only the first six entries.
        CourseRankApply apply = new CourseRankApply();
        apply.pageSize = 6;
        apply.pageNo = 1;
        apply.hiddenFlag = "0";
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;

        return RequestHelper.postObjectUrlEncoded(ApiUrls.getCourseRank(), apply, callback);
    }

    public static String requestWeeklyTimeRank(ZResponse<TimeRankReply> callback) {
        // Fetches only the first page, with 7 rows.
        return requestTimeRankPage(ApiUrls.getTimeRank(), 1, 7, callback);
    }
    /**
     * Shared by requestWeeklyTimeRank and requestTimeRankPageBySize; it reuses CourseRankApply for
     * the body, but the callback is typed for TimeRankReply.
     */
    private static String requestTimeRankPage(String url, int pageNo, int pageSize, ZResponse<TimeRankReply> callback) {
        CourseRankApply apply = new CourseRankApply();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        apply.hiddenFlag = "0";
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return RequestHelper.postObjectUrlEncoded(url, apply, callback);
    }

    // 判断逗号分隔的列表中是否包含 value
    public static boolean isInCommaList(String list, String value) {
        // A null or empty list returns false without splitting. For example, list "A,C" with value
        // "C" returns true, while "A, C" returns false because " C" keeps its space.
        if (!TextUtils.isEmpty(list) ) {
            String[] ts = list.split(",");
            for (String t : ts) {
                // The comparison is exact and case-sensitive, and a null value never matches
                // because equals(null) is false.
                if (t != null && t.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 通知公告
    public static String requestNoticeDetail(String id, ZResponse<NoticeDetailReply> callback) {
        // The id is appended directly to the detail URL with no separator, and a null form map is
        // passed, so no body fields are sent.
        return RequestHelper.postMapForm(ApiUrls.getNoticeDetailed() + id, null, callback);
    }
    public static String requestTimeRankPageBySize(int pageNo, ZResponse<TimeRankReply> callback) {
        // Page size is fixed at 20, while requestWeeklyTimeRank requests 7 rows.
        return requestTimeRankPage(ApiUrls.getTimeRank(), pageNo, 20, callback);
    }
    public static String requestGbxxInfo(ZResponse<GbxxInfoReply> callback) {
        // Passes the session token from UserSession.getToken() and a null body to postJsonSimple.
        return RequestHelper.postJsonSimple(ApiUrls.getUserOrgInfo(), UserSession.getToken(), null, callback);
    }
    public static String requestExamDetailById(String unifiedId, ZResponse<ExamDetailReply> callback) {
        // The path is built as base + "/" + unifiedId + "/" + current user id; for example,
        // unifiedId "42" and user "u7" give base + "/42/u7". The body is empty JSON.
        return RequestHelper.postEmptyJson(ApiUrls.getTestDetailed() + "/" + unifiedId + "/" + UserSession.getUserId(), callback);
    }
    public static String requestCourseRankPage(int pageNo, ZResponse<CourseRankReply> callback) {
        // Page size is fixed at 20 for paged course ranking.
        return requestCourseRank(ApiUrls.getCourseRank(), pageNo, 20, callback);
    }
    /**
     * Sets the same fields as requestTopCourseRank; only the page number and size differ.
     */
    private static String requestCourseRank(String url, int pageNo, int pageSize, ZResponse<CourseRankReply> callback) {
        CourseRankApply apply = new CourseRankApply();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        apply.hiddenFlag = "0";
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;

        return RequestHelper.postObjectUrlEncoded(url, apply, callback);
    }
    public static String requestCourseResourcePage(String typeId, boolean isHot, String keywords, int pageNo, String compulsoryFlag, ZResponse<CourseResourceListReply> callback) {
        // Page size is fixed at 20; the other arguments pass straight through.
        return requestCourseResourceList(typeId, isHot, keywords, pageNo, 20, compulsoryFlag, callback);
    }
    private static String requestCourseResourceList(String typeId, boolean isHot, String keywords, int pageNo, int pageSize, String compulsoryFlag, ZResponse<CourseResourceListReply> callback) {
        CourseResourceListApply apply = new CourseResourceListApply();
        apply.keyword = keywords;
        apply.classificationId = typeId;
        apply.userId = UserSession.getUserId();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;

        // When isHot is true, recommendFlag is "1". When it is false, recommendFlag is null rather
        // than "0". queryFlag is always "0" here, whereas requestCourseResourceTypes takes it from
        // the caller.
        apply.recommendFlag = isHot ? "1" : null;
        apply.queryFlag = "0";
        apply.compulsoryFlag = compulsoryFlag;

        return RequestHelper.postObjectUrlEncoded(ApiUrls.getCourseResourceQuery(), apply, callback);
    }
    public static String requestCourseResourceTypes(boolean isSubType, boolean isTypeIdNull, int queryFlag, ZResponse<CourseResourceTypeReply> callback) {
        CourseResourceTypeApply apply = new CourseResourceTypeApply();
        // When isTypeIdNull is true, parentId is null; otherwise it is the fixed string "-1".
        apply.parentId = isTypeIdNull ? null : "-1";
        apply.queryFlag = queryFlag;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        // The body is parsed as a JSON array of Type and wrapped in a new CourseResourceTypeReply.
        // Any parse exception becomes onError(-1, ...), and transport errors go through
        // ErrorHandler.handleError. This listener uses the no-argument DialogRequest constructor,
        // unlike the write calls below.
        DialogRequest request = new DialogRequest() {
            @Override
            public void onSuccess(Response response, String s) {
                try {
                    List<CourseResourceTypeReply.Type> list = GsonUtil.stringToList(s, CourseResourceTypeReply.Type.class);
                    CourseResourceTypeReply reply = new CourseResourceTypeReply();
                    reply.list = list;
                    callback.onSuccess(response, reply);
                } catch (Exception e) {
                    callback.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onFinished() {
                // Lets DialogRequest finish its own handling first, then forwards completion to
                // the caller's callback.
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int id, Call call, Exception e) {
                ErrorHandler.handleError(e, id, callback);
            }
        };

        // isSubType selects the course-classification URL; otherwise the
        // classifications-with-courses URL is used.
        return RequestHelper.postObjectUrlEncodedWithListener(isSubType ? ApiUrls.getCourseClassification() : ApiUrls.getClassificationsWithCourses(), apply, request);
    }

    public static String requestCourseDetail(String unifiedId, ZResponse<CourseDetailReply> callback) {
        CourseResourceDetailApply apply = new CourseResourceDetailApply();
        // The unifiedId argument is sent as courseId, together with the current session user.
        apply.courseId = unifiedId;
        apply.userId = UserSession.getUserId();
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getResourceDetail(), apply, callback);
    }

    public static String requestLatestNotices(ZResponse<NoticeListReply> callback) {
        // Fetches only the first page, with 3 notices.
        return requestNoticeListPage(1, 3, callback);
    }
    private static String requestNoticeListPage(int pageNo, int pageSize, ZResponse<NoticeListReply> callback) {
        NoticeListApply apply = new NoticeListApply();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getNoticeList(), apply, callback);
    }

    public static String requestExamList(int pageNo, String userFlag, ZResponse<ExamListReply> callback) {
        ExamListApply apply = new ExamListApply();
        apply.userId = UserSession.getUserId();
        apply.userFlag = userFlag;
        apply.pageNo = pageNo;
        // Page size is fixed at 20; userFlag is passed through unchanged.
        apply.pageSize = 20;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;

        return RequestHelper.postObjectUrlEncoded(ApiUrls.getUnifiedExamList(), apply, callback);
    }

    public static String requestExamDetail(long unifiedId, ZResponse<ExamDetailReply> callback) {
        ExamDetailApply apply = new ExamDetailApply();
        apply.userId = UserSession.getUserId();
        apply.unifiedId = unifiedId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;

        return RequestHelper.postObjectUrlEncoded(ApiUrls.getUnifiedExamQuest(), apply, callback);
    }

    /**
     * The apply holds the same examinationList reference as reply, so the loop below changes the
     * beans that are posted and also the caller's reply. examStartDt is sent as startExamTime.
     */
    public static String submitExam(ExamDetailReply reply, String examStartDt, ZResponse<ExamSubmitReply> callback) {
        ExamSubmitApply apply = new ExamSubmitApply();
        apply.userId = UserSession.getUserId();
        apply.unifiedId = reply.unifiedId;
        apply.startExamTime = examStartDt;
        apply.examinationList = reply.examinationList;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;

        // convert optionSelectedStatus
        if (reply.examinationList == null) {
        }else {
            // For each question, each option's chosen is set to "1" if its optionName appears in
            // the question's comma-separated optionIds, and to "0" otherwise. For example,
            // optionIds "A,C" with options A, B and C gives "1", "0" and "1". A null list or null
            // options skips that conversion.
            for (ExamDetailReply.SubjectBean bean : reply.examinationList) {
                if (bean.options == null) {
                }else {
                    for (ExamDetailReply.OptionsBean optionsBean : bean.options) {
                        // 获取optionIds中的optionsBean.optionName 是否被选中
                        boolean isChosen = isInCommaList(bean.optionIds, optionsBean.optionName);
                        optionsBean.chosen = isChosen ? "1" : "0";
                    }
                }
            }
        }

        return RequestHelper.postObjectUrlEncoded(ApiUrls.getPostUnifiedExam(), apply, callback);
    }

    public static String submitCourseExam(ExamDetailReply reply, ZResponse<CourseExamSubmitReply> callback) {
        Map<String, String> params = new HashMap<>();
        // This submission posts a flat string map instead of an apply object; unifiedId is sent as
        // courseId.
        params.put("userId", UserSession.getUserId());
        params.put("courseId", reply.unifiedId + "");

        // convert optionIds
        for (ExamDetailReply.SubjectBean bean : reply.examinationList) {
            // reply.examinationList must be non-null, because the loop dereferences it directly.
            // For examType 1, the key is "question" + examinationId, such as "question15", and the
            // entry is always added, with "" when nothing was chosen.
            if (bean.examType == 1) {
                // 判断 bean 是否有选中的答案
                String optionIds = TextUtils.isEmpty(bean.optionIds) ? "" : bean.optionIds;
                params.put("question" + bean.examinationId, optionIds);
            }else {
                // For every other examType, the key is the bare examinationId, and questions with
                // no optionIds are left out of the map.
                String optionIds = bean.optionIds;
                if (TextUtils.isEmpty(optionIds)) {
                } else {
                    // Commas become dashes, so "A,C" is sent as "A-C"; the regex "," matches only
                    // a literal comma.
                    optionIds = optionIds.replaceAll(",", "-");
                    params.put(bean.examinationId + "", optionIds);
                }
            }
        }
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getTestDetailedPost(), params, callback);
    }

    /**
     * 添加历史课程
     */
    public static String addCustCourse(long courseId, ZResponse<CommonReplyState85> callback) {
        AddCustCourseApply apply = new AddCustCourseApply();
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        apply.userId = UserSession.getUserId();
        apply.courseId = courseId;
        // The DialogRequest gets the callback's barActy and barMsg. Only the exact body "true"
        // yields a success reply; any other body, including empty, calls onError(-1, "添加失败").
        DialogRequest request = new DialogRequest(callback.barActy, callback.barMsg) {

            @Override
            public void onSuccess(Response response, String s) {
                if ("true".equals(s)) {
                    CommonReplyState85 reply = new CommonReplyState85();
                    reply.success = true;
                    callback.onSuccess(response, reply);
                } else {
                    callback.onError(-1, "添加失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int id, Call call, Exception e) {
                // Transport failures are delegated to ErrorHandler.handleError with the request id
                // and the caller's callback.
                ErrorHandler.handleError(e, id, callback);
            }
        };
        return RequestHelper.postObjectUrlEncodedWithListener(ApiUrls.getAddCustCourse(), apply, request);
    }

    /**
     * 移除历史课程
     */
    public static String delCustCourse(long courseId, long courseStudyRecordHistoryId, ZResponse<CommonReplyState85> callback) {
        DelCustCourseApply apply = new DelCustCourseApply();
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        apply.userId = UserSession.getUserId();
        apply.courseId = courseId;
        // The courseStudyRecordHistoryId argument is sent in the versionStudyRecord field.
        apply.versionStudyRecord = courseStudyRecordHistoryId;
        DialogRequest request = new DialogRequest(callback.barActy, callback.barMsg) {

            @Override
            public void onSuccess(Response response, String s) {
                // Only the exact body "true" counts as success; any other body reports "移除失败" with
                // code -1.
                if ("true".equals(s)) {
                    CommonReplyState85 reply = new CommonReplyState85();
                    reply.success = true;
                    callback.onSuccess(response, reply);
                } else {
                    callback.onError(-1, "移除失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int id, Call call, Exception e) {
                ErrorHandler.handleError(e, id, callback);
            }
        };
        return RequestHelper.postObjectUrlEncodedWithListener(ApiUrls.getDelCustCourse(), apply, request);
    }

    public static String addTimeCount(long courseId, String courseStudyRecordStatus, String versionCourse, String versionStatistics, String versionStudyRecord, String versionUser, ZResponse<CommonReplyState85> callback) {
        AddTimeCountApply apply = new AddTimeCountApply();
        apply.userId = UserSession.getUserId();
        apply.courseId = courseId;
        apply.orgCode = GbxxConst.orgCode;
        apply.orgId = GbxxConst.orgId;
        // orgName is sent as well as orgId and orgCode, and the four version strings are forwarded
        // exactly as given.
        apply.orgName = GbxxConst.orgName;
        apply.studyStatus = courseStudyRecordStatus;
        apply.versionCourse = versionCourse;
        apply.versionStatistics = versionStatistics;
        apply.versionStudyRecord = versionStudyRecord;
        apply.versionUser = versionUser;
        DialogRequest request = new DialogRequest(callback.barActy, callback.barMsg) {

            @Override
            public void onSuccess(Response response, String s) {
                // Same "true" body check as the other write calls; a mismatch reports "请求失败" with
                // code -1.
                if ("true".equals(s)) {
                    CommonReplyState85 reply = new CommonReplyState85();
                    reply.success = true;
                    callback.onSuccess(response, reply);
                } else {
                    callback.onError(-1, "请求失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int id, Call call, Exception e) {
                ErrorHandler.handleError(e, id, callback);
            }
        };
        return RequestHelper.postObjectUrlEncodedWithListener(ApiUrls.getAddTimeCount(), apply, request);
    }

    // 老用户绑定账号
    public static String bindOldUser(String account, String password, ZResponse<CommonReplyState85> callback) {
        BindOldUserApply apply = new BindOldUserApply();
        // userId comes from the session, while account and password come from the arguments.
        apply.userId = UserSession.getUserId();
        apply.account = account;
        apply.password = password;
        DialogRequest request = new DialogRequest(callback.barActy, callback.barMsg) {

            @Override
            public void onSuccess(Response response, String s) {
                // Succeeds only on the exact body "true"; anything else is reported as onError(-1,
                // "请求失败").
                if ("true".equals(s)) {
                    CommonReplyState85 reply = new CommonReplyState85();
                    reply.success = true;
                    callback.onSuccess(response, reply);
                } else {
                    callback.onError(-1, "请求失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int id, Call call, Exception e) {
                ErrorHandler.handleError(e, id, callback);
            }
        };
        return RequestHelper.postObjectUrlEncodedWithListener(ApiUrls.getAddTimeCount(), apply, request);
    }

    // 主题列表
    // body: {"vendorId": ""}
    public static String requestTopicPageList(String vendorId, int pageNum, ZResponse<SubjectReply> callback) {
        // The page number goes in the query string, with page size fixed at 20; the token
        // parameters come from UserParams.tokenParams().
        String url = "https://learning.example/api/cela/queryTopicPageList?pagenum=" + pageNum + "&pagesize=20";
        // The body is a one-key JSON object built with String.format; vendorId "v1" gives
        // {"vendorId": "v1"}, and a null vendorId becomes the text null inside the quotes.
        String json = String.format("{\"vendorId\": \"%s\"}", vendorId);
        return RequestHelper.postJson(url, UserParams.tokenParams(), json, callback);
    }

    // 课程列表
    // body: {"vendorId": ""}
    public static String requestCoursePageList(String vendorId, int pageNum, ZResponse<CourseReply> callback) {
        // Same request shape as requestTopicPageList, sent to the course list endpoint with page
        // size 20.
        String url = "https://learning.example/api/cela/queryCoursePageList?pagenum=" + pageNum + "&pagesize=20";
        String json = String.format("{\"vendorId\": \"%s\"}", vendorId);
        return RequestHelper.postJson(url, UserParams.tokenParams(), json, callback);
    }

    public static String createNewUser(ZResponse<GBXXNewUserReply> callback) {
        // All four fields come from UserSession, so the session must already hold these values
        // before this call.
        GBXXNewUserApply apply = new GBXXNewUserApply();
        apply.nickname = UserSession.getNickname();
        apply.userId = UserSession.getUserId();
        apply.account = UserSession.getAccount();
        apply.authUserId = UserSession.getAuthUserId(); // 认证系统的ID
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getNewUser(), apply, callback);
    }

    // 用户申请加入班级
    public static String applyToJoinClass(String userId, String netPlanClassInfoId, ZResponse<CommonReplyState85> callback) {
        // userId comes from the caller rather than the session, and netPlanClassInfoId is sent as
        // classId.
        ApplyToJoinClassApply apply = new ApplyToJoinClassApply();
        apply.userId = userId;
        apply.classId = netPlanClassInfoId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getClassApply(), apply, callback);
    }


    // 班级库------------------------------------------------------------------------------------

    // 班级简介
    public static String requestClassInfo(String netPlanClassInfoId, ZResponse callback) {
        GBXXGetClassInfoApply apply = new GBXXGetClassInfoApply();
        apply.classId = netPlanClassInfoId;
        apply.userId = UserSession.getUserId();
        // The class id is sent twice, appended to the info URL and set in the apply's classId.
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getClassInfo()+netPlanClassInfoId, apply, callback);
    }

    // 班级公告
    public static String requestClassAnnounceList(int pageNo, int pageSize, String userId, String netPlanClassInfoId, ZResponse callback) {
        ClassAnncounceListApply apply = new ClassAnncounceListApply();
        apply.pageNo = pageNo;
        // Page size comes from the caller here, unlike the class course and study record lists.
        apply.pageSize = pageSize;
        apply.userId = userId;
        apply.classId = netPlanClassInfoId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getClassAnnounce(), apply, callback);
    }

    // 班级公告详情
    public static String requestClassAnnounceDetail(String classAnnounceId, ZResponse callback) {
        ClassAnncounceDetailApply apply = new ClassAnncounceDetailApply();
        apply.classAnnounceId = classAnnounceId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        // The announcement id is appended to the detail URL and also sent in the body.
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getClassAnnounceDesc() + classAnnounceId, apply, callback);
    }

    // 班级 课程列表
    public static String requestClassCourseList(int pageNo, String userId, String netPlanClassInfoId, ZResponse callback) {
        // pageSize is not set, so only the page number, user, class and org fields are sent.
        ClassCourseListApply apply = new ClassCourseListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.classId = netPlanClassInfoId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getClassCourse(), apply, callback);
    }

    // 班级 学时排名
    public static String requestClassScoreRank(int pageNo, int pageSize, String userId, String netPlanClassInfoId, ZResponse callback) {
        ClassScoreRankApply apply = new ClassScoreRankApply();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.classId = netPlanClassInfoId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        // An empty or null body reports onError(204, ...) before any parsing. Otherwise the body
        // is parsed as a JSON array into a new ClassScoreRankReply.list, and a parse exception
        // reports code -1.
        DialogRequest request = new DialogRequest() {
            @Override
            public void onSuccess(Response response, String s) {
                try {
                    if (TextUtils.isEmpty(s)) {
                        callback.onError(204, "json conversion failed, code is :204");
                    } else {
                        List<ClassScoreRankReply.ListBean> list = GsonUtil.stringToList(s, ClassScoreRankReply.ListBean.class);
                        ClassScoreRankReply reply = new ClassScoreRankReply();
                        reply.list = list;
                        callback.onSuccess(response, reply);
                    }
                } catch (Exception e) {
                    callback.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int id, Call call, Exception e) {
                // Transport errors are passed to ErrorHandler.handleError instead of the parsing
                // path above.
                ErrorHandler.handleError(e, id, callback);
            }
        };
        return RequestHelper.postObjectUrlEncodedWithListener(ApiUrls.getClassHourRank(), apply, request);
    }

    // 班级 学习记录
    public static String requestClassStudyRecordList(int pageNo, String userId, String netPlanClassInfoId, ZResponse callback) {
        // As with the class course list, pageSize is not set here.
        ClassStudyRecordListApply apply = new ClassStudyRecordListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.classId = netPlanClassInfoId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getClassStudyRecord(), apply, callback);
    }

    // 记录课程 学习时长
    public static String recordLearnTime(long courseId, long courseStudyRecordId, double endTime, ZResponse<CommonReplyState85> callback) {
        RecordLearnTimeApply apply = new RecordLearnTimeApply();
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        apply.orgName = GbxxConst.orgName;
        apply.userId = UserSession.getUserId();
        apply.courseId = courseId;
        // courseStudyRecordId is stored in studyTimes, and the endTime double is stored in
        // timelength.
        apply.studyTimes = courseStudyRecordId;
        apply.timelength = endTime;

        DialogRequest request = new DialogRequest(callback.barActy, callback.barMsg) {

            @Override
            public void onSuccess(Response response, String s) {
                // Succeeds only on the exact body "true"; otherwise onError(-1, "请求失败") is called.
                if ("true".equals(s)) {
                    CommonReplyState85 reply = new CommonReplyState85();
                    reply.success = true;
                    callback.onSuccess(response, reply);
                } else {
                    callback.onError(-1, "请求失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int id, Call call, Exception e) {
                ErrorHandler.handleError(e, id, callback);
            }
        };
        return RequestHelper.postObjectUrlEncodedWithListener(ApiUrls.getLearnTime(), apply, request);
    }

    // 申请加入班级列表
    public static String requestApplyToJoinClassList(int pageNo, String userId, ZResponse callback) {
        ApplyToJoinClassListApply apply = new ApplyToJoinClassListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        // This request also carries orgName and is posted to the all-classes list URL.
        apply.orgName = GbxxConst.orgName;
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getAllClassList(), apply, callback);
    }

    // 查询班级列表
    public static String requestClassList(int pageNo, String userId, String endFlag, String includeFlag, ZResponse callback) {
        ClassListApply apply = new ClassListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        // endFlag and includeFlag are forwarded as given, with no checks.
        apply.endFlag = endFlag;
        apply.includeFlag = includeFlag;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return RequestHelper.postObjectUrlEncoded(ApiUrls.getClassList(), apply, callback);
    }
}
