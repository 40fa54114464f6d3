/*
 * Builds and sends the learning platform's HTTP requests. Each static method fills a request bean
 * or map from its arguments and from the signed-in user's values in UserSession. It then hands the
 * URL, headers, serialized body and the caller's callback to one of RequestHelper's post or put
 * methods. Most calls take their headers from buildAuthHeaders, which copies the stored token into
 * FS-CK; the play-record and progress calls add identity headers, and reportCourseProgressNew
 * signs its request with a timestamp, nonce and digest instead. The exam-save methods read the
 * answers marked in a loaded exam, and two of them also score those answers locally and write the
 * totals back into that exam object. The class keeps no fields of its own, so its shared inputs
 * are UserSession, SharedPreferences entries such as classid, and the stored token.
 */
package api3;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.IdhashApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetEvaluationBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCheckEnrolmentApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassNoticeApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassSiginApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCommonApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCommonListApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseDetialApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseProgressApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRecommendListApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseSearchListApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexDeleteMyCollectCourseApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexDeleteMyCourseCourseApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexDoAndDontLikeApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamOptionsBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamSubmitSApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexIdhashListApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMainCourseListApply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyClassApply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyCollectCourseApply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyTotalHoursApply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexQuestionApply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialApply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialCourseApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexStartPlayRecordApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexStudyTimesApply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubAihxListApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexVideoUpdateTimeReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetstudygenerateApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudymnReplyExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.ToggleBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.VendorIdApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.hashApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.zhongwangloginApply;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.launch.UserSession;
import app.http.RequestHelper;
import app.ranking.UserParams;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.SPUtil;
import app.constants.AppConstants;
import app.util.HexDigest;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.frame.http.response.ZResponse;
import callback.DialogRequest;

/**
 * 网络学习相关 API 请求封装。
 */
public class LorlevexApiRequests {

    // ===== 通用 / Banner =====

    public static String getBanner(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCommonApply body = new LorlevexCommonApply();
        // The user is identified by the id-card hash that UserSession holds at call time, so a
        // request made before the session is filled sends whatever UserSession returns at that
        // moment.
        body.idCardHash = UserSession.getIdCardHash();
        // The value RequestHelper.postJson returns is passed straight back to the caller, while
        // the response itself arrives through callback.
        return RequestHelper.postJson(HttpUrlLorlevex.Banner, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Same request shape as getBanner, but it uses an IdhashApply body and the Share endpoint.
     */
    public static String getShareInfo(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        IdhashApply body = new IdhashApply();
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Share, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Sends the id-card hash in the idCardHash field of a hashApply; checkUserByHash fills the
     * other field of the same class.
     */
    public static String checkUser(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        hashApply body = new hashApply();
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.IsCheckUser, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Unlike checkUser, this method puts UserSession.getHash() into the hash field and lets
     * RequestHelper serialize the bean object itself, rather than a JSON string prepared here.
     */
    public static String checkUserByHash(ZResponse callback) {
        hashApply body = new hashApply();
        body.hash = UserSession.getHash();
        return RequestHelper.postObjectJsonWithParams(HttpUrlLorlevex.CheckUser, buildAuthHeaders(), body, callback);
    }

    /**
     * tabIndex is sent as the year field and the page number as text; the page size is fixed at
     * "20", so each page step covers twenty entries.
     */
    public static String getMyClassList(int tabIndex, int page, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexMyClassApply body = new LorlevexMyClassApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.year = String.valueOf(tabIndex);
        body.pagenum = String.valueOf(page);
        body.pageSize = "20";
        return RequestHelper.postJson(HttpUrlLorlevex.MY_CLASS_LIST, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 课程 =====

    /** 课程列表 */
    public static String getCourseList(String courseId, int type, ZResponse callback) {
        LorlevexCommonApply body = new LorlevexCommonApply();
        body.courseId = courseId;
        // The type argument is written into pagenum as text and pagesize is fixed at 4; for
        // example, type 2 sends pagenum "2" with pagesize "4".
        body.pagenum = "" + type;
        body.pagesize = "4";
        // The bean goes to postObjectJsonWithParams as an object, and no user hash is set on it.
        return RequestHelper.postObjectJsonWithParams(HttpUrlLorlevex.GET_COURSE_LIST, buildAuthHeaders(), body, callback);
    }

    /** 课程详情 */
    public static String getCourseInfo(String courseId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCourseDetialApply body = new LorlevexCourseDetialApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.courseId = courseId;
        // tbtpId is filled only when AppConstants.storeName is non-null; Gson omits null fields by
        // default, so otherwise the key is absent from the JSON.
        if (AppConstants.storeName != null) body.tbtpId = AppConstants.storeName;
        return RequestHelper.postJson(HttpUrlLorlevex.COURSE_INFO, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /** 搜索课程 */
    public static String searchCourses(String tbtpId, String code, String name, int page, int pageSize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCourseSearchListApply body = new LorlevexCourseSearchListApply();
        // page and pageSize are assigned unconverted here, while getCoursesByCategory turns them
        // into strings for its own bean.
        body.pagenum = page;
        body.pagesize = pageSize;
        body.idCardHash = UserSession.getIdCardHash();
        body.code = code;
        body.tbtpId = tbtpId;
        body.name = name;
        // This method and getCourseListByType's fallback branch share Course_List, but only this
        // one sends tbtpId and name.
        return RequestHelper.postJson(HttpUrlLorlevex.Course_List, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /** 课程列表（按分类查询） */
    public static String getCoursesByCategory(String tbtpId, int type, int page, int pageSize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCourseApply body = new LorlevexCourseApply();
        body.pagenum = "" + page;
        body.pagesize = "" + pageSize;
        // The type argument becomes the isCompulsory text; for example, type 1 is sent as "1".
        body.isCompulsory = "" + type;
        body.tbtpId = tbtpId;
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Course_By_Category, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 课程学习记录 =====

    public static String getCourseProgress(String tbtpId, String studyStatus, int pagenum, int pagesize, ZResponse callback) {
        // This method shares STUDY_COURSE_PROGRESS with the next two; it covers both of their
        // cases by leaving tbtpId out when the argument is null.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCourseProgressApply body = new LorlevexCourseProgressApply();
        body.studyStatus = studyStatus;
        // A null tbtpId leaves the field unset, so the key is omitted from the JSON rather than
        // sent as null.
        if (tbtpId != null) body.tbtpId = tbtpId;
        body.idCardHash = UserSession.getIdCardHash();
        body.pagenum = pagenum;
        body.pagesize = pagesize;
        gson.toJson(body);
        return RequestHelper.postJson(HttpUrlLorlevex.STUDY_COURSE_PROGRESS, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Same endpoint and body as getCourseProgress, except that tbtpId is never set.
     */
    public static String getCourseProgressByStatus(String studyStatus, int pagenum, int pagesize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCourseProgressApply body = new LorlevexCourseProgressApply();
        body.studyStatus = studyStatus;
        body.idCardHash = UserSession.getIdCardHash();
        body.pagenum = pagenum;
        body.pagesize = pagesize;
        return RequestHelper.postJson(HttpUrlLorlevex.STUDY_COURSE_PROGRESS, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Same endpoint again, with tbtpId assigned unconditionally; a null argument is still dropped
     * by Gson's default null handling.
     */
    public static String getCourseProgressByTbtp(String tbtpId, String studyStatus, int pagenum, int pagesize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCourseProgressApply body = new LorlevexCourseProgressApply();
        body.studyStatus = studyStatus;
        body.tbtpId = tbtpId;
        body.idCardHash = UserSession.getIdCardHash();
        body.pagenum = pagenum;
        body.pagesize = pagesize;
        return RequestHelper.postJson(HttpUrlLorlevex.STUDY_COURSE_PROGRESS, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Study times are looked up by classId on STUDY_TIMES, whereas getStudyTimesByTbtp sends
     * tbtpId to the separate STUDY_tbtp endpoint.
     */
    public static String getStudyTimes(String classId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexStudyTimesApply body = new LorlevexStudyTimesApply();
        body.classId = classId;
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.STUDY_TIMES, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * This method sets tbtpId in place of classId on the same bean class, and it posts to
     * STUDY_tbtp.
     */
    public static String getStudyTimesByTbtp(String tbtpId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexStudyTimesApply body = new LorlevexStudyTimesApply();
        body.tbtpId = tbtpId;
        body.idCardHash = UserSession.getIdCardHash();
        gson.toJson(body);
        return RequestHelper.postJson(HttpUrlLorlevex.STUDY_tbtp, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getMyStudyCourses(int year, String studyStatus, String studyType, int pagenum, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCourseProgressApply body = new LorlevexCourseProgressApply();
        body.idCardHash = UserSession.getIdCardHash();
        // The int year is concatenated into a decimal string, and the page size is fixed at 20
        // while the page number stays numeric.
        body.year = year + "";
        body.studyStatus = studyStatus;
        // studyStatus and studyType pass through unchanged, and null values drop out of the JSON.
        body.studyType = studyType;
        body.pagenum = pagenum;
        body.pagesize = 20;
        return RequestHelper.postJson(HttpUrlLorlevex.STUDY_COURSE_My, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 视频播放记录 =====

    public static String startPlayRecord(String courseId, String studyType, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexStartPlayRecordApply body = new LorlevexStartPlayRecordApply();
        body.courseId = courseId;
        body.studyType = studyType;
        body.idCardHash = UserSession.getIdCardHash();
        // The same id-card hash is placed in both idCardHash and users_id_hashs, so the endpoint
        // receives it under either name.
        body.users_id_hashs = UserSession.getIdCardHash();
        // The headers start from UserParams.tokenParams() rather than buildAuthHeaders, so here
        // the token header comes from that helper.
        LinkedHashMap<String, String> headers = UserParams.tokenParams();
        String userId = UserSession.getIdCardHash();
        // DeviceUtils.getUniqueDeviceId from the utilcode library supplies the per-device
        // identifier that is sent as Device-ID.
        String deviceId = DeviceUtils.getUniqueDeviceId();
        headers.put("User-ID", userId);
        headers.put("Device-ID", deviceId);
        // The trio of User-ID, Device-ID and the fixed User-Agent is repeated in endPlayRecord and
        // in both reportCourseProgress methods that take a courseId, so a change to one should be
        // made in all of them.
        headers.put("User-Agent", "GBXLXYAPP/android");
        return RequestHelper.postJson(HttpUrlLorlevex.START_PLAY_RECORD, headers, gson.toJson(body), callback);
    }

    /**
     * Closes a play record, with the callback typed to LorlevexVideoUpdateTimeReply; unlike
     * startPlayRecord, it sends no studyType.
     */
    public static String endPlayRecord(String courseId, ZResponse<LorlevexVideoUpdateTimeReply> callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexStartPlayRecordApply body = new LorlevexStartPlayRecordApply();
        body.courseId = courseId;
        body.idCardHash = UserSession.getIdCardHash();
        body.users_id_hashs = UserSession.getIdCardHash();
        // The headers start from buildAuthHeaders, so FS-CK is present when a token is stored, and
        // the identity headers are then added to that new map.
        LinkedHashMap<String, String> headers = buildAuthHeaders();
        String userId = UserSession.getIdCardHash();
        String deviceId = DeviceUtils.getUniqueDeviceId();
        headers.put("User-ID", userId);
        headers.put("Device-ID", deviceId);
        headers.put("User-Agent", "GBXLXYAPP/android");
        return RequestHelper.postJson(HttpUrlLorlevex.RECORD_END, headers, gson.toJson(body), callback);
    }

    /**
     * Records image-text study with only the auth headers, without the identity headers that the
     * video-record calls attach.
     */
    public static String postImageTextRecord(String courseId, String studyType, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexStartPlayRecordApply body = new LorlevexStartPlayRecordApply();
        body.courseId = courseId;
        body.studyType = studyType;
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.COURSE_IMAGETEXT_RECORD, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String reportCourseProgress(String courseId, float studyTimes, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexStartPlayRecordApply body = new LorlevexStartPlayRecordApply();
        body.courseId = courseId;
        // studyTimes is a float, so a fractional study duration reaches the body without rounding.
        body.studyTimes = studyTimes;
        body.idCardHash = UserSession.getIdCardHash();
        body.users_id_hashs = UserSession.getIdCardHash();
        LinkedHashMap<String, String> headers = buildAuthHeaders();
        String userId = UserSession.getIdCardHash();
        String deviceId = DeviceUtils.getUniqueDeviceId();
        headers.put("User-ID", userId);
        headers.put("Device-ID", deviceId);
        headers.put("User-Agent", "GBXLXYAPP/android");
        // The body and headers match endPlayRecord's, plus studyTimes; only the endpoint differs.
        return RequestHelper.postJson(HttpUrlLorlevex.COURSE_RECORD_PROGRESS, headers, gson.toJson(body), callback);
    }

    /**
     * Builds exactly the same request as reportCourseProgress but sends it through
     * postJsonWithListener, which reports to a DialogRequest instead of a ZResponse.
     */
    public static String reportCourseProgressWithCallback(String courseId, float studyTimes, DialogRequest dialogRequest) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexStartPlayRecordApply body = new LorlevexStartPlayRecordApply();
        body.courseId = courseId;
        body.studyTimes = studyTimes;
        body.idCardHash = UserSession.getIdCardHash();
        body.users_id_hashs = UserSession.getIdCardHash();
        LinkedHashMap<String, String> headers = buildAuthHeaders();
        String userId = UserSession.getIdCardHash();
        String deviceId = DeviceUtils.getUniqueDeviceId();
        headers.put("User-ID", userId);
        headers.put("Device-ID", deviceId);
        headers.put("User-Agent", "GBXLXYAPP/android");
        return RequestHelper.postJsonWithListener(HttpUrlLorlevex.COURSE_RECORD_PROGRESS, headers, gson.toJson(body), dialogRequest);
    }

    /**
     * Reports progress by course code to COURSE_RECORD_PROGRESS_NEW, using its own signed header
     * set instead of buildAuthHeaders.
     */
    public static String reportCourseProgressNew(String courseCode, float studyTimes, DialogRequest dialogRequest) {
        // This header map is built by hand, so neither the FS-CK header from buildAuthHeaders nor
        // the identity headers are present.
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        // 签名 = "V1" + 摘要(时间戳 + 随机数 + 密钥)，转大写
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) {
            // The timestamp is epoch milliseconds as decimal text, and the same string is both
            // hashed and sent as X-CA-TIMESTAMP, so the receiver can recompute the digest.
            String timeStamp = System.currentTimeMillis() + "";
            // Math.random() lies in [0,1), so 9r+1 lies in [1,10) and the product in
            // [100000,1000000); the int cast therefore yields a six-digit nonce. For example, r =
            // 0.5 gives 5.5 × 100000 = 550000.
            String returnCount = ((int) ((9 * Math.random() + 1) * 100000)) + "";
            // The hashed string is the timestamp, then the nonce, then the secret, with no
            // separators; the receiving side must rebuild it in the same order or the signature
            // will not match.
            String hashstring = timeStamp + returnCount + "YOUR_APP_SECRET_1";
            // The digest result is upper-cased and prefixed with V1 before it is sent; the nonce
            // string that was hashed is the same one sent as X-CA-NONCE.
            String sg = HexDigest.digestString(hashstring);
            headers.put("X-CA-KEY", "YOUR_APP_KEY_1");
            headers.put("X-CA-SIGNATURE", "V1" + sg.toUpperCase());
            headers.put("X-CA-TIMESTAMP", timeStamp);
            headers.put("X-CA-NONCE", returnCount);
            // Appending "" turns a null token into the text null, so fs-ck is put on every request
            // from this branch, whereas buildAuthHeaders skips its FS-CK header when the lookup
            // yields null.
            headers.put("fs-ck", SPUtils.getInstance().getString("token") + "");
        } else {
            // The non-release branch repeats the steps above with its own key and secret.
            String timeStamp = System.currentTimeMillis() + "";
            String returnCount = ((int) ((9 * Math.random() + 1) * 100000)) + "";
            String hashstring = timeStamp + returnCount + "YOUR_APP_SECRET_2";
            String sg = HexDigest.digestString(hashstring);
            headers.put("X-CA-KEY", "YOUR_APP_KEY_2");
            headers.put("X-CA-SIGNATURE", "V1" + sg.toUpperCase());
            headers.put("X-CA-TIMESTAMP", timeStamp);
            headers.put("X-CA-NONCE", returnCount);
            headers.put("fs-ck", SPUtils.getInstance().getString("token") + "");
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexStartPlayRecordApply body = new LorlevexStartPlayRecordApply();
        // The body identifies the course by courseCode and the user by userId, which holds the
        // id-card hash, instead of the courseId and idCardHash fields that the older progress
        // calls use.
        body.courseCode = courseCode;
        body.studyTimes = studyTimes;
        body.userId = UserSession.getIdCardHash();
        return RequestHelper.postJsonWithListener(HttpUrlLorlevex.COURSE_RECORD_PROGRESS_NEW, headers, gson.toJson(body), dialogRequest);
    }

    // ===== 课程收藏 =====

    public static String toggleCollect(String courseId, String type, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        ToggleBean bean = new ToggleBean();
        // The user goes in userHash rather than idCardHash, and type is passed through from the
        // caller.
        bean.userHash = UserSession.getIdCardHash();
        bean.courseId = courseId;
        bean.type = type;
        return RequestHelper.postJson(HttpUrlLorlevex.ToggleCollect, buildAuthHeaders(), gson.toJson(bean), callback);
    }

    /**
     * page and size are sent as numbers in pagenum and pageSize, together with the userHash.
     */
    public static String getMyCollectCourses(int page, int size, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexMyCollectCourseApply body = new LorlevexMyCollectCourseApply();
        body.userHash = UserSession.getIdCardHash();
        body.pagenum = page;
        body.pageSize = size;
        return RequestHelper.postJson(HttpUrlLorlevex.MYCOLLECTCOURSE, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String deleteCollectCourse(String courseId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexDeleteMyCollectCourseApply body = new LorlevexDeleteMyCollectCourseApply();
        body.userHash = UserSession.getIdCardHash();
        body.courseId = courseId;
        // type is fixed to collect, so this call only removes favourites, whereas toggleCollect
        // takes its type from the caller.
        body.type = "collect";
        return RequestHelper.postJson(HttpUrlLorlevex.DELETEMYCOLLECTCOURSE, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String deleteMyCourse(String courseId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexDeleteMyCourseCourseApply body = new LorlevexDeleteMyCourseCourseApply();
        // Removing a course from the user's own course list identifies the user through
        // idCardHash, not through the userHash that the collect calls use.
        body.idCardHash = UserSession.getIdCardHash();
        body.courseId = courseId;
        return RequestHelper.postJson(HttpUrlLorlevex.DELETEMYCOURSE, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 课程目录类型 =====

    public static String getCourseTypes(String classId, ZResponse callback) {
        // The parameters go to RequestHelper.putRequest in a map: dictCode is fixed to
        // COURSE_TYPE_CHILD and classId is sent as parentId.
        HashMap<String, String> params = new HashMap<>();
        params.put("dictCode", "COURSE_TYPE_CHILD");
        params.put("parentId", classId);
        return RequestHelper.putRequest(HttpUrlLorlevex.Course_Types, buildAuthHeaders(), params, callback);
    }

    public static String getCourseCategoryTree(ZResponse callback) {
        // Sends an empty JSON put carrying only the auth headers.
        return RequestHelper.putEmptyJson(HttpUrlLorlevex.Course_Category_Tree_List, buildAuthHeaders(), callback);
    }

    // ===== 课程学习统计 =====

    public static String getYearCourseStatistics(String year, ZResponse callback) {
        // This method and the year statistics calls that follow, up to getYearHourStatistics, each
        // fill LorlevexMyTotalHoursApply with the id-card hash and a year and differ only in
        // endpoint.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexMyTotalHoursApply body = new LorlevexMyTotalHoursApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.year = year;
        return RequestHelper.postJson(HttpUrlLorlevex.YearCourseTotalStatistics, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getYearTotalStatistics(String year, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexMyTotalHoursApply body = new LorlevexMyTotalHoursApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.year = year;
        return RequestHelper.postJson(HttpUrlLorlevex.YearTotalStatistics, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getMyTotalHours(int year, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexMyTotalHoursApply body = new LorlevexMyTotalHoursApply();
        body.idCardHash = UserSession.getIdCardHash();
        // getMyTotalHours takes the year as an int and turns it into its decimal string before
        // sending.
        body.year = year + "";
        return RequestHelper.postJson(HttpUrlLorlevex.MYTOTALHOUR, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getMyCertificateStatistics(String year, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexMyTotalHoursApply body = new LorlevexMyTotalHoursApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.year = year;
        return RequestHelper.postJson(HttpUrlLorlevex.MyCertificateStatistics, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getMyClassStatistics(String year, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexMyTotalHoursApply body = new LorlevexMyTotalHoursApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.year = year;
        return RequestHelper.postJson(HttpUrlLorlevex.MyClassStatistics, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getYearHourStatistics(String year, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexMyTotalHoursApply body = new LorlevexMyTotalHoursApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.year = year;
        return RequestHelper.postJson(HttpUrlLorlevex.YearHourTotalStatistics, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String queryTotalHours(ZResponse callback) {
        VendorIdApply body = new VendorIdApply();
        // vendorId is filled from UserSession.getHash(), not from the id-card hash, and the bean
        // goes over as an object.
        body.vendorId = UserSession.getHash();
        return RequestHelper.postObjectJsonWithParams(HttpUrlLorlevex.QueryTotalHours, buildAuthHeaders(), body, callback);
    }

    public static String getHourExplain(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexMyTotalHoursApply body = new LorlevexMyTotalHoursApply();
        // Only the fixed code HOUR_DESCRIPTION is sent; no user field is set on this body.
        body.code = "HOUR_DESCRIPTION";
        return RequestHelper.postJson(HttpUrlLorlevex.Hour_Explain, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 学习档案 =====

    public static String getLearningArchives(String tbtpId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCommonApply body = new LorlevexCommonApply();
        // Learning archives are requested for one class by tbtpId together with the user hash.
        body.tbtpId = tbtpId;
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Learning_Archives, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 公告 =====

    public static String getClassNotices(String classId, int pageNo, int pageSize, ZResponse callback) {
        LorlevexClassNoticeApply body = new LorlevexClassNoticeApply();
        body.classId = classId;
        // The page number and size are converted to strings, and the bean goes over as an object
        // without any user hash.
        body.pagenum = pageNo + "";
        body.pagesize = pageSize + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlLorlevex.Class_Notice, buildAuthHeaders(), body, callback);
    }

    public static String getMainCourseList(String publishMonth, ZResponse callback) {
        LorlevexMainCourseListApply body = new LorlevexMainCourseListApply();
        body.publishMonth = publishMonth;
        // The bean object is sent with postForm, while checkEnrollment passes postForm a JSON
        // string, so the two calls use different RequestHelper overloads.
        return RequestHelper.postForm(HttpUrlLorlevex.MAIN_COURSE_LIST, buildAuthHeaders(), body, callback);
    }

    // ===== 参训确认 =====

    public static String checkEnrollment(String tbtpId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCheckEnrolmentApply body = new LorlevexCheckEnrolmentApply();
        body.tbtpId = tbtpId;
        body.idCardHash = UserSession.getIdCardHash();
        // The body is serialized to JSON first and handed to postForm as text.
        return RequestHelper.postForm(HttpUrlLorlevex.CHECK_ENROLLMENT, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 证书 =====

    public static String generateCollegeCertificate(String realName, String idCard, String tbtpId, String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        NetstudygenerateApply body = new NetstudygenerateApply();
        body.tbtpId = tbtpId;
        // realName and idCard come from the caller while name is the session user name, so the two
        // name fields can hold different values.
        body.realName = realName;
        body.idCard = idCard;
        body.id = id;
        body.idCardHash = UserSession.getIdCardHash();
        body.name = UserSession.getUserName();
        return RequestHelper.postJson(HttpUrlLorlevex.createCollegeCertificate, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getMyCertificateList(int year, int page, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexIdhashListApply body = new LorlevexIdhashListApply();
        body.idCardHash = UserSession.getIdCardHash();
        // The int year becomes text, and the page size is fixed at 20 while the page number stays
        // numeric.
        body.year = year + "";
        body.pagenum = page;
        body.pagesize = 20;
        return RequestHelper.postJson(HttpUrlLorlevex.QueryMyCertificateList, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getUserCompletionList(int page, int size, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexIdhashListApply body = new LorlevexIdhashListApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.pagenum = page;
        body.pagesize = size;
        // Shares QueryByUser with queryCompletionByUser; this method sets no completionId, so Gson
        // leaves that key out of the JSON.
        return RequestHelper.postJson(HttpUrlLorlevex.QueryByUser, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String queryCompletionByUser(String completionId, int page, int pageSize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexIdhashListApply body = new LorlevexIdhashListApply();
        body.idCardHash = UserSession.getIdCardHash();
        // completionId narrows the same QueryByUser query to a single completion entry.
        body.completionId = completionId;
        body.pagenum = page;
        body.pagesize = pageSize;
        return RequestHelper.postJson(HttpUrlLorlevex.QueryByUser, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 反馈与问卷 =====

    public static String createSuggestion(String title, String content, String email, String phone, String suggestType, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexQuestionApply body = new LorlevexQuestionApply();
        body.title = title;
        body.content = content;
        body.email = email;
        body.phone = phone;
        body.suggestType = suggestType;
        // The sender is attached through userHash from the session, while title, content and
        // contact fields go in as given and null ones are omitted.
        body.userHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.CREATE_SUGGEST, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getMySuggestions(int page, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexQuestionApply body = new LorlevexQuestionApply();
        body.pagenum = page;
        // The page size is fixed at 20, and the page number is the only paging input.
        body.pagesize = 20;
        body.userHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.QUERY_MYSUGGEST, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getQuestionnaire(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCommonApply body = new LorlevexCommonApply();
        // The questionnaire is fetched by id together with the current user hash.
        body.id = id;
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Questionnaire, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 根据分类查课程 =====

    public static String getCourseListByType(String type, String code, int page, int pageSize, ZResponse callback) {
        // The request starts out aimed at Course_List; the three recommendation labels below
        // redirect it to Course_Recommend_List.
        String httpUrl = HttpUrlLorlevex.Course_List;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexSubCourseListApply body = new LorlevexSubCourseListApply();
        body.pagenum = page;
        body.pagesize = pageSize;
        // type must not be null, because equals is called on it. A label match sets recommendation
        // and ignores code: for example, 最热课程 sends recommendation hot to the recommend endpoint,
        // while any unmatched label sends code to Course_List.
        if (type.equals("最热课程")) {
            body.recommendation = "hot";
            httpUrl = HttpUrlLorlevex.Course_Recommend_List;
        } else if (type.equals("最新课程")) {
            body.recommendation = "new";
            httpUrl = HttpUrlLorlevex.Course_Recommend_List;
        } else if (type.equals("微课课程")) {
            body.recommendation = "micro";
            httpUrl = HttpUrlLorlevex.Course_Recommend_List;
        } else {
            // Only this fallback branch sends code; a recommendation label never does.
            body.code = code;
        }
        // idCardHash is set after the branch, so both endpoints receive it.
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(httpUrl, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 专区/专题 =====

    public static String getSpecialListFirst(int pagenum, int pagesize, ZResponse callback) {
        LorlevexCommonListApply body = new LorlevexCommonListApply();
        body.pagenum = pagenum + "";
        body.pagesize = pagesize + "";
        // This is the only request in the class sent without a header map, so no FS-CK is
        // attached; the paging values go url-encoded rather than as JSON.
        return RequestHelper.postObjectUrlEncoded(HttpUrlLorlevex.Special_List_First, body, callback);
    }

    public static String getSpecialList(int pagenum, int pagesize, ZResponse callback) {
        LorlevexCommonListApply body = new LorlevexCommonListApply();
        body.pagenum = pagenum + "";
        body.pagesize = pagesize + "";
        // Uses the same paging bean as getSpecialListFirst, but sends it as JSON with the auth
        // headers to Special_List.
        return RequestHelper.postObjectJsonWithParams(HttpUrlLorlevex.Special_List, buildAuthHeaders(), body, callback);
    }

    public static String getMySpecialList(boolean isMine, int pagenum, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexSpecialApply body = new LorlevexSpecialApply();
        body.pagenum = pagenum + "";
        body.pagesize = "20";
        body.idCardHash = UserSession.getIdCardHash();
        // The boolean isMine is sent as status, and the page size is fixed at "20".
        body.status = isMine;
        return RequestHelper.postJson(HttpUrlLorlevex.My_Special_List, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getSpecialCourseList(String subjectId, int pagenum, int pagesize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexSpecialCourseApply body = new LorlevexSpecialCourseApply();
        body.pagenum = pagenum;
        body.pagesize = pagesize;
        body.idCardHash = UserSession.getIdCardHash();
        // subjectId selects the subject, and the paging numbers go in unconverted.
        body.subjectId = subjectId;
        gson.toJson(body);
        return RequestHelper.postJson(HttpUrlLorlevex.Special_Course_List, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Same body as getSpecialCourseList without the paging fields, posted to
     * Special_Mu_Course_List.
     */
    public static String getSpecialMuCourseList(String subjectId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexSpecialCourseApply body = new LorlevexSpecialCourseApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.subjectId = subjectId;
        gson.toJson(body);
        return RequestHelper.postJson(HttpUrlLorlevex.Special_Mu_Course_List, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getSubject(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexSpecialCourseApply body = new LorlevexSpecialCourseApply();
        body.idCardHash = UserSession.getIdCardHash();
        // Reuses the special-course bean with only id and the user hash set.
        body.id = id;
        gson.toJson(body);
        return RequestHelper.postJson(HttpUrlLorlevex.Subject_Get, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 子课程列表 =====

    public static String getSubCourseList(int pagenum, int pagesize, String tbtpId, String resourceType, String courseType, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexSubCourseListApply body = new LorlevexSubCourseListApply();
        body.pagenum = pagenum;
        body.pagesize = pagesize;
        body.tbtpId = tbtpId;
        body.idCardHash = UserSession.getIdCardHash();
        body.resourceType = resourceType;
        // resourceType and courseType pass through as given, and null values are omitted by Gson.
        body.courseType = courseType;
        return RequestHelper.postJson(HttpUrlLorlevex.SUB_COURSE_LIST, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 按分类查课程 =====

    public static String getCoursesByCategoryMu(String tbtpId, int type, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCourseApply body = new LorlevexCourseApply();
        // A category lookup without paging; type becomes the isCompulsory text, as in
        // getCoursesByCategory.
        body.isCompulsory = "" + type;
        body.tbtpId = tbtpId;
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Course_By_Category_MU, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Same endpoint as getCoursesByCategory, but isCompulsory is not set, so the type filter key
     * is absent.
     */
    public static String getCoursesByCategoryPage(String tbtpId, int page, int pageSize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCourseApply body = new LorlevexCourseApply();
        body.pagenum = "" + page;
        body.pagesize = "" + pageSize;
        body.tbtpId = tbtpId;
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Course_By_Category, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 推荐课程 =====

    public static String getRecommendCourses(String recommendation, String name, int page, int pageSize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCourseRecommendListApply body = new LorlevexCourseRecommendListApply();
        body.pagenum = page;
        body.pagesize = pageSize;
        body.idCardHash = UserSession.getIdCardHash();
        body.recommendation = recommendation;
        // recommendation and name pass through unchanged; getCourseListByType, by contrast,
        // derives recommendation from a label.
        body.name = name;
        return RequestHelper.postJson(HttpUrlLorlevex.Course_Recommend_List, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 学员登录 =====

    public static String getTraineeLogin(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        hashApply body = new hashApply();
        // Fetches the trainee record using only the id-card hash in a hashApply body.
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Login_GetTrainee, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 测试/考试 =====

    public static String getMyTestList(int pagenum, int pagesize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // Reuses the progress bean with only the user hash and the paging values set.
        LorlevexCourseProgressApply body = new LorlevexCourseProgressApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.pagenum = pagenum;
        body.pagesize = pagesize;
        return RequestHelper.postJson(HttpUrlLorlevex.MYTEST_BYHASH, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getMyExamInfo(String tbtpId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCommonApply body = new LorlevexCommonApply();
        body.tbtpId = tbtpId;
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.GetMyExamInfo, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getInterestVerify(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        IdhashApply body = new IdhashApply();
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.VerfiyInterest, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Scores the loaded answers locally, writes the totals back into oldDataBean, and then posts
     * the result with the computed score to Save_VerfiyInterest.
     */
    public static String saveInterestVerifyResult(String EXAMID, LorlevexExamBeanBase.DataBean oldDataBean, long seconds, String start_time, String end_time, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        NetstudymnReplyExamBeanBase dataBean = new NetstudymnReplyExamBeanBase();
        dataBean.idCardHash = UserSession.getIdCardHash();
        dataBean.examId = EXAMID;
        // sourceClient is fixed to android; useTime is the caller's elapsed seconds, and start and
        // end are passed through as given strings.
        dataBean.sourceClient = "android";
        dataBean.useTime = seconds;
        dataBean.start = start_time;
        dataBean.end = end_time;
        // score and rightCount accumulate over every question in dataList, so a null dataList
        // throws on the loop below.
        int score = 0;
        int rightCount = 0;
        for (LorlevexExamBeanBase.NetsudyExOptionBean testItemLeft : oldDataBean.dataList) {
            // Type "4" questions hold the user's answer as comma-separated text in the first
            // option, so "A,B" splits into [A, B]; every other type collects getOptionName from
            // each selected option.
            if (testItemLeft.type.equals("4")) {
                // Empty text skips the question, so it earns nothing and is counted as wrong
                // below. allOptions must contain at least one entry, or get(0) throws.
                if (!TextUtils.isEmpty(testItemLeft.allOptions.get(0).getText())) {
                    List<String> userAnserlist = Arrays.asList(testItemLeft.allOptions.get(0).getText().split(","));
                    // The check is exact string equality between the stored answer and GsonUtil's
                    // rendering of the user's list, so both sides must serialize the same way.
                    if (testItemLeft.answer.equals(GsonUtil.beanToString(userAnserlist))) {
                        // Each correct question adds its own score and sets isright on the
                        // caller's question object, which remains visible to the caller after this
                        // method returns.
                        score += testItemLeft.score;
                        rightCount++;
                        testItemLeft.isright = true;
                    }
                }
            } else {
                List<String> userAnserlist = new ArrayList<>();
                for (LorlevexExamOptionsBean testItemInnerLeft : testItemLeft.allOptions) {
                    // Options are appended in list order, so a multiple-choice answer is compared
                    // in the order the options appear rather than the order in which they were
                    // selected.
                    if (testItemInnerLeft.isSelect()) userAnserlist.add(testItemInnerLeft.getOptionName());
                }
                if (testItemLeft.answer.equals(GsonUtil.beanToString(userAnserlist))) {
                    score += testItemLeft.score;
                    rightCount++;
                    testItemLeft.isright = true;
                }
            }
        }
        dataBean.score = score;
        dataBean.name = oldDataBean.name;
        // tbtpId comes from the classid preference, which is empty when unset, not from a
        // parameter.
        dataBean.tbtpId = SPUtil.getString("classid", "");
        // The totals are written into oldDataBean before the request goes out. For example, 10
        // questions with 7 correct give rightCount 7 and wrongCount 10 − 7 = 3.
        oldDataBean.totalScore = dataBean.score;
        oldDataBean.rightCount = rightCount;
        oldDataBean.wrongCount = oldDataBean.dataList.size() - rightCount;
        return RequestHelper.postJson(HttpUrlLorlevex.Save_VerfiyInterest, buildAuthHeaders(), gson.toJson(dataBean), callback);
    }

    /**
     * The caller builds the evaluation bean, and this method serializes it as is.
     */
    public static String saveClassEvaluation(NetEvaluationBean body, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        gson.toJson(body);
        return RequestHelper.postJson(HttpUrlLorlevex.Class_save, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 班级 =====

    public static String getClasses(ZResponse callback) {
        LorlevexClassApply body = new LorlevexClassApply();
        // Paging is fixed to page "0" and size "10", and the bean goes over as an object with no
        // user hash.
        body.pagenum = "0";
        body.pagesize = "10";
        return RequestHelper.postObjectJsonWithParams(HttpUrlLorlevex.GET_CLASS, buildAuthHeaders(), body, callback);
    }

    public static String getClassListByStatus(int status, int page, int pageSize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexClassApply body = new LorlevexClassApply();
        body.pagenum = page + "";
        body.pagesize = pageSize + "";
        // status becomes text alongside the page number and page size.
        body.status = status + "";
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Class_List, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getClassPeople(String tbtpId, int page, int pageSize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCommonApply body = new LorlevexCommonApply();
        body.pagenum = "" + page;
        body.pagesize = "" + pageSize;
        body.tbtpId = tbtpId;
        // No user hash is sent, so the class is selected by tbtpId alone.
        return RequestHelper.postJson(HttpUrlLorlevex.Class_People, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getClassTotal(String classId, ZResponse callback) {
        // classId is appended directly to Class_Total_get with no separator or encoding, so the
        // constant must already end where the id belongs.
        return RequestHelper.putEmptyJson(HttpUrlLorlevex.Class_Total_get + classId, buildAuthHeaders(), callback);
    }

    public static String signClass(String tbtpId, String code, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexClassSiginApply body = new LorlevexClassSiginApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.tbtpId = tbtpId;
        // code passes through from the caller as the sign-in code for the class.
        body.code = code;
        return RequestHelper.postJson(HttpUrlLorlevex.CLASS_SIGIN, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getClassToken(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCommonApply body = new LorlevexCommonApply();
        // Sends the session user name together with the id-card hash.
        body.name = UserSession.getUserName();
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Class_Token, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getClassByCourse(String courseId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // Reuses the like bean to carry the user hash and the courseId.
        LorlevexDoAndDontLikeApply body = new LorlevexDoAndDontLikeApply();
        body.idCardHash = UserSession.getIdCardHash();
        body.courseId = courseId;
        return RequestHelper.postJson(HttpUrlLorlevex.Class_get, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getClassDetail(String tbtpId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCommonApply body = new LorlevexCommonApply();
        body.tbtpId = tbtpId;
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Class_Detial, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String searchClasses(int tabType, String orgId, String orgCode, int status, String keyWord, int pageNo, int pageSize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexClassApply body = new LorlevexClassApply();
        body.pagenum = pageNo + "";
        body.pagesize = pageSize + "";
        body.status = status + "";
        body.keyWord = keyWord;
        body.idCardHash = UserSession.getIdCardHash();
        body.tabType = tabType;
        body.orgCode = orgCode;
        body.orgId = orgId;
        // The user's own org id and org code from LorlevexUserHolder are sent alongside the orgId
        // and orgCode filters passed in, so both pairs reach the server. tabType passes through
        // unconverted, while status and paging become text.
        body.userOrgId = LorlevexUserHolder.getOrgId();
        body.userOrgCode = LorlevexUserHolder.getOrgCode();
        return RequestHelper.postJson(HttpUrlLorlevex.Class_Search, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getClassFilter(ZResponse callback) {
        // A null body is handed to postBody, so only the headers travel with this request.
        return RequestHelper.postBody(HttpUrlLorlevex.Class_Filter, buildAuthHeaders(), null, callback);
    }

    public static String getHotClasses(ZResponse callback) {
        return RequestHelper.putEmptyJson(HttpUrlLorlevex.Class_Hot, buildAuthHeaders(), callback);
    }

    public static String getClassInfoList(String tbtpId, int pageno, int pagesize, ZResponse callback) {
        LorlevexCourseApply body = new LorlevexCourseApply();
        body.pagenum = "" + pageno;
        body.pagesize = "" + pagesize;
        body.tbtpId = tbtpId;
        // status is sent as the fixed literal PUBULISHED, and the paging values are sent as
        // strings.
        body.status = "PUBULISHED";
        return RequestHelper.postObjectJsonWithParams(HttpUrlLorlevex.ClassInfo_List, buildAuthHeaders(), body, callback);
    }

    // ===== 课程考试 =====

    public static String getExamQuestions(String examId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexExamApply body = new LorlevexExamApply();
        body.examId = examId;
        body.idCardHash = UserSession.getIdCardHash();
        // Exam questions are requested by examId together with the user hash.
        return RequestHelper.postJson(HttpUrlLorlevex.EXAMINATION_QUERY_QUESTION, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Sends one record per question carrying the user's answer, without any local scoring;
     * examStatus, studyStatus and recordStatus pass through unchanged.
     */
    public static String submitExam(String courseId, String examStatus, int studyStatus, int recordStatus, String examId, LorlevexExamBeanBase.DataBean dataBean, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexExamSubmitSApply body = new LorlevexExamSubmitSApply();
        body.examId = examId;
        body.courseId = courseId;
        body.examStatus = examStatus;
        body.studyStatus = studyStatus;
        body.recordStatus = recordStatus;
        // The id-card hash goes in the hash field here, and the user name, org code, org id and
        // telephone are also read from UserSession.
        body.hash = UserSession.getIdCardHash();
        body.sourceClient = "android";
        body.username = UserSession.getUserName();
        body.orgCode = UserSession.getOrgCode();
        body.orgId = UserSession.getOrgId();
        body.telephone = UserSession.getTelephone();
        List<LorlevexExamSubmitSApply.PeopleRecord> recordList = new ArrayList<>();
        for (LorlevexExamBeanBase.NetsudyExOptionBean testItemLeft : dataBean.dataList) {
            LorlevexExamSubmitSApply.PeopleRecord peopleRecord = new LorlevexExamSubmitSApply.PeopleRecord();
            peopleRecord.examId = examId;
            peopleRecord.questionId = testItemLeft.questionId;
            // A type "4" answer is the first option's comma-separated text. Empty text leaves
            // answer unset, but the record is still added, unlike saveFinalExam, which drops such
            // questions.
            if (testItemLeft.type.equals("4")) {
                if (!TextUtils.isEmpty(testItemLeft.allOptions.get(0).getText())) {
                    peopleRecord.answer = GsonUtil.beanToString(Arrays.asList(testItemLeft.allOptions.get(0).getText().split(",")));
                }
            } else {
                List<String> userAnserlist = new ArrayList<>();
                for (LorlevexExamOptionsBean testItemInnerLeft : testItemLeft.allOptions) {
                    if (testItemInnerLeft.isSelect()) userAnserlist.add(testItemInnerLeft.getOptionName());
                }
                // Other question types send the selected option names in option order, or an empty
                // list when nothing is selected.
                peopleRecord.answer = GsonUtil.beanToString(userAnserlist);
            }
            recordList.add(peopleRecord);
        }
        body.peopleRecordList = recordList;
        // tbtpId and name come from the classid and calssname preference keys, and each is empty
        // when unset.
        body.tbtpId = SPUtil.getString("classid", "");
        body.name = SPUtil.getString("calssname", "");
        return RequestHelper.postJson(HttpUrlLorlevex.EXAMINATION_SUBMIT_QUESTION, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Scores and writes back totals exactly as saveInterestVerifyResult does, but posts to
     * Save_GetExam, so any change to the marking rules must be made in both methods.
     */
    public static String saveExamResult(String EXAMID, LorlevexExamBeanBase.DataBean oldDataBean, long seconds, String start_time, String end_time, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        NetstudymnReplyExamBeanBase dataBean = new NetstudymnReplyExamBeanBase();
        dataBean.idCardHash = UserSession.getIdCardHash();
        dataBean.examId = EXAMID;
        dataBean.sourceClient = "android";
        dataBean.useTime = seconds;
        dataBean.start = start_time;
        dataBean.end = end_time;
        int score = 0;
        int rightCount = 0;
        for (LorlevexExamBeanBase.NetsudyExOptionBean testItemLeft : oldDataBean.dataList) {
            if (testItemLeft.type.equals("4")) {
                if (!TextUtils.isEmpty(testItemLeft.allOptions.get(0).getText())) {
                    List<String> userAnserlist = Arrays.asList(testItemLeft.allOptions.get(0).getText().split(","));
                    if (testItemLeft.answer.equals(GsonUtil.beanToString(userAnserlist))) {
                        score += testItemLeft.score;
                        rightCount++;
                        testItemLeft.isright = true;
                    }
                }
            } else {
                List<String> userAnserlist = new ArrayList<>();
                for (LorlevexExamOptionsBean testItemInnerLeft : testItemLeft.allOptions) {
                    if (testItemInnerLeft.isSelect()) userAnserlist.add(testItemInnerLeft.getOptionName());
                }
                if (testItemLeft.answer.equals(GsonUtil.beanToString(userAnserlist))) {
                    score += testItemLeft.score;
                    rightCount++;
                    testItemLeft.isright = true;
                }
            }
        }
        dataBean.score = score;
        dataBean.name = oldDataBean.name;
        dataBean.tbtpId = SPUtil.getString("classid", "");
        oldDataBean.totalScore = dataBean.score;
        oldDataBean.rightCount = rightCount;
        // Questions skipped for empty type "4" text land in wrongCount, because only exact matches
        // raise rightCount.
        oldDataBean.wrongCount = oldDataBean.dataList.size() - rightCount;
        return RequestHelper.postJson(HttpUrlLorlevex.Save_GetExam, buildAuthHeaders(), gson.toJson(dataBean), callback);
    }

    public static String getBeforeExamInfo(String tbtpId, String examId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCommonApply body = new LorlevexCommonApply();
        body.tbtpId = tbtpId;
        body.examId = examId;
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Before_Exam, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Sends only the id-card hash in an IdhashApply; getFormalExamNumber has the same form and
     * differs only in endpoint.
     */
    public static String getFinalExamNumber(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        IdhashApply body = new IdhashApply();
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Exam_Final_Number, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getFormalExamNumber(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        IdhashApply body = new IdhashApply();
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Formal_GetExamNumber, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getFinalExam(String examId, ZResponse callback) {
        // The examId is joined to the endpoint with a slash and sent as an empty JSON put; the
        // next three exam getters do the same for their own endpoints.
        return RequestHelper.putEmptyJson(HttpUrlLorlevex.Final_GtExam + "/" + examId, buildAuthHeaders(), callback);
    }

    public static String getInterestExam(String examId, ZResponse callback) {
        return RequestHelper.putEmptyJson(HttpUrlLorlevex.Interest_GetExam + "/" + examId, buildAuthHeaders(), callback);
    }

    public static String getSimularExam(String examId, ZResponse callback) {
        return RequestHelper.putEmptyJson(HttpUrlLorlevex.Simular_GetExam + "/" + examId, buildAuthHeaders(), callback);
    }

    public static String getFormalExam(String examId, ZResponse callback) {
        return RequestHelper.putEmptyJson(HttpUrlLorlevex.Formal_GetExam + "/" + examId, buildAuthHeaders(), callback);
    }

    /**
     * Opens a record using only the id-card hash; startFormalRecord does the same against the
     * formal endpoint.
     */
    public static String startRecord(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        IdhashApply body = new IdhashApply();
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.tartRecord, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String startFormalRecord(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        IdhashApply body = new IdhashApply();
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.Formal_StartRecord, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * This method and the two verify calls after it each send only the id-card hash, and they
     * differ only in endpoint.
     */
    public static String getFinalVerify(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        IdhashApply body = new IdhashApply();
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.VerfiyFinal, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getConsolidateVerify(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        IdhashApply body = new IdhashApply();
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.VerfiyConsolidate, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String getInterestVerifyNumber(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        IdhashApply body = new IdhashApply();
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.VerfiyInterest_Number, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String queryStudyZone(int start, int pagesize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexCommonListApply body = new LorlevexCommonListApply();
        // start is sent as pageNum, and both values go into the camel-case pageNum and pageSize
        // fields of the bean that getSpecialList fills through pagenum and pagesize.
        body.pageNum = "" + start;
        body.pageSize = "" + pagesize;
        return RequestHelper.postJson(HttpUrlLorlevex.QueryStudyZone, buildAuthHeaders(), gson.toJson(body), callback);
    }

    public static String queryTop(ZResponse callback) {
        // An empty JSON put with auth headers only.
        return RequestHelper.putEmptyJson(HttpUrlLorlevex.QueryTop, buildAuthHeaders(), callback);
    }

    public static String listExams(ZResponse callback) {
        // A null body is posted, so the exam list depends on the headers alone.
        return RequestHelper.postBody(HttpUrlLorlevex.ListExam, buildAuthHeaders(), null, callback);
    }

    public static String getConsolidateExam(String examId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexExamApply body = new LorlevexExamApply();
        // Fetches the consolidation exam by examId with the user hash.
        body.examId = examId;
        body.idCardHash = UserSession.getIdCardHash();
        return RequestHelper.postJson(HttpUrlLorlevex.GET_JY_EXAM, buildAuthHeaders(), gson.toJson(body), callback);
    }

    /**
     * Builds a fresh DataBean that carries only the user's answer for each question; no score is
     * computed here, and oldDataBean is read but not changed.
     */
    public static String saveFinalExam(String exam_id, LorlevexExamBeanBase.DataBean oldDataBean, long seconds, String start_time, String end_time, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexExamBeanBase.DataBean dataBean = new LorlevexExamBeanBase.DataBean();
        dataBean.outQuestionDTO = new ArrayList<>();
        // Type "4" questions with empty text are left out of outQuestionDTO entirely, so the
        // posted list can be shorter than dataList; every other question is added even when no
        // option is selected.
        for (LorlevexExamBeanBase.NetsudyExOptionBean testItemLeft : oldDataBean.dataList) {
            if (testItemLeft.type.equals("4")) {
                if (!TextUtils.isEmpty(testItemLeft.allOptions.get(0).getText())) {
                    List<String> userAnserlist = Arrays.asList(testItemLeft.allOptions.get(0).getText().split(","));
                    LorlevexExamBeanBase.NetsudyExOptionBean localBean = new LorlevexExamBeanBase.NetsudyExOptionBean();
                    // userAnswer holds GsonUtil's rendering of the user's list, while score, type
                    // and questionId are copied from the loaded question.
                    localBean.userAnswer = GsonUtil.beanToString(userAnserlist);
                    localBean.score = testItemLeft.score;
                    localBean.type = testItemLeft.type;
                    localBean.questionId = testItemLeft.questionId;
                    dataBean.outQuestionDTO.add(localBean);
                }
            } else {
                List<String> userAnserlist = new ArrayList<>();
                for (LorlevexExamOptionsBean testItemInnerLeft : testItemLeft.allOptions) {
                    if (testItemInnerLeft.isSelect()) userAnserlist.add(testItemInnerLeft.getOptionName());
                }
                LorlevexExamBeanBase.NetsudyExOptionBean localBean = new LorlevexExamBeanBase.NetsudyExOptionBean();
                localBean.userAnswer = GsonUtil.beanToString(userAnserlist);
                localBean.score = testItemLeft.score;
                localBean.type = testItemLeft.type;
                localBean.questionId = testItemLeft.questionId;
                dataBean.outQuestionDTO.add(localBean);
            }
        }
        dataBean.sourceClient = "android";
        dataBean.end = end_time;
        // paperId, examType and name are carried over from the loaded exam together with the
        // caller's timing values.
        dataBean.paperId = oldDataBean.paperId;
        dataBean.examType = oldDataBean.examType;
        dataBean.name = oldDataBean.name;
        dataBean.start = start_time;
        dataBean.useTime = seconds;
        dataBean.idCardHash = UserSession.getIdCardHash();
        dataBean.examId = exam_id;
        // tbtpId comes from the classid preference and is empty when unset.
        dataBean.tbtpId = SPUtil.getString("classid", "");
        return RequestHelper.postJson(HttpUrlLorlevex.SaveFinal, buildAuthHeaders(), gson.toJson(dataBean), callback);
    }

    /**
     * Identical to saveFinalExam except that it posts to Formal_SaveExam, so the two methods
     * should be kept in step.
     */
    public static String saveFormalExam(String exam_id, LorlevexExamBeanBase.DataBean oldDataBean, long seconds, String start_time, String end_time, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexExamBeanBase.DataBean dataBean = new LorlevexExamBeanBase.DataBean();
        dataBean.outQuestionDTO = new ArrayList<>();
        for (LorlevexExamBeanBase.NetsudyExOptionBean testItemLeft : oldDataBean.dataList) {
            if (testItemLeft.type.equals("4")) {
                if (!TextUtils.isEmpty(testItemLeft.allOptions.get(0).getText())) {
                    List<String> userAnserlist = Arrays.asList(testItemLeft.allOptions.get(0).getText().split(","));
                    LorlevexExamBeanBase.NetsudyExOptionBean localBean = new LorlevexExamBeanBase.NetsudyExOptionBean();
                    localBean.userAnswer = GsonUtil.beanToString(userAnserlist);
                    localBean.score = testItemLeft.score;
                    localBean.type = testItemLeft.type;
                    localBean.questionId = testItemLeft.questionId;
                    dataBean.outQuestionDTO.add(localBean);
                }
            } else {
                List<String> userAnserlist = new ArrayList<>();
                for (LorlevexExamOptionsBean testItemInnerLeft : testItemLeft.allOptions) {
                    if (testItemInnerLeft.isSelect()) userAnserlist.add(testItemInnerLeft.getOptionName());
                }
                LorlevexExamBeanBase.NetsudyExOptionBean localBean = new LorlevexExamBeanBase.NetsudyExOptionBean();
                localBean.userAnswer = GsonUtil.beanToString(userAnserlist);
                localBean.score = testItemLeft.score;
                localBean.type = testItemLeft.type;
                localBean.questionId = testItemLeft.questionId;
                dataBean.outQuestionDTO.add(localBean);
            }
        }
        dataBean.sourceClient = "android";
        dataBean.end = end_time;
        dataBean.paperId = oldDataBean.paperId;
        dataBean.examType = oldDataBean.examType;
        dataBean.name = oldDataBean.name;
        dataBean.start = start_time;
        dataBean.useTime = seconds;
        dataBean.idCardHash = UserSession.getIdCardHash();
        dataBean.examId = exam_id;
        dataBean.tbtpId = SPUtil.getString("classid", "");
        return RequestHelper.postJson(HttpUrlLorlevex.Formal_SaveExam, buildAuthHeaders(), gson.toJson(dataBean), callback);
    }

    /**
     * Works like saveFinalExam, but builds JyDataBean items and takes tbtpId from the caller
     * instead of from the preferences.
     */
    public static String saveJyExam(String tbtpId, String exam_id, LorlevexExamBeanBase.DataBean oldDataBean, long seconds, String start_time, String end_time, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexExamBeanBase.JyDataBean dataBean = new LorlevexExamBeanBase.JyDataBean();
        dataBean.outQuestionDTO = new ArrayList<>();
        for (LorlevexExamBeanBase.NetsudyExOptionBean testItemLeft : oldDataBean.dataList) {
            if (testItemLeft.type.equals("4")) {
                if (!TextUtils.isEmpty(testItemLeft.allOptions.get(0).getText())) {
                    List<String> userAnserlist = Arrays.asList(testItemLeft.allOptions.get(0).getText().split(","));
                    LorlevexExamBeanBase.NetsudyJyExOptionBean localBean = new LorlevexExamBeanBase.NetsudyJyExOptionBean();
                    // answer and userAnswer both receive the user's serialized answer, so each
                    // item carries the user's choice under both names.
                    localBean.answer = GsonUtil.beanToString(userAnserlist);
                    localBean.userAnswer = GsonUtil.beanToString(userAnserlist);
                    localBean.score = testItemLeft.score;
                    localBean.type = testItemLeft.type;
                    localBean.questionId = testItemLeft.questionId;
                    dataBean.outQuestionDTO.add(localBean);
                }
            } else {
                List<String> userAnserlist = new ArrayList<>();
                for (LorlevexExamOptionsBean testItemInnerLeft : testItemLeft.allOptions) {
                    if (testItemInnerLeft.isSelect()) userAnserlist.add(testItemInnerLeft.getOptionName());
                }
                LorlevexExamBeanBase.NetsudyJyExOptionBean localBean = new LorlevexExamBeanBase.NetsudyJyExOptionBean();
                localBean.answer = GsonUtil.beanToString(userAnserlist);
                localBean.userAnswer = GsonUtil.beanToString(userAnserlist);
                localBean.score = testItemLeft.score;
                localBean.type = testItemLeft.type;
                localBean.questionId = testItemLeft.questionId;
                dataBean.outQuestionDTO.add(localBean);
            }
        }
        dataBean.sourceClient = "android";
        dataBean.end = end_time;
        dataBean.paperId = oldDataBean.paperId;
        dataBean.examType = oldDataBean.examType;
        dataBean.name = oldDataBean.name;
        dataBean.start = start_time;
        dataBean.useTime = seconds;
        dataBean.idCardHash = UserSession.getIdCardHash();
        dataBean.examId = exam_id;
        dataBean.tbtpId = tbtpId;
        // groupId and passScore are also copied from the loaded exam; the other save methods do
        // not send these fields.
        dataBean.groupId = oldDataBean.groupId;
        dataBean.passScore = oldDataBean.passScore;
        return RequestHelper.postJson(HttpUrlLorlevex.Save_JY, buildAuthHeaders(), gson.toJson(dataBean), callback);
    }

    // ===== 中网登录 =====

    public static String loginCela(String userName, String userId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        zhongwangloginApply body = new zhongwangloginApply();
        body.userName = userName;
        // userName and userId pass straight through, and no session value is added to this body.
        body.userId = userId;
        gson.toJson(body);
        return RequestHelper.postJson(HttpUrlLorlevex.Celalogin, buildAuthHeaders(), gson.toJson(body), callback);
    }

    // ===== 分类 / 统计 =====

    public static String getCategories(ZResponse callback) {
        // An empty JSON put with auth headers only; getStatistics below has the same form.
        return RequestHelper.putEmptyJson(HttpUrlLorlevex.GetCategory, buildAuthHeaders(), callback);
    }

    public static String getStatistics(ZResponse callback) {
        return RequestHelper.putEmptyJson(HttpUrlLorlevex.Statistics, buildAuthHeaders(), callback);
    }

    public static String appendTerminalParam(String url, ZResponse callback) {
        // The terminal flag is appended with &, so url must already contain a query string; a url
        // without ? would get the flag attached directly to its path.
        return RequestHelper.putEmptyJson(url + "&dtdjTerminal=terminal-app", buildAuthHeaders(), callback);
    }

    /**
     * Targets a fixed absolute address rather than an HttpUrlLorlevex constant, and takes its
     * headers from UserParams.tokenParams, so FS-CK from buildAuthHeaders is not added.
     */
    public static String getAiHxCourseList(int page, int pageSize, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        LorlevexSubAihxListApply body = new LorlevexSubAihxListApply();
        // The page size goes in num and the page number in page, while uuid carries the id-card
        // hash.
        body.num = pageSize;
        body.page = page;
        body.uuid = UserSession.getIdCardHash();
        return RequestHelper.postJson("https://portal.example/__api/api/portal/course/getAiHx", UserParams.tokenParams(), gson.toJson(body), callback);
    }

    // ===== 课程点赞 =====

    public static String likeCourse(String userId, String courseId, String like, ZResponse callback) {
        LorlevexDoAndDontLikeApply body = new LorlevexDoAndDontLikeApply();
        // userId comes from the caller, not from the session, and no user hash is set on this
        // body.
        body.userId = userId;
        body.courseId = courseId;
        // like is appended unencoded as the isLike query parameter after a ?, so the endpoint
        // constant must not already contain a query string; for example, like "true" ends the URL
        // with ?isLike=true.
        return RequestHelper.postObjectJsonWithParams(HttpUrlLorlevex.DO_AND_DONT_LIKE + "?isLike=" + like, buildAuthHeaders(), body, callback);
    }

    // ===== 辅助 =====

    private static LinkedHashMap<String, String> buildAuthHeaders() {
        // Each call returns a new map, so callers can add headers such as User-ID without
        // affecting other requests; LinkedHashMap keeps the insertion order.
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        // The token is read from the default SPUtils store under the key token on every call, so a
        // newly saved token applies to the very next request.
        String token = SPUtils.getInstance().getString("token");
        // FS-CK is added only when the lookup returns non-null; otherwise the map stays empty and
        // the request goes out without it.
        if (token != null) headers.put("FS-CK", token);
        return headers;
    }
}
