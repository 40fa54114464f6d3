/*
 * Builds endpoint addresses for the study module by appending fixed relative paths to
 * GBXXHttpUrl.BASE_GBXX_URL. Each getter is static and stateless and builds a new string on each
 * call, so a change to the base value shows up in every result. getVideoDetail and getFullImageUrl
 * pass absolute http or https inputs through unchanged and add a prefix to anything else. Several
 * paths end in a slash, so whatever a caller appends becomes the next path segment.
 */
package com.pelvolin.lighthouse.gbxx.biz;

import com.pelvolin.lighthouse.gbxx.http.GBXXHttpUrl;

/**
 * desc: 网址管理类
 */
public class GBXXUrlMgr {
    /**
     * Unlike the other endpoints, this prefix has no "native/" segment.
     */
    public static String getResourceDetailWebPrefix() {
        return GBXXHttpUrl.BASE_GBXX_URL + "app/resourcedetailed/";
    }

    /**
     * 资源详情。
     */
    public static String getResourceDetail() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/course/resourcedetailed";
    }

    public static String getVideoDetail(String detailUrl) {
        if (detailUrl != null && (detailUrl.startsWith("http://") || detailUrl.startsWith("https://"))) {
            return detailUrl;
        } else {
            return "http://v.dtdjzx.gov.cn/gbxx/video/" + detailUrl;
        }
    }

    /**
     * Same rules as getVideoDetail, but relative names go under the base URL; e.g. "a.jpg" becomes
     * BASE_GBXX_URL + "img320/video-img/a.jpg", and null becomes the same prefix + "null".
     */
    public static String getFullImageUrl(String img) {
        if (img != null && (img.startsWith("http://") || img.startsWith("https://"))) {
            return img;
        } else {
            return GBXXHttpUrl.BASE_GBXX_URL + "img320/video-img/" + img;
        }
    }

    /**
     * 通告列表。
     */
    public static String getNoticeList() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/notice/list";
    }

    /**
     * 通告详情。
     */
    public static String getNoticeDetail() {
        // The trailing slash means a caller's appended value becomes the final path segment.
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/notice/detailed/";
    }

    /**
     * 是否有新人。
     */
    public static String getGBXXNewUser() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/login/newUser";
    }

    /**
     * 添加学习时间。
     */
    public static String addTimecount() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/course/addTimeCount";
    }

    /**
     * 首页栏目树和视频列表。
     */
    public static String getMainpageCourseresourceType() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/course/classificationsWithCourses";
    }

    /**
     * 资源分类列表。
     */
    public static String getCourseresourceType() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/course/findCourseClassification";
    }

    /**
     * 专题分类列表。
     */
    public static String getSpecialType() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/course/getSpecialClassification";
    }

    /**
     * 资源列表。
     */
    public static String getCourseresourceList() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/course/courseResourceQuery";
    }

    /**
     * 时长排行
     */
    public static String getTimerankList() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/rank/timeRank";
    }

    /**
     * 积分排行
     */
    public static String getCourserankList() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/rank/courseRank";
    }

    /**
     * 党员学时排行榜
     */
    public static String getClassScoreList() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/onlineClass/getClassHourRank";
    }

    /**
     * 每个课程的班级课表学习记录
     */
    public static String getClassList() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/onlineClass/getClassList";
    }

    /**
     * 某个班级通知
     */
    public static String getClassAnncounceList() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/onlineClass/getClassAnnounce";
    }

    /**
     * 某个班级通知描述
     */
    public static String getClassAnncounceDetail() {
        // Ends with a slash, like getNoticeDetail, so callers append the remaining segment.
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/onlineClass/getClassAnnounceDesc/";
    }

    /**
     * 获得对某个班级某个课程的学习记录
     */
    public static String getClassStudyRecord() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/onlineClass/getClassStudyRecord";
    }

    /**
     * 某个班级课程列表
     */
    public static String getClassCourseList() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/onlineClass/getClassCourse";
    }


    /**
     * 取得统一测试题详情
     */
    public static String getExamDetail() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/unifiedExam/getUnifiedExamQuest";
    }

    /**
     * 取得课程测试题详情
     */
    public static String getCourseExamDetail() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/testdetailed";
    }

    /**
     * 考试
     */
    public static String getExamList() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/unifiedExam/getUnifiedExamList";
    }

    /**
     * 提交统一测试卷
     */
    public static String getExamSubmit() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/unifiedExam/postUnifiedExam";
    }

    /**
     * 提交课程测试卷
     */
    public static String getCourseExamSubmit() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/testdetailed_post";
    }

    /**
     * 个人档案主页
     */
    public static String getPersonalArchivesMain() {
        // Also ends in a slash; a caller that appends nothing requests the bare "myTimes/" path.
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/myTimes/";
    }

    /**
     * Trailing slash again leaves the final segment to the caller.
     */
    public static String getClassInfo() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/onlineClass/getClassInfo/";
    }

    /**
     * 个人档案
     */
    public static String getPersonalArchives() {
        // No trailing slash, so any parameters must go in the query or the request body.
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/my/courses";
    }

    /**
     * 添加自选课程
     */
    public static String getAddcustcourse() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/course/addCustCourse";
    }

    /**
     * 删除自选课程
     */
    public static String getDelcustcourse() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/course/delCustCourse";
    }

    /**
     * 获取所有可加入的班级列表
     */
    public static String getApplyToJoinClassList() {
        // Returns the full list endpoint; filtering, if any, is left to the request parameters.
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/onlineClass/getAllClassList";
    }

    /**
     * 申请加入班级
     */
    public static String applyToJoinClass() {
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/onlineClass/apply";
    }

    /**
     * 记录学习时间
     */
    public static String recordLearnTime() {
        // Path sits under "bintang", a different branch from the course and onlineClass endpoints
        // above.
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/bintang/learntime";
    }

    public static String requestGbxxInfo() {
        // Path name shows the lookup is by hash, so callers presumably pass a hash value rather
        // than a plain user ID.
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/user/getUserOrgInfoByHash";
    }

    public static String getMyLorleVexClassList() {
        // Endpoint for the user's own class list.
        return GBXXHttpUrl.BASE_GBXX_URL + "native/app/myClasses";
    }
}
