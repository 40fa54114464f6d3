/*
 * Static wrappers around the learning platform's HTTP API, one method per endpoint, with no state
 * held in the class. A typical call builds a request entity, fills the organisation id and code
 * from GbxxConst and the current user from UserMgr, then posts it as JSON through ZHttp to a URL
 * from GBXXUrlMgr, handing the caller's ZResponse straight through. Some endpoints reply with
 * plain text or a bare JSON array, so those methods put a ZStringResponse adapter in between. The
 * adapter turns the body into a typed reply, sends failures to ErrorHandler or to onError with
 * code -1, and forwards onFinished. Exam submission also writes the user's choices back into the
 * caller's data before posting.
 */
package com.pelvolin.lighthouse.gbxx.biz;

import android.text.TextUtils;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.lighthouse.common.http.ErrorHandler;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.gbxx.consts.GbxxConst;
import com.pelvolin.lighthouse.gbxx.http.GBXXHttpUrl;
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
import com.pelvolin.lighthouse.master.biz.UserMgr;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shared org and user values are read when each method runs, so a change in GbxxConst or UserMgr
 * applies to the next request without any reset here.
 */
public class GBXXApiMgr {

    /**
     * Resolves to the private three-argument getNoticeList, so the main page asks for page 1 with
     * a page size of 3, not the 20 used by the public overload.
     */
    public static String getMainPageNoticeList(final ZResponse<NoticeListReply> zResponse) {
        return getNoticeList(1, 3, zResponse);
    }

    /**
     * isAll chooses between the full type tree and the top level only, and isMain chooses which
     * endpoint is called. The body comes back as a JSON array that is wrapped into a
     * CourseResourceTypeReply here, rather than decoded by ZHttp.
     */
    public static String getCourseResourceTypeList(boolean isMain, boolean isAll, int queryFlag,
                                                   final ZResponse<CourseResourceTypeReply> zResponse) {
        CourseResourceTypeApply apply = new CourseResourceTypeApply();
        // A null parentId puts no parent filter on the request; "-1" restricts the query to the
        // root level.
        apply.parentId = isAll ? null : "-1";
        apply.queryFlag = queryFlag;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        // The main-page and the general type list use different URLs but the same request body and
        // parsing.
        String url = isMain ? GBXXUrlMgr.getMainpageCourseresourceType() : GBXXUrlMgr.getCourseresourceType();
        // The no-argument ZStringResponse carries none of the caller's barActy or barMsg settings,
        // unlike the add, remove and record methods further down.
        return ZHttp.postJson(url, apply, new ZStringResponse() {
            @Override
            public void onError(int code, Call call, Exception t) {
                // HTTP and network failures go to the shared ErrorHandler, which reports them on
                // the caller's zResponse.
                ErrorHandler.handleError(t, code, zResponse);
            }

            @Override
            public void onSuccess(Response response, String s) {
                try {
                    // The body must be a bare JSON array of Type objects. For example, a body of
                    // two objects yields a reply whose list has two elements.
                    List<CourseResourceTypeReply.Type> list = GsonUtil.stringToList(s, CourseResourceTypeReply.Type.class);
                    CourseResourceTypeReply reply = new CourseResourceTypeReply();
                    reply.list = list;
                    zResponse.onSuccess(response, reply);
                } catch (Exception e) {
                    // The catch also wraps the caller's own onSuccess, so an exception thrown
                    // there is reported to the caller as this same conversion error with code -1.
                    zResponse.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onFinished() {
                // Forwarding onFinished is what lets the caller see completion at all, because the
                // caller's zResponse is not the object registered with ZHttp.
                super.onFinished();
                zResponse.onFinished();
            }
        });

    }

    /**
     * Fixed to page 1 with 6 entries for the main page. This builds the same body the private
     * getCourseRankList helper would build with those values.
     */
    public static String getMainPageCourseRankList(final ZResponse<CourseRankReply> zResponse) {
        CourseRankApply apply = new CourseRankApply();
        apply.pageSize = 6;
        apply.pageNo = 1;
        // hiddenFlag "0" is sent by every rank request in this class.
        apply.hiddenFlag = "0";
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(GBXXUrlMgr.getCourserankList(), apply, zResponse);
    }

    /**
     * Uses the private helper with page 1 and page size 7, so the main-page time ranking shows one
     * more row than the course ranking.
     */
    public static String getMainPageTimeRankList(ZResponse<TimeRankReply> response) {
        return getTimeRankList(GBXXUrlMgr.getTimerankList(), 1, 7, response);
    }

    /**
     * Overload resolution picks this private version whenever a page size is passed. The public
     * two-argument version below fixes the page size at 20.
     */
    private static String getNoticeList(int pageNo, int pageSize, ZResponse<NoticeListReply> response) {
        NoticeListApply apply = new NoticeListApply();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        return ZHttp.postJson(GBXXUrlMgr.getNoticeList(), apply, response);
    }

    /**
     * Pages for the full notice list are always 20 entries. Unlike most requests here, notice
     * requests carry no org id or code.
     */
    public static String getNoticeList(int pageNo, ZResponse<NoticeListReply> response) {
        NoticeListApply apply = new NoticeListApply();
        apply.pageSize = 20;
        apply.pageNo = pageNo;
        return ZHttp.postJson(GBXXUrlMgr.getNoticeList(), apply, response);
    }

    public static String getNoticeDetail(String id, ZResponse<NoticeDetailReply> response) {
        // The id is appended to the URL with no separator and there is no request body. For
        // example, id "7" posts to getNoticeDetail() followed directly by "7".
        return ZHttp.post(GBXXUrlMgr.getNoticeDetail() + id, null, response);
    }

    /**
     * The public entry point fixes the page size at 20 and forwards every other argument
     * unchanged.
     */
    public static String getCourseResourceList(String classificationId, boolean recommendFlag, String keyWord, int pageNo,
                                               String compulsoryFlag, ZResponse<CourseResourceListReply> response) {
        return getCourseResourceList(classificationId, recommendFlag, keyWord, pageNo, 20, compulsoryFlag, response);
    }

    private static String getCourseResourceList(String classificationId, boolean recommendFlag, String keyWord, int pageNo, int
            pageSize, String compulsoryFlag,
                                                ZResponse<CourseResourceListReply> response) {
        CourseResourceListApply apply = new CourseResourceListApply();
        apply.keyword = keyWord;
        apply.classificationId = classificationId;
        // The logged-in user name is read at call time, so a request made before login carries
        // whatever UserMgr returns then.
        apply.userId = UserMgr.getUserName();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        // The recommend filter is either "1" or null. Passing false leaves the field null rather
        // than sending "0".
        apply.recommendFlag = recommendFlag ? "1" : null;
        // queryFlag is always "0" here. compulsoryFlag is passed through as given, including null.
        apply.queryFlag = "0";
        apply.compulsoryFlag = compulsoryFlag;
        return ZHttp.postJson(GBXXUrlMgr.getCourseresourceList(), apply, response);
    }

    public static String getCourseRankList(int pageNo, ZResponse<CourseRankReply> response) {
        return getCourseRankList(GBXXUrlMgr.getCourserankList(), pageNo, 20, response);
    }

    public static String getTimeRankList(int pageNo, ZResponse<TimeRankReply> response) {
        return getTimeRankList(GBXXUrlMgr.getTimerankList(), pageNo, 20, response);
    }

    /**
     * Time ranking reuses CourseRankApply, so its body is the same as the course-rank body. Only
     * the URL passed in and the reply type decide which ranking comes back.
     */
    private static String getTimeRankList(String url, int pageNo, int pageSize, ZResponse<TimeRankReply>
            response) {
        CourseRankApply apply = new CourseRankApply();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        apply.hiddenFlag = "0";
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(url, apply, response);
    }

    /**
     * Callers supply the URL, so the main-page and paged course rankings share this body builder.
     */
    private static String getCourseRankList(String url, int pageNo, int pageSize, ZResponse<CourseRankReply>
            response) {
        CourseRankApply apply = new CourseRankApply();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        apply.hiddenFlag = "0";
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(url, apply, response);
    }

    /**
     * The server answers with plain text, so the reply is built here: only the exact body "true"
     * counts as success.
     */
    public static String addCustCourse(long courseId, final ZResponse<CommonReplyState85> zResponse) {
        AddCustCourseApply apply = new AddCustCourseApply();
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        apply.userId = UserMgr.getUserName();
        apply.courseId = courseId;
        // Passing the caller's barActy and barMsg into the adapter keeps whatever the caller
        // configured on its own zResponse in effect for this request.
        return ZHttp.postJson(GBXXUrlMgr.getAddcustcourse(), apply, new ZStringResponse(zResponse.barActy, zResponse
                .barMsg) {

            @Override
            public void onError(int code, Call call, Exception t) {
                ErrorHandler.handleError(t, code, zResponse);
            }

            @Override
            public void onSuccess(Response response, String s) {
                // The comparison is exact and case-sensitive. "true" succeeds, but "True", " true"
                // or a JSON object all fall through to the error branch.
                if ("true".equals(s)) {
                    CommonReplyState85 reply = new CommonReplyState85();
                    reply.success = true;
                    zResponse.onSuccess(response, reply);
                } else {
                    // The failure is reported with code -1 and a fixed add-failed message,
                    // whatever the body said.
                    zResponse.onError(-1, "添加失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /**
     * versionStudyRecord is sent along with the course id. Success is decided the same way as in
     * addCustCourse: the body must be exactly "true".
     */
    public static String delCustCourse(long courseId, long versionStudyRecord, final ZResponse<CommonReplyState85>
            zResponse) {
        DelCustCourseApply apply = new DelCustCourseApply();
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        apply.userId = UserMgr.getUserName();
        apply.courseId = courseId;
        apply.versionStudyRecord = versionStudyRecord;
        return ZHttp.postJson(GBXXUrlMgr.getDelcustcourse(), apply, new ZStringResponse(zResponse.barActy,
                zResponse.barMsg) {


            @Override
            public void onError(int code, Call call, Exception t) {
                ErrorHandler.handleError(t, code, zResponse);
            }

            @Override
            public void onSuccess(Response response, String s) {
                if ("true".equals(s)) {
                    CommonReplyState85 reply = new CommonReplyState85();
                    reply.success = true;
                    zResponse.onSuccess(response, reply);
                } else {
                    // The removal-failed message is reported with code -1, just like the add case.
                    zResponse.onError(-1, "移除失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /**
     * The status string is sent as userFlag and the page size is fixed at 20.
     */
    public static String getExamList(int pageNo, String status, ZResponse<ExamListReply> response) {
        ExamListApply apply = new ExamListApply();
        apply.userId = UserMgr.getUserName();
        apply.userFlag = status;
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(GBXXUrlMgr.getExamList(), apply, response);
    }

    /**
     * Detail is looked up by unifiedId for the current user. The reply is later handed back to
     * submitExam.
     */
    public static String getExamDetail(long unifiedId, ZResponse<ExamDetailReply> response) {
        ExamDetailApply apply = new ExamDetailApply();
        apply.userId = UserMgr.getUserName();
        apply.unifiedId = unifiedId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(GBXXUrlMgr.getExamDetail(), apply, response);
    }

    public static String getCourseExamDetail(String courseId, ZResponse<ExamDetailReply> response) {
        // The course id and user name become path segments. For example, course "42" for user "u1"
        // gets getCourseExamDetail() + "/42/u1".
        return ZHttp.get(GBXXUrlMgr.getCourseExamDetail() + "/" + courseId + "/" + UserMgr.getUserName(), response);
    }

    /**
     * data is modified in place: every option's chosen flag is rewritten before posting. startTime
     * is sent unchanged as startExamTime.
     */
    public static String submitExam(ExamDetailReply data, String startTime, ZResponse<ExamSubmitReply> response) {
        ExamSubmitApply apply = new ExamSubmitApply();
        apply.userId = UserMgr.getUserName();
        apply.unifiedId = data.unifiedId;
        apply.startExamTime = startTime;
        // 把选择信息赋值到examinationList中
        apply.examinationList = data.examinationList;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;

        // apply.examinationList refers to the same list as data.examinationList, so the chosen
        // flags set in this loop are what gets serialized. A null list is sent as is and the
        // marking is skipped.
        if (data.examinationList != null) {
            for (ExamDetailReply.SubjectBean info : data.examinationList) {
                // 判断选项是否选中
                if (info.options != null) {
                    for (ExamDetailReply.OptionsBean option : info.options) {
                        // optionIds holds the picked option names separated by commas. With
                        // optionIds "A,C", options A and C get "1" and B gets "0".
                        option.chosen = isIdsContainsId(info.optionIds, option.optionName) ? "1" : "0";
                    }
                }
            }
        }
        return ZHttp.postJson(GBXXUrlMgr.getExamSubmit(), apply, response);
    }

    /**
     * Builds a flat string map instead of an entity. unifiedId is sent as courseId, and each
     * question adds one key.
     */
    public static String submitCourseExam(ExamDetailReply data, ZResponse<CourseExamSubmitReply> response) {
        HashMap<String, String> req = new HashMap<>();
        req.put("userId", UserMgr.getUserName());
        req.put("courseId", data.unifiedId + "");
        // examinationList must be non-null here, since it is iterated without a check. Iterating
        // null throws NullPointerException before any request is sent.
        for (ExamDetailReply.SubjectBean subject : data.examinationList) {
            // Questions with examType 1 always get a key "question" + examinationId, for example
            // "question12", with an empty string when nothing was picked.
            if (subject.examType == 1) {
                req.put("question" + subject.examinationId, TextUtils.isEmpty(subject.optionIds) ? "" : subject
                        .optionIds);
            } else {
                // Other question types are left out of the map entirely when no option was picked.
                if (!TextUtils.isEmpty(subject.optionIds)) {
                    // Commas become dashes under a key that is just the id. For example, id 12
                    // with "A,C" becomes "12" -> "A-C".
                    req.put("" + subject.examinationId, subject.optionIds.replaceAll(",", "-"));
                }
            }

        }
        return ZHttp.postJson(GBXXUrlMgr.getCourseExamSubmit(), req, response);
    }

    /**
     * Splits strIds on commas and checks each part for exact equality. ("A,B,C", "B") is true,
     * ("A,BC", "B") is false, and an empty or null strIds is always false.
     */
    public static boolean isIdsContainsId(String strIds, String strId) {
        if (!TextUtils.isEmpty(strIds)) {
            String[] ids = strIds.split(",");
            for (String id : ids) {
                if (id != null && id.equals(strId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes a raw ZResponse. The body is parsed here as a bare JSON array of ListBean and wrapped
     * into a ClassScoreRankReply.
     */
    public static String getClassScoreRankList(int pageNo, int pageSize, String userId, String classId, final
    ZResponse zResponse) {
        ClassScoreRankApply apply = new ClassScoreRankApply();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.classId = classId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(GBXXUrlMgr.getClassScoreList(), apply, new ZStringResponse() {
            @Override
            public void onError(int code, Call call, Exception t) {
                ErrorHandler.handleError(t, code, zResponse);
            }

            @Override
            public void onSuccess(Response response, String s) {
                try {
                    // An empty body is reported as error 204 before parsing is tried, so the
                    // caller gets that code instead of an empty list.
                    if (TextUtils.isEmpty(s)) {
                        zResponse.onError(204, "json conversion failed, code is :" + 204);
                    } else {
                        List<ClassScoreRankReply.ListBean> list = GsonUtil.stringToList(s,
                                ClassScoreRankReply.ListBean.class);
                        ClassScoreRankReply reply = new ClassScoreRankReply();
                        reply.list = list;
                        zResponse.onSuccess(response, reply);
                    }
                } catch (Exception e) {
                    zResponse.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /**
     * endFlad is stored as endFlag. Both flags go through as strings without checks, and no page
     * size is set.
     */
    public static String getClassList(int pageNo, String userId, String endFlad, String includeFlag, ZResponse
            zResponse) {
        ClassListApply apply = new ClassListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.endFlag = endFlad;
        apply.includeFlag = includeFlag;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(GBXXUrlMgr.getClassList(), apply, zResponse);
    }

    /**
     * 获取申请列表
     */
    public static String getApplyToJoinClassList(int pageNo, String userId, ZResponse zResponse) {
        // Besides org id and code, this request also sends orgName.
        ApplyToJoinClassListApply apply = new ApplyToJoinClassListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        apply.orgName = GbxxConst.orgName;
        return ZHttp.postJson(GBXXUrlMgr.getApplyToJoinClassList(), apply, zResponse);
    }

    /**
     * 申请加入班级
     */
    public static String applyToJoinClass(String userId, String classId, ZResponse<CommonReplyState85> zResponse) {
        // The reply is decoded by ZHttp straight into CommonReplyState85, not through a plain-text
        // "true" check.
        ApplyToJoinClassApply apply = new ApplyToJoinClassApply();
        apply.userId = userId;
        apply.classId = classId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(GBXXUrlMgr.applyToJoinClass(), apply, zResponse);
    }

    /**
     * Both paging values come from the caller, unlike most list calls here, which fix the page
     * size at 20.
     */
    public static String getClassAnncounceList(int pageNo, int pageSize, String userId, String classId,
                                               ZResponse zResponse) {
        ClassAnncounceListApply apply = new ClassAnncounceListApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userId = userId;
        apply.classId = classId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(GBXXUrlMgr.getClassAnncounceList(), apply, zResponse);
    }

    public static String getClassAnncounceDetail(String classAnnounceId, ZResponse zResponse) {
        ClassAnncounceDetailApply apply = new ClassAnncounceDetailApply();
        apply.classAnnounceId = classAnnounceId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        // The announcement id goes both at the end of the URL and in the body.
        return ZHttp.postJson(GBXXUrlMgr.getClassAnncounceDetail() + classAnnounceId, apply, zResponse);
    }

    public static String getClassCourseList(int pageNo, String userId, String classId, ZResponse zResponse) {
        ClassCourseListApply apply = new ClassCourseListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.classId = classId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(GBXXUrlMgr.getClassCourseList(), apply, zResponse);
    }

    public static String getClassInfo(String classId, ZResponse zResponse) {
        // Only classId and the current user are sent, with no org id or code. The classId is also
        // appended to the URL.
        GBXXGetClassInfoApply apply = new GBXXGetClassInfoApply();
        apply.classId = classId;
        apply.userId = UserMgr.getUserName();
        return ZHttp.postJson(GBXXUrlMgr.getClassInfo() + classId, apply, zResponse);
    }

    public static String getClassStudyRecordList(int pageNo, String userId, String classId, ZResponse zResponse) {
        // The user id comes from the caller here, not from UserMgr, so records of another user can
        // be asked for.
        ClassStudyRecordListApply apply = new ClassStudyRecordListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.classId = classId;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(GBXXUrlMgr.getClassStudyRecord(), apply, zResponse);
    }

    public static String getPersonalArchivesMain(String userId, String hash, ZResponse zResponse) {
        TimesApply bean = new TimesApply();
        bean.idCardHash = hash;
        bean.userId = userId;
        // The bean is serialized to a JSON string first, and that string is what ZHttp posts.
        return ZHttp.postJson(GBXXUrlMgr.getPersonalArchivesMain(), GsonUtil.beanToString(bean), zResponse);
    }

    public static String getPersonalArchives(int pageNo, int pageSize, String userId, String studyStatus,
                                             ZResponse zResponse) {
        PersonalArchivesApply apply = new PersonalArchivesApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userId = userId;
        // courseType is sent as an empty string, not null, so the key still appears in the body.
        apply.courseType = "";
        apply.studyStatus = studyStatus;
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        return ZHttp.postJson(GBXXUrlMgr.getPersonalArchives(), apply, zResponse);
    }

    /**
     * The course id is sent with the current user name. The reply is decoded by ZHttp into
     * CourseDetailReply.
     */
    public static String getCourseDetail(String courseId, ZResponse<CourseDetailReply> zResponse) {
        CourseResourceDetailApply apply = new CourseResourceDetailApply();
        apply.courseId = courseId;
        apply.userId = UserMgr.getUserName();
        return ZHttp.postJson(GBXXUrlMgr.getResourceDetail(), apply, zResponse);
    }

    /**
     * studyTime is sent as studyTimes and total as timelength. Success again requires a plain
     * "true" body.
     */
    public static String recordLearnTime(long courseId,
                                         long studyTime,
                                         double total,
                                         final ZResponse<CommonReplyState85> zResponse) {
        RecordLearnTimeApply apply = new RecordLearnTimeApply();
        apply.orgId = GbxxConst.orgId;
        apply.orgCode = GbxxConst.orgCode;
        apply.orgName = GbxxConst.orgName;
        apply.userId = UserMgr.getUserName();
        apply.courseId = courseId;
        apply.studyTimes = studyTime;
        apply.timelength = total;
        return ZHttp.postJson(GBXXUrlMgr.recordLearnTime(), apply, new ZStringResponse(zResponse.barActy, zResponse
                .barMsg) {


            @Override
            public void onError(int code, Call call, Exception t) {
                ErrorHandler.handleError(t, code, zResponse);
            }

            @Override
            public void onSuccess(Response response, String s) {
                if ("true".equals(s)) {
                    CommonReplyState85 reply = new CommonReplyState85();
                    reply.success = true;
                    zResponse.onSuccess(response, reply);
                } else {
                    // Any body other than exactly "true" gives code -1 and a generic
                    // request-failed message.
                    zResponse.onError(-1, "请求失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /**
     * Every field comes from UserMgr, so the current user must be loaded before this is called.
     */
    public static String dealNewUser(final ZResponse<GBXXNewUserReply> zResponse) {
        GBXXNewUserApply apply = new GBXXNewUserApply();
        apply.nickname = UserMgr.getName();
        apply.userId = UserMgr.getUserName();
        apply.account = UserMgr.getPhone();
        apply.authUserId = UserMgr.getGBXXUserId();
        return ZHttp.postJson(GBXXUrlMgr.getGBXXNewUser(), apply, zResponse);
    }

    /**
     * Sends the course's study status together with four version strings, all passed through
     * unchanged. Success needs a plain "true" body.
     */
    public static String addTimeCount(long courseId,
                                      String studyStatus,
                                      String versionCourse,
                                      String verstionStastics,
                                      String versionStudyRecord,
                                      String versionUser,
                                      final ZResponse<CommonReplyState85> zResponse) {
        AddTimeCountApply apply = new AddTimeCountApply();
        apply.userId = UserMgr.getUserName();
        apply.courseId = courseId;
        apply.orgCode = GbxxConst.orgCode;
        apply.orgId = GbxxConst.orgId;
        apply.orgName = GbxxConst.orgName;
        apply.studyStatus = studyStatus;
        apply.versionCourse = versionCourse;
        // The verstionStastics argument fills the versionStatistics field.
        apply.versionStatistics = verstionStastics;
        apply.versionStudyRecord = versionStudyRecord;
        apply.versionUser = versionUser;
        return ZHttp.postJson(GBXXUrlMgr.addTimecount(), apply, new ZStringResponse(zResponse.barActy, zResponse
                .barMsg) {
            @Override
            public void onError(int code, Call call, Exception t) {
                ErrorHandler.handleError(t, code, zResponse);
            }

            @Override
            public void onSuccess(Response response, String s) {
                if ("true".equals(s)) {
                    CommonReplyState85 reply = new CommonReplyState85();
                    reply.success = true;
                    zResponse.onSuccess(response, reply);
                } else {
                    zResponse.onError(-1, "请求失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /**
     * Sends the current user name with the given account and password. The answer is judged only
     * by whether the body is exactly "true".
     */
    public static String bindOldUser(String gbxxAccount,
                                     String gbxxPwd,
                                     final ZResponse<CommonReplyState85> zResponse) {
        BindOldUserApply apply = new BindOldUserApply();
        apply.userId = UserMgr.getUserName();
        apply.account = gbxxAccount;
        apply.password = gbxxPwd;
        return ZHttp.postJson(GBXXUrlMgr.addTimecount(), apply, new ZStringResponse(zResponse.barActy, zResponse
                .barMsg) {
            @Override
            public void onError(int code, Call call, Exception t) {
                ErrorHandler.handleError(t, code, zResponse);
            }

            @Override
            public void onSuccess(Response response, String s) {
                if ("true".equals(s)) {
                    CommonReplyState85 reply = new CommonReplyState85();
                    reply.success = true;
                    zResponse.onSuccess(response, reply);
                } else {
                    zResponse.onError(-1, "请求失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    public static String requestGbxxInfo(ZResponse<GbxxInfoReply> response) {
        // The current user's hash is posted as a raw string body rather than as JSON, with null as
        // the third argument.
        return ZHttp.postString(GBXXUrlMgr.requestGbxxInfo(), UserMgr.getHash(), null, response);
    }

    public static String getMyLorleVexClassList(int pageNo, String idCardHash, ZResponse zResponse) {
        // Only the page number and the given idCardHash are sent, with no org fields and no page
        // size.
        MyLorleVexClassListApply apply = new MyLorleVexClassListApply();
        apply.pageNo = pageNo;
        apply.idCardHash = idCardHash;
        return ZHttp.postJson(GBXXUrlMgr.getMyLorleVexClassList(), apply, zResponse);
    }

    public static String subjectList(String vendorId, int pageNo, ZResponse<SubjectReply> response) {
        // The JSON body is built by hand. A null vendorId is formatted as the text "null" inside
        // the quotes.
        String s = String.format("{\"vendorId\": \"%s\"}", vendorId);
        // Paging goes in the query string with a fixed page size. pageNo 2 gives
        // "?pagenum=2&pagesize=20".
        return ZHttp.postJson(GBXXHttpUrl.BASE_GBWLXY_URL + "api/cela/queryTopicPageList?pagenum=" + pageNo
                + "&pagesize=20", s, response);
    }

    /**
     * 课程档案
     */
    public static String courseArchivesList(String vendorId, int pageNo, ZResponse<CourseReply> response) {
        // Same body and paging as subjectList, sent to the course-list path on the same base URL.
        String s = String.format("{\"vendorId\": \"%s\"}", vendorId);
        return ZHttp.postJson(GBXXHttpUrl.BASE_GBWLXY_URL + "api/cela/queryCoursePageList?pagenum=" + pageNo
                + "&pagesize=20", s, response);
    }
}
