package com.pelvolin.lighthouse.dyjy.biz;

import android.text.TextUtils;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.lighthouse.common.http.ErrorHandler;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.dyjy.http.entity.ApplyToJoinClassListApply;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassListApply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.AddCustCourseApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ApplyToJoinClassApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassAnncounceDetailApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassAnncounceListApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassCourseListApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassScoreRankApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassScoreRankReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassStudyRecordListApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.DelCustCourseApply;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Static helpers for the party member education (党员教育) service. Each builds a request entity,
 * stamped with the signed-in user's org (UserMgr.getOrgId/getOrgCode), posts it as JSON to the
 * URL that DYJYUrlMgr gives, and delivers the result through the ZResponse passed in. Each
 * returns whatever ZHttp returns for the call.
 */
public class DYJYApiMgr {

    /* ------------------------------ 自选课程 ------------------------------ */

    /**
     * Adds a course to the user's own course list. The server answers with plain text: the body
     * "true" is success, anything else a failure.
     */
    public static String addCustCourse(long courseId, final ZResponse<CommonReplyState85> zResponse) {
        AddCustCourseApply apply = new AddCustCourseApply();
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        apply.userId = UserMgr.getUserName();
        apply.courseId = courseId;
        return ZHttp.postJson(DYJYUrlMgr.getAddcustcourse(), apply, plainTrueResponse(zResponse, "添加失败"));
    }

    /**
     * Removes a course from the user's own course list; versionStudyRecord is the version of the
     * study record the list showed. Same plain-text "true" rule as addCustCourse.
     */
    public static String delCustCourse(long courseId, long versionStudyRecord,
                                       final ZResponse<CommonReplyState85> zResponse) {
        DelCustCourseApply apply = new DelCustCourseApply();
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        apply.userId = UserMgr.getUserName();
        apply.courseId = courseId;
        apply.versionStudyRecord = versionStudyRecord;
        return ZHttp.postJson(DYJYUrlMgr.getDelcustcourse(), apply, plainTrueResponse(zResponse, "移除失败"));
    }

    /**
     * True when the comma-separated strIds holds strId as one of its tokens (exact match, no
     * trimming). An empty list never matches.
     */
    public static boolean isIdsContainsId(String strIds, String strId) {
        if (!TextUtils.isEmpty(strIds)) {
            for (String id : strIds.split(",")) {
                if (id != null && id.equals(strId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /* -------------------------------- 班级 -------------------------------- */

    /**
     * The user's classes, 20 a page. endFlag: 0 running, 1 ended, 2 all; includeFlag: 0 classes
     * the user is in; className filters by name (empty for all).
     */
    public static String getClassList(int pageNo, String userId, String endFlag, String includeFlag,
                                      String className, ZResponse zResponse) {
        ClassListApply apply = new ClassListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.endFlag = endFlag;
        apply.includeFlag = includeFlag;
        apply.className = className;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getClassList(), apply, zResponse);
    }

    /**
     * All classes open to the user (the list a class is joined from), 20 a page, filtered by
     * includeFlag and className like getClassList.
     */
    public static String getClassAllList(int pageNo, String userId, String includeFlag, String className,
                                         ZResponse zResponse) {
        ClassListApply apply = new ClassListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.includeFlag = includeFlag;
        apply.className = className;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getClassAllList(), apply, zResponse);
    }

    /**
     * 获取申请列表: the user's applications to join classes, 20 a page, filtered by className.
     */
    public static String getApplyToJoinClassList(int pageNo, String userId, String className, ZResponse zResponse) {
        ApplyToJoinClassListApply apply = new ApplyToJoinClassListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.className = className;
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getApplyToJoinClassList(), apply, zResponse);
    }

    /**
     * 申请加入班级: sends the user's name, hash and org with the class id.
     */
    public static String applyToJoinClass(String userId, String classId, ZResponse zResponse) {
        ApplyToJoinClassApply apply = new ApplyToJoinClassApply();
        apply.userId = userId;
        apply.classId = classId;
        apply.userHash = UserMgr.getHash();
        apply.userName = UserMgr.getName();
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        apply.orgName = UserMgr.getBranchName();
        return ZHttp.postJson(DYJYUrlMgr.applyToJoinClass(), apply, zResponse);
    }

    public static String getClassAnncounceList(int pageNo, int pageSize, String userId, String classId,
                                               ZResponse zResponse) {
        ClassAnncounceListApply apply = new ClassAnncounceListApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userId = userId;
        apply.classId = classId;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getClassAnncounceList(), apply, zResponse);
    }

    /**
     * The announcement id goes at the end of the URL (which ends with "/") and into the body.
     */
    public static String getClassAnncounceDetail(String classAnnounceId, ZResponse zResponse) {
        ClassAnncounceDetailApply apply = new ClassAnncounceDetailApply();
        apply.classAnnounceId = classAnnounceId;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getClassAnncounceDetail() + classAnnounceId, apply, zResponse);
    }

    public static String getClassCourseList(int pageNo, String userId, String classId, ZResponse zResponse) {
        ClassCourseListApply apply = new ClassCourseListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.classId = classId;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getClassCourseList(), apply, zResponse);
    }

    /**
     * The class id goes at the end of the URL (which ends with "/"); no body is sent.
     */
    public static String getClassInfo(String classId, ZResponse zResponse) {
        return ZHttp.post(DYJYUrlMgr.getClassInfo() + classId, null, zResponse);
    }

    public static String getClassStudyRecordList(int pageNo, String userId, String classId, ZResponse zResponse) {
        ClassStudyRecordListApply apply = new ClassStudyRecordListApply();
        apply.pageNo = pageNo;
        apply.userId = userId;
        apply.classId = classId;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getClassStudyRecord(), apply, zResponse);
    }

    /**
     * The class score ranking. The server answers with a bare JSON array, which is read by hand
     * into a ClassScoreRankReply; an empty body is reported as code 204 (no data).
     */
    public static String getClassScoreRankList(int pageNo, int pageSize, String userId, String classId,
                                               final ZResponse zResponse) {
        ClassScoreRankApply apply = new ClassScoreRankApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userId = userId;
        apply.classId = classId;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getClassScoreList(), apply, new ZStringResponse() {
            @Override
            public void onError(int code, Call call, Exception t) {
                ErrorHandler.handleError(t, code, zResponse);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Response response, String s) {
                if (TextUtils.isEmpty(s)) {
                    zResponse.onError(204, ZHttp.errorMessage(204, null));
                    return;
                }
                try {
                    List<ClassScoreRankReply.ListBean> list = GsonUtil.stringToList(s, ClassScoreRankReply.ListBean.class);
                    ClassScoreRankReply reply = new ClassScoreRankReply();
                    reply.list = list;
                    zResponse.onSuccess(response, reply);
                } catch (Exception e) {
                    zResponse.onError(ZHttp.ERROR_PARSE, ZHttp.errorMessage(ZHttp.ERROR_PARSE, e));
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /* ------------------------------- Inner -------------------------------- */

    /**
     * Adapts a plain-text "true"/other answer to the caller's typed callback, keeping the
     * caller's progress bar settings.
     */
    private static ZStringResponse plainTrueResponse(final ZResponse<CommonReplyState85> zResponse,
                                                     final String failMsg) {
        return new ZStringResponse(zResponse.barActy, zResponse.barMsg) {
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
                    zResponse.onError(-1, failMsg);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        };
    }
}
