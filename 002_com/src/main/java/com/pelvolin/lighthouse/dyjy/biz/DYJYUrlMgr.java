package com.pelvolin.lighthouse.dyjy.biz;

import com.pelvolin.lighthouse.dyjy.http.DYJYHttpUrl;

public class DYJYUrlMgr {
    /**
     * This web page path ends with a slash, so the resource segment is appended after it.
     * getResourceDetail is a native API path with no trailing slash.
     */
    public static String getResourceDetailWebPrefix() {
        return DYJYHttpUrl.BASE_DYJY_URL + "app/resourcedetailed/";
    }

    public static String getResourceDetail() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/resourcedetailed";
    }


    public static String getVideoDetail(String videoString) {
        if (videoString != null && (videoString.startsWith("http://") || videoString.startsWith("https://"))) {
            return videoString;
        }
        return "http://v.dtdjzx.gov.cn/dyjy/video/" + videoString;
    }

    public static String getFullImageUrl(String imagePath) {
        // Same rule as getVideoDetail, but with the image host and an https prefix.
        // DyjyClassAdapter passes its cover paths through here.
        if (imagePath != null && (imagePath.startsWith("http://") || imagePath.startsWith("https://"))) {
            return imagePath;
        }
        return "https://dyjy.dtdjzx.gov.cn/img1024/video-img/" + imagePath;
    }

    public static String getDYJYNewUser() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/login/newUser";
    }

    //计时接口
    public static String addTimecount() {
        // The timing, progress and pause endpoints each have a second variant whose path differs
        // only by the OneTime suffix.
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/addTimeCount";
    }

    //计时接口（新）
    public static String addTimecountnew() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/addTimeCountOneTime";
    }

    //首页模块
    public static String getMainpageCourseresourceType() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/classificationsWithCourses";
    }

    //模块
    public static String getCourseresourceType() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/findCourseClassification";
    }

    //课程详情
    public static String getCourseVideoDetail() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/findCourseDetails";
    }

    //专题的模块
    public static String getSpecialType() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/getSpecialClassification";
    }

    //模块对应资源列表
    public static String getCourseresourceList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/courseResourceQuery";
    }

    //大家都在看
    public static String getKeyRecommendationCourseList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/recommendList";
    }

    //学时排行榜
    public static String getTimerankList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/rank/timeRank";
    }

    //课程排行
    public static String getCourserankList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/rank/courseRank";
    }

    //最新专题
    public static String getMainLastZhuanti() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/special/findAll";
    }

    //专题内搜索
    public static String getSearchSpecialAndCourseware() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/special/findByCondition";
    }

    //专题列表
    public static String getSpecialList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/special/findCommend";
    }

    //专题详情
    public static String getSpecialDetailDesc() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/special/queryBySpecialId";
    }

    //专题详情列表
    public static String getSpecialWithCourseList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/special/findCourseBySpecialId";
    }

    //班级学时排行
    public static String getClassScoreList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/getClassHourRank";
    }

    //已加入列表
    public static String getClassList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/getClassList";
    }

    //所有列表
    public static String getClassAllList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/getMyAllClassList";
    }

    //班级公告
    public static String getClassAnncounceList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/getClassAnnounce";
    }

    //班级公告详情
    public static String getClassAnncounceDetail() {
        // This path ends with a slash, so the announcement segment must be appended without its
        // own leading slash, or the path gets a double slash.
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/getClassAnnounceDesc/";
    }

    //公告列表（网络学院公告，分页）
    public static String getAnncounceList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/announce/getAnnounceList";
    }

    //公告详情，公告 id 接在末尾
    public static String getAnncounceDetail() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/announce/getAnnounceDesc/";
    }

    //班级最新学习
    public static String getClassStudyRecord() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/getClassStudyRecord";
    }

    //班级课程列表
    public static String getClassCourseList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/getClassCourse";
    }

    //考试
    public static String getExamDetail() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/unifiedExam/getUnifiedExamQuest";
    }

    //考试列表
    public static String getExamList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/unifiedExam/getUnifiedExamList";
    }

    //考试提交
    public static String getExamSubmit() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/unifiedExam/postUnifiedExam";
    }

    public static String getPersonalArchivesMain() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/times/new";
    }

    //班级信息
    public static String getClassInfo() {
        // This path also ends with a slash, for one appended segment.
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/getClassInfo/";
    }

    //个人档案列表
    public static String getPersonalArchives() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/my/courses";
    }

    //个人档案加入
    public static String getAddcustcourse() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/addCustCourse";
    }

    //个人档案删除
    public static String getDelcustcourse() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/delCustCourse";
    }

    //可申请班级列表
    public static String getApplyToJoinClassList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/getAllClassList";
    }

    //申请加入班级
    public static String applyToJoinClass() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/apply";
    }

    //记录接口
    public static String recordLearnTime() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/bintang/recordProgress";
    }

    //记录接口(新)
    public static String recordLearnTimeNEW() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/bintang/recordProgressOneTime";
    }

    //暂停记录
    public static String passTimeEnd() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/updateTimeEnd";
    }

    //暂停记录(新)
    public static String passTimeEndNEW() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/course/updateTimeEndOneTime";
    }

    //课件下载列表
    public static String getStudyMaterialDownloadList() {
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/getStudyMaterialListCon";
    }

    //课件下载详情
    public static String getStudyMaterialDownloadDetail() {
        // Unlike the list path above, the detail path ends with a slash so the material segment
        // can follow it.
        return DYJYHttpUrl.BASE_DYJY_URL + "native/app/onlineClass/classmaterial/";
    }
}
