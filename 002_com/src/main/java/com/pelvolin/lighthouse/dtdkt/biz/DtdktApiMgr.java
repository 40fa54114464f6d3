package com.pelvolin.lighthouse.dtdkt.biz;

import android.text.TextUtils;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktImageTextListApply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktLikeStatusApply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktMainCourseListApply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktNewUserApply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktPersonalRankListApply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktRecordLearnTimeApply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseByIdApply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseListApply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktAddTimeCountApply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktBranchRankListApply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktCourseListHaveLearnedStatusApply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktDoAndDontLikeApply;

/**
 * Requests of the party class (党建大课堂) service at HttpUrlDtdkt.BASE_URL. Each method fills the
 * request bean, posts it as JSON with the signed-in user's headers (HttpHeaderUtil) and returns
 * the request tag; the reply reaches the given ZResponse. The user is named by UserMgr.getHash().
 */
public class DtdktApiMgr {

    /**
     * 新用户登录: registers the signed-in user with the class service (done before entering it;
     * a user already known is answered with success as well).
     */
    public static String dealNewUser(ZResponse response) {
        DtdktNewUserApply apply = new DtdktNewUserApply();
        apply.userId = UserMgr.getHash();
        apply.hash = UserMgr.getHash();
        apply.nickname = UserMgr.getName();
        apply.account = UserMgr.getUserName();
        return HttpHeaderUtil.postJson(HttpUrlDtdkt.NEW_USER, apply, response);
    }

    /**
     * 查询喜欢状态: whether the user likes the course.
     */
    public static String getLikeStatus(String userId, String courseId, ZResponse response) {
        DtdktLikeStatusApply apply = new DtdktLikeStatusApply();
        apply.userId = userId;
        apply.courseId = courseId;
        return HttpHeaderUtil.postJson(HttpUrlDtdkt.FIND_LIKE_STATUS, apply, response);
    }

    /**
     * 点赞/取消点赞: isLike is the state to set, sent as the query value isLike.
     */
    public static String doAndDontLike(String userId, String courseId, String isLike, ZResponse response) {
        DtdktDoAndDontLikeApply apply = new DtdktDoAndDontLikeApply();
        apply.userId = userId;
        apply.courseId = courseId;
        return HttpHeaderUtil.postJson(HttpUrlDtdkt.DO_AND_DONT_LIKE + "?isLike=" + isLike, apply, response);
    }

    /**
     * 批量检测课程是否已学习 in the month.
     */
    public static String getCourseListHaveLearnedStatus(String userId, String publishMonth, String[] courseIds, ZResponse response) {
        DtdktCourseListHaveLearnedStatusApply apply = new DtdktCourseListHaveLearnedStatusApply();
        apply.userId = userId;
        apply.publishMonth = publishMonth;
        apply.courseIds = courseIds;
        return HttpHeaderUtil.postJson(HttpUrlDtdkt.COURSE_LIST_HAVE_LEARN_STATUS, apply, response);
    }

    /**
     * 主课程列表 of the month ("0" is the current month).
     */
    public static String getMainCourseList(String publishMonth, ZResponse response) {
        DtdktMainCourseListApply apply = new DtdktMainCourseListApply();
        apply.publishMonth = publishMonth;
        return HttpHeaderUtil.postJson(HttpUrlDtdkt.MAIN_COURSE_LIST, apply, response);
    }

    /**
     * 子课程列表 of the month, one page (the page goes in the query like the other paged lists).
     */
    public static String getSubCourseList(String publishMonth, int pageNum, int pageSize, ZResponse response) {
        DtdktSubCourseListApply apply = new DtdktSubCourseListApply();
        apply.publishMonth = publishMonth;
        return HttpHeaderUtil.postJson(pageUrl(HttpUrlDtdkt.SUB_COURSE_LIST, pageNum, pageSize), apply, response);
    }

    /**
     * 子课程详情.
     */
    public static String getSubCourseById(String id, ZResponse response) {
        DtdktSubCourseByIdApply apply = new DtdktSubCourseByIdApply();
        apply.id = id;
        return HttpHeaderUtil.postJson(HttpUrlDtdkt.FIND_SUB_COURSE_BY_ID, apply, response);
    }

    /**
     * 图文列表 of the month, one page.
     */
    public static String getImageTextList(int pageNo, int pageSize, String publishMonth, ZResponse response) {
        DtdktImageTextListApply apply = new DtdktImageTextListApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.publishMonth = publishMonth;
        return HttpHeaderUtil.postJson(HttpUrlDtdkt.IMAGE_TEXT_LIST, apply, response);
    }

    /**
     * 个人榜单 of the month, one page.
     */
    public static String getPersonalRankList(String publishMonth, int pageNum, int pageSize, ZResponse response) {
        DtdktPersonalRankListApply apply = new DtdktPersonalRankListApply();
        apply.publishMonth = publishMonth;
        return HttpHeaderUtil.postJson(pageUrl(HttpUrlDtdkt.PERSONAL_RANK, pageNum, pageSize), apply, response);
    }

    /**
     * 支部榜单 of the month, one page.
     */
    public static String getBranchRankList(String publishMonth, int pageNum, int pageSize, ZResponse response) {
        DtdktBranchRankListApply apply = new DtdktBranchRankListApply();
        apply.publishMonth = publishMonth;
        return HttpHeaderUtil.postJson(pageUrl(HttpUrlDtdkt.BRANCH_RANK, pageNum, pageSize), apply, response);
    }

    /**
     * 记录视频进度: the position reached (studyTimes) in the course of the given length.
     *
     * @param courseType "0" main course, "1" sub course
     */
    public static String recordLearnTime(String courseId, long studyTimes, long courseDuration, String publishMonth, String courseType, ZResponse response) {
        DtdktRecordLearnTimeApply apply = new DtdktRecordLearnTimeApply();
        apply.receive = newReceive(courseId, courseType, publishMonth);
        apply.receive.studyTimes = studyTimes;
        apply.receive.timelength = courseDuration;
        return HttpHeaderUtil.postJson(HttpUrlDtdkt.RECORD_PROGRESS, apply, response);
    }

    /**
     * 修改学习记录结束时间: playing stopped at studyTimes.
     *
     * @param courseType "0" main course, "1" sub course
     */
    public static String courseRecordEnd(String courseId, long studyTimes, String courseType, String publishMonth, ZResponse response) {
        DtdktRecordLearnTimeApply apply = new DtdktRecordLearnTimeApply();
        apply.receive = newReceive(courseId, courseType, publishMonth);
        apply.receive.studyTimes = studyTimes;
        return HttpHeaderUtil.postJson(HttpUrlDtdkt.RECORD_END, apply, response);
    }

    /**
     * 视频播放时计: counts one play of the course.
     *
     * @param courseType "0" main course, "1" sub course
     */
    public static String addTimeCount(long courseId, String courseType, ZResponse response) {
        DtdktAddTimeCountApply apply = new DtdktAddTimeCountApply();
        apply.userId = UserMgr.getHash();
        apply.courseId = courseId;
        apply.courseType = courseType;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        apply.orgName = UserMgr.getBranchName();
        // The device id tells the plays of one device apart.
        apply.playFlag = DeviceUtil.getUUID();
        return HttpHeaderUtil.postJson(HttpUrlDtdkt.ADD_TIME_COUNT, apply, response);
    }

    /**
     * The address of an image the service names by its path; full addresses are kept as they are.
     */
    public static String getFullImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return HttpUrlDtdkt.BASE_URL + (path.startsWith("/") ? path : "/" + path);
    }

    private static DtdktRecordLearnTimeApply.ReceiveBean newReceive(String courseId, String courseType, String publishMonth) {
        DtdktRecordLearnTimeApply.ReceiveBean receive = new DtdktRecordLearnTimeApply.ReceiveBean();
        receive.userId = UserMgr.getHash();
        receive.courseId = courseId;
        receive.courseType = courseType;
        receive.publishMonth = publishMonth;
        receive.orgId = UserMgr.getOrgId();
        receive.orgCode = UserMgr.getOrgCode();
        receive.orgName = UserMgr.getBranchName();
        receive.playFlag = DeviceUtil.getUUID();
        return receive;
    }

    private static String pageUrl(String url, int pageNum, int pageSize) {
        return url + "?pagenum=" + pageNum + "&pagesize=" + pageSize;
    }
}
