package com.pelvolin.lighthouse.dyjy.biz;

import android.text.TextUtils;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.lighthouse.common.http.ErrorHandler;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.dyjy.http.entity.AddTimeCountApply;
import com.pelvolin.lighthouse.dyjy.http.entity.ApplyToJoinClassListApply;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassListApply;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseVideoDetailApply;
import com.pelvolin.lighthouse.dyjy.http.entity.PassTimeEndApply;
import com.pelvolin.lighthouse.dyjy.http.entity.RecordLearnTimeApply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListApply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialListApply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialResourceApply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialWithCourseListApply;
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
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseRankApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceDetailApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.DYJYNewUserApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.StudyMaterialDownloadDetailApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.StudyMaterialDownloadListApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceListApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamDetailApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamListApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamSubmitApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.PersonalArchivesApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.PersonalArchivesMainApply;

import com.pelvolin.lighthouse.dyjy.http.DYJYHttpUrl;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseListApply;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangMsgListApply;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangTopicListApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangAddCommentApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangAddLikeApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangBannerListApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangCommentListApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangCourseDetailApply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangCourseSpecialListApply;

import java.util.HashMap;
import java.util.LinkedHashMap;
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
     * One page of the announcements (not tied to a class); pageNo starts at 1.
     */
    public static String getAnncounceList(int pageNo, int pageSize, ZResponse zResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pagenum", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("orgId", UserMgr.getOrgId());
        params.put("orgCode", UserMgr.getOrgCode());
        return ZHttp.postJson(DYJYUrlMgr.getAnncounceList(), params, zResponse);
    }

    /**
     * One announcement; its id goes at the end of the URL (which ends with "/") and into the body.
     */
    public static String getAnncounceDetail(String announcementId, ZResponse zResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", announcementId);
        return ZHttp.postJson(DYJYUrlMgr.getAnncounceDetail() + announcementId, params, zResponse);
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

    /**
     * One study material of a class with its attachments. Like the announcement detail, the id
     * goes at the end of the URL (which ends with "/") and into the body.
     */
    public static String getStudyMaterialDownloadDetail(String studyMaterialId, ZResponse zResponse) {
        StudyMaterialDownloadDetailApply apply = new StudyMaterialDownloadDetailApply();
        apply.studyMaterialId = studyMaterialId;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getStudyMaterialDownloadDetail() + studyMaterialId, apply, zResponse);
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

    /* ---------------------------- 课程资源与排行 ---------------------------- */

    /**
     * The course categories. isMain picks the main page's category URL; isAll asks for the whole
     * tree (no parentId) instead of the top level ("-1"). The server answers with a bare JSON
     * array, read by hand into a CourseResourceTypeReply.
     */
    public static String getCourseResourceTypeList(boolean isMain, boolean isAll, int queryFlag,
                                                   final ZResponse<CourseResourceTypeReply> zResponse) {
        CourseResourceTypeApply apply = new CourseResourceTypeApply();
        apply.parentId = isAll ? null : "-1";
        apply.queryFlag = queryFlag;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        String url = isMain ? DYJYUrlMgr.getMainpageCourseresourceType() : DYJYUrlMgr.getCourseresourceType();
        return ZHttp.postJson(url, apply, new ZStringResponse() {
            @Override
            public void onError(int code, Call call, Exception t) {
                ErrorHandler.handleError(t, code, zResponse);
            }

            @Override
            public void onSuccess(Response response, String s) {
                try {
                    List<CourseResourceTypeReply.Type> list = GsonUtil.stringToList(s, CourseResourceTypeReply.Type.class);
                    CourseResourceTypeReply reply = new CourseResourceTypeReply();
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

    /**
     * The courses of a category, 20 a page, searched by keyWord; recommendFlag asks for the
     * recommended ones only, compulsoryFlag for compulsory ("1") or elective ones.
     */
    public static String getCourseResourceList(String classificationId, boolean recommendFlag, String keyWord,
                                               int pageNo, String compulsoryFlag, ZResponse zResponse) {
        CourseResourceListApply apply = new CourseResourceListApply();
        apply.classificationId = classificationId;
        apply.keyword = keyWord;
        apply.userId = UserMgr.getUserName();
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        apply.recommendFlag = recommendFlag ? "1" : null;
        apply.queryFlag = "0";
        apply.compulsoryFlag = compulsoryFlag;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getCourseresourceList(), apply, zResponse);
    }

    /** The main page course ranking: a first page of six. */
    public static String getMainPageCourseRankList(ZResponse zResponse) {
        return postRank(DYJYUrlMgr.getCourserankList(), 1, 6, 0, zResponse);
    }

    /** The main page learning time ranking of a year: a first page of seven. */
    public static String getMainPageTimeRankList(int year, ZResponse zResponse) {
        return postRank(DYJYUrlMgr.getTimerankList(), 1, 7, year, zResponse);
    }

    /** The course ranking, 20 a page. */
    public static String getCourseRankList(int pageNo, ZResponse zResponse) {
        return postRank(DYJYUrlMgr.getCourserankList(), pageNo, 20, 0, zResponse);
    }

    /** The learning time ranking of a year, 20 a page. */
    public static String getTimeRankList(int pageNo, int year, ZResponse zResponse) {
        return postRank(DYJYUrlMgr.getTimerankList(), pageNo, 20, year, zResponse);
    }

    /* ------------------------------ 考试与档案 ------------------------------ */

    /** The user's exams, 20 a page; userFlag picks which (e.g. not taken / taken). */
    public static String getExamList(int pageNo, String userFlag, ZResponse zResponse) {
        ExamListApply apply = new ExamListApply();
        apply.userId = UserMgr.getUserName();
        apply.userFlag = userFlag;
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getExamList(), apply, zResponse);
    }

    /**
     * An exam's questions for the user; versionUnifiedUserRel is the version of the user's exam
     * record the list showed.
     */
    public static String getExamDetail(long unifiedId, int versionUnifiedUserRel, ZResponse zResponse) {
        ExamDetailApply apply = new ExamDetailApply();
        apply.unifiedId = unifiedId;
        apply.versionUnifiedUserRel = versionUnifiedUserRel;
        apply.userId = UserMgr.getUserName();
        apply.userHash = UserMgr.getHash();
        apply.userName = UserMgr.getName();
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        apply.orgName = UserMgr.getBranchName();
        return ZHttp.postJson(DYJYUrlMgr.getExamDetail(), apply, zResponse);
    }

    /**
     * Sends the answers. Each option's chosen flag is set ("1"/"0") from its question's
     * comma-separated optionIds before the list is posted back; startTime is when the user began.
     */
    public static String submitExam(ExamDetailReply data, String startTime, ZResponse zResponse) {
        ExamSubmitApply apply = new ExamSubmitApply();
        apply.userId = UserMgr.getUserName();
        apply.unifiedId = data.unifiedId;
        apply.startExamTime = startTime;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        if (data.examinationList != null) {
            for (ExamDetailReply.SubjectBean info : data.examinationList) {
                if (info.options != null) {
                    for (ExamDetailReply.SubjectBean.OptionsBean option : info.options) {
                        option.chosen = isIdsContainsId(info.optionIds, option.optionName) ? "1" : "0";
                    }
                }
            }
        }
        apply.examinationList = data.examinationList;
        return ZHttp.postJson(DYJYUrlMgr.getExamSubmit(), apply, zResponse);
    }

    /** The user's learning archive summary of a year. */
    public static String getPersonalArchivesMain(int year, String userId, ZResponse zResponse) {
        PersonalArchivesMainApply apply = new PersonalArchivesMainApply();
        apply.year = year;
        apply.userId = userId;
        return ZHttp.postJson(DYJYUrlMgr.getPersonalArchivesMain(), apply, zResponse);
    }

    /** The user's studied courses of a year, filtered by studyStatus. */
    public static String getPersonalArchives(int pageNo, int pageSize, String userId, String studyStatus, int year,
                                             ZResponse zResponse) {
        PersonalArchivesApply apply = new PersonalArchivesApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userId = userId;
        apply.studyStatus = studyStatus;
        apply.year = year;
        apply.courseType = "";
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getPersonalArchives(), apply, zResponse);
    }

    /* ------------------------------ 用户与专题 ------------------------------ */

    /**
     * Registers the signed-in user with the education service (a user it has not seen yet is
     * created there); called before the module opens.
     */
    public static String dealDYJYNewUser(ZResponse zResponse) {
        DYJYNewUserApply apply = new DYJYNewUserApply();
        apply.userId = UserMgr.getUserName();
        apply.account = UserMgr.getUserName();
        apply.nickname = UserMgr.getName();
        apply.hash = UserMgr.getHash();
        return ZHttp.postJson(DYJYUrlMgr.getDYJYNewUser(), apply, zResponse);
    }

    /** The specials (专题), searched by name, pageSize a page. */
    public static String getSpecialList(String specialName, int pageNo, int pageSize, ZResponse zResponse) {
        SpecialListApply apply = new SpecialListApply();
        apply.specialName = specialName;
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        return ZHttp.postJson(DYJYUrlMgr.getSpecialList(), apply, zResponse);
    }

    /**
     * Specials and courses of one classification (专题内搜索), filtered by display type, request
     * source, recommendation and title keyword; the reply holds the specials and the courses.
     */
    public static String getSpecialAndCoursewareSearchList(String classificationId, String type, String scope,
                                                           String isRecommend, String title, int pageNo, int pageSize,
                                                           ZResponse zResponse) {
        SpecialAndCoursewareSearchListApply apply = new SpecialAndCoursewareSearchListApply();
        apply.classificationId = classificationId;
        apply.type = type;
        apply.scope = scope;
        apply.isRecommend = isRecommend;
        apply.title = title;
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userId = UserMgr.getUserName();
        return ZHttp.postJson(DYJYUrlMgr.getSearchSpecialAndCourseware(), apply, zResponse);
    }

    /** A special's own description (cover, name, text), by its id. */
    public static String getSpecialDetailDesc(String specialId, ZResponse zResponse) {
        SpecialResourceApply apply = new SpecialResourceApply();
        apply.specialId = specialId;
        return ZHttp.postJson(DYJYUrlMgr.getSpecialDetailDesc(), apply, zResponse);
    }

    /** 大家都在看: the recommended courses, pageSize a page, with the user's study state. */
    public static String getKeyRecommendationCourseList(int pageNo, int pageSize, ZResponse zResponse) {
        CourseResourceListApply apply = new CourseResourceListApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.recommendFlag = "1";
        apply.userId = UserMgr.getUserName();
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getKeyRecommendationCourseList(), apply, zResponse);
    }

    /** The courses of a special, with the user's study state. */
    public static String getSpecialWithCourseList(String specialId, int pageNo, int pageSize, ZResponse zResponse) {
        SpecialWithCourseListApply apply = new SpecialWithCourseListApply();
        apply.specialId = specialId;
        apply.userId = UserMgr.getUserName();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        return ZHttp.postJson(DYJYUrlMgr.getSpecialWithCourseList(), apply, zResponse);
    }

    /** A course's video and the user's progress in it, within a special (specialId may be empty). */
    public static String getCourseVideoDetail(String specialId, String courseId, ZResponse zResponse) {
        CourseVideoDetailApply apply = new CourseVideoDetailApply();
        apply.specialId = specialId;
        apply.courseId = courseId;
        apply.userId = UserMgr.getUserName();
        return ZHttp.postJson(DYJYUrlMgr.getCourseVideoDetail(), apply, zResponse);
    }

    /** A class's study materials to download, 20 a page, searched by title. */
    public static String getStudyMaterialDownloadList(int pageNo, String classId, String title, ZResponse zResponse) {
        StudyMaterialDownloadListApply apply = new StudyMaterialDownloadListApply();
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        apply.classId = classId;
        apply.studyMaterialTitle = title;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.getStudyMaterialDownloadList(), apply, zResponse);
    }

    /** A course's detail (description, versions and the user's study state). */
    public static String getCourseDetail(String courseId, ZResponse zResponse) {
        CourseResourceDetailApply apply = new CourseResourceDetailApply();
        apply.courseId = courseId;
        apply.userId = UserMgr.getUserName();
        return ZHttp.postJson(DYJYUrlMgr.getResourceDetail(), apply, zResponse);
    }

    /* ------------------------------ 学习记录 ------------------------------ */

    /**
     * Counts a view of the course for the user. The version fields are those of the course
     * detail the screen shows, so the server can tell a stale count; studyStatus is the user's
     * study state of the course.
     */
    public static String addTimeCount(long courseId, String studyStatus, String versionCourse, String versionStatistics,
                                      String versionStudyRecord, String versionUser, ZResponse zResponse) {
        AddTimeCountApply apply = new AddTimeCountApply();
        apply.courseId = courseId;
        apply.studyStatus = studyStatus;
        apply.versionCourse = versionCourse;
        apply.versionStatistics = versionStatistics;
        apply.versionStudyRecord = versionStudyRecord;
        apply.versionUser = versionUser;
        apply.userId = UserMgr.getUserName();
        apply.phoneUniqueId = DeviceUtil.getUUID();
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        apply.orgName = UserMgr.getBranchName();
        return ZHttp.postJson(DYJYUrlMgr.addTimecount(), apply, zResponse);
    }

    /**
     * Reports that the user watched the course to its end; studyTimes is the play position
     * reached, as the player counts it.
     */
    public static String passTimeEnd(long courseId, long studyTimes, ZResponse zResponse) {
        PassTimeEndApply apply = new PassTimeEndApply();
        apply.courseId = courseId;
        apply.studyTimes = studyTimes;
        apply.userId = UserMgr.getUserName();
        apply.phoneUniqueId = DeviceUtil.getUUID();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(DYJYUrlMgr.passTimeEnd(), apply, zResponse);
    }

    /**
     * Records how far the user has watched a course: studyTimes is the play position reached and
     * timelength the course length. The VideoUpdateTimeReply tells whether the study is complete
     * and whether the account is playing on another phone (playFlag "1").
     */
    public static String recordLearnTime(long courseId, long studyTimes, double timelength, ZResponse zResponse) {
        RecordLearnTimeApply apply = new RecordLearnTimeApply();
        apply.receive = new RecordLearnTimeApply.ReceiveBean();
        apply.receive.orgId = UserMgr.getOrgId();
        apply.receive.orgCode = UserMgr.getOrgCode();
        apply.receive.courseId = courseId;
        apply.receive.userId = UserMgr.getUserName();
        apply.receive.phoneUniqueId = DeviceUtil.getUUID();
        apply.receive.studyTimes = studyTimes;
        apply.receive.timelength = timelength;
        return ZHttp.postJson(DYJYUrlMgr.recordLearnTime(), apply, zResponse);
    }

    /* ------------------------------- Inner -------------------------------- */

    /** A ranking page, 6-7 or 20 a page; the course rankings have no year and send 0. */
    private static String postRank(String url, int pageNo, int pageSize, int year, ZResponse zResponse) {
        CourseRankApply apply = new CourseRankApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.hiddenFlag = "0";
        apply.year = year;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(url, apply, zResponse);
    }

    /* ------------------------------ 枣庄导学阵地 ------------------------------ */

    /** 导学阵地课程列表：一个栏目（columnId）下、可按专题（specialTopicId，空串为全部）筛选，pageNum从1起。 */
    public static String getZaoZhuangCourseList(int pageNum, String columnId, String specialTopicId, ZResponse zResponse) {
        ZaoZhuangCourseListApply apply = new ZaoZhuangCourseListApply();
        apply.pageNum = pageNum;
        apply.columnId = columnId;
        apply.specialTopicId = specialTopicId;
        return ZHttp.postJson(DYJYHttpUrl.DYJY_ZAOZHUANG_COURSE_LIST, apply, zResponse);
    }

    /** 导学阵地搜索：同课程列表接口，按时间段、制作单位、培训类别和课程名筛选。 */
    public static String getZaoZhuangSearchResult(int pageNum, String startTime, String endTime, String manufactureId,
                                                  String programId, String courseName, String columnId, ZResponse zResponse) {
        LinkedHashMap<String, Object> apply = new LinkedHashMap<>();
        apply.put("pageNum", pageNum);
        apply.put("columnId", columnId);
        putIfNotEmpty(apply, "startTime", startTime);
        putIfNotEmpty(apply, "endTime", endTime);
        putIfNotEmpty(apply, "manufactureId", manufactureId);
        putIfNotEmpty(apply, "programId", programId);
        putIfNotEmpty(apply, "courseName", courseName);
        return ZHttp.postJson(DYJYHttpUrl.DYJY_ZAOZHUANG_COURSE_LIST, apply, zResponse);
    }

    private static void putIfNotEmpty(LinkedHashMap<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /** 一个栏目下的专题列表，pageNum从1起。 */
    public static String getZaoZhuangTopicList(int pageNum, String columnId, ZResponse zResponse) {
        ZaoZhuangTopicListApply apply = new ZaoZhuangTopicListApply();
        apply.pageNum = pageNum;
        apply.columnId = columnId;
        return ZHttp.postJson(DYJYHttpUrl.DYJY_ZAOZHUANG_TOPIC_LIST, apply, zResponse);
    }

    /** 一个栏目的轮播图。 */
    public static String getZaoZhuangBannerList(String columnId, ZResponse zResponse) {
        ZaoZhuangBannerListApply apply = new ZaoZhuangBannerListApply();
        apply.columnId = columnId;
        return ZHttp.postJson(DYJYHttpUrl.DYJY_ZAOZHUANG_BANNER_LIST, apply, zResponse);
    }

    /** 导学阵地课程详情。 */
    public static String getZaoZhuangCourseDetail(String courseId, ZResponse zResponse) {
        ZaoZhuangCourseDetailApply apply = new ZaoZhuangCourseDetailApply();
        apply.id = courseId;
        return ZHttp.postJson(DYJYHttpUrl.DYJY_ZAOZHUANG_COURSE_INFO, apply, zResponse);
    }

    /** 课程专家介绍。 */
    public static String getZaoZhuangCourseSpecialistDetail(String specialistId, ZResponse zResponse) {
        ZaoZhuangCourseSpecialListApply apply = new ZaoZhuangCourseSpecialListApply();
        apply.specialistId = specialistId;
        return ZHttp.postJson(DYJYHttpUrl.DYJY_ZAOZHUANG_COURSE_SPECIALIST, apply, zResponse);
    }

    /** 课程的评论列表（带当前用户，服务端据此标出已点赞），pageNum从1起。 */
    public static String getZaoZhuangCommentList(String courseId, int pageNum, ZResponse zResponse) {
        ZaoZhuangCommentListApply apply = new ZaoZhuangCommentListApply();
        apply.courseId = courseId;
        apply.userId = UserMgr.getUserName();
        apply.pageNum = pageNum;
        return ZHttp.postJson(DYJYHttpUrl.DYJY_ZAOZHUANG_COMMENT_LIST, apply, zResponse);
    }

    /** 当前用户给一条评论点赞。 */
    public static String addZaoZhuangCommentLike(String commentId, ZResponse zResponse) {
        ZaoZhuangAddLikeApply apply = new ZaoZhuangAddLikeApply();
        apply.userId = UserMgr.getUserName();
        apply.commentId = commentId;
        return ZHttp.postJson(DYJYHttpUrl.DYJY_ZAOZHUANG_ADD_LIKE, apply, zResponse);
    }

    /** 当前用户评论一门课程。 */
    public static String AddComment(String courseId, String comment, ZResponse zResponse) {
        ZaoZhuangAddCommentApply apply = new ZaoZhuangAddCommentApply();
        apply.userId = UserMgr.getUserName();
        apply.userName = UserMgr.getName();
        apply.comment = comment;
        apply.courseId = courseId;
        return ZHttp.postJson(DYJYHttpUrl.DYJY_ZAOZHUANG_ADD_COMMENT, apply, zResponse);
    }

    /** 一组栏目（channelIds，逗号分隔）的最新消息，count条，orderBy为排序方式；服务端返回新闻的JSON数组。 */
    public static String getZaoZhuangMsgList(String channelIds, int count, int orderBy, ZStringResponse zResponse) {
        ZaoZhuangMsgListApply apply = new ZaoZhuangMsgListApply();
        apply.channelIds = channelIds;
        apply.count = count;
        apply.orderBy = orderBy;
        return ZHttp.get(DYJYHttpUrl.DYJY_ZAOZHUANG_MSG_LIST, apply, zResponse);
    }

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
