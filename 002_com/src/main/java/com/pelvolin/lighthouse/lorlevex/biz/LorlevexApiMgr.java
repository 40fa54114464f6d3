/*
 * Static request builders for the learning, class, exam and certificate backend. Most methods fill
 * one request bean or map, often adding the signed-in user's id-card hash from UserMgr. They
 * serialize it with an HTML-escaping-free Gson, send it through ZHttp to a URL constant from
 * HttpUrlLorlevex with the token header from getFSCKHeader, and return whatever ZHttp returns. The
 * exam submitters turn each question's chosen options into serialized answer lists, and two of
 * them also score the answers locally and write the totals back onto the caller's DataBean.
 * Several values come from shared state read at call time rather than from parameters: the
 * "token", "classid" and "calssname" preferences and LorlevexConst.tbtpId. One progress call
 * builds its own signed headers, and sign, decodeUnicode and arrayToStrWithComma produce a
 * separate MD5-based signature.
 */
package com.pelvolin.lighthouse.lorlevex.biz;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.MD5Util;
import com.pelvolin.frame.util.SPUtil;
import com.blankj.utilcode.util.EncryptUtils;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.lorlevex.consts.LorlevexConst;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.IdhashApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetEvaluationBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexAddTimeCountApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCheckEnrolmentApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassNoticeApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassSiginApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCommonApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCommonListApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseDetialApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseListHaveLearnedStatusApply;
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
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseByIdApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexVideoUpdateTimeReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetstudygenerateApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.NetstudymnReplyExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.ToggleBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.VendorIdApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.hashApply;
import com.pelvolin.lighthouse.lorlevex.http.entity.zhongwangloginApply;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Has no fields and no instance state. Every method is static, so nothing is cached between calls.
 * The header map and each Gson instance are rebuilt on every request.
 */
public class LorlevexApiMgr {

  /**
   * 网络学习首页主推课程列表
   * @param publishMonth  月份
   */
  public static String getMainCourseList(String publishMonth, ZResponse response) {
    // The bean object itself goes to postWithHeader, not a pre-built JSON string. How it is
    // encoded is left to ZHttp, unlike the methods below that call gson.toJson first.
    LorlevexMainCourseListApply apply = new LorlevexMainCourseListApply();
    apply.publishMonth = publishMonth;
    return ZHttp.postWithHeader(HttpUrlLorlevex.MAIN_COURSE_LIST, getFSCKHeader(),  apply, response);
  }

  /**
   * 验证是否可以关联课程
   */
  public static String checkEnrolment(String id, ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexCheckEnrolmentApply apply = new LorlevexCheckEnrolmentApply();
    apply.tbtpId = id;
    // The hash is read from UserMgr when the request is built, so whichever user is signed in at
    // that moment is the one checked against the class id.
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postWithHeader(HttpUrlLorlevex.CHECK_ENROLLMENT, getFSCKHeader(),  gson.toJson(apply), response);
  }

  /**
   * 批量检测课程是否已学习
   * @param userId 用户ID
   * @param publishMonth 学习月份
   * @param courseIds 批量课程IDs
   */
  public static String getCourseListHaveLearnedStatus(String userId, String publishMonth, String[] courseIds, ZResponse response) {
    LorlevexCourseListHaveLearnedStatusApply apply = new LorlevexCourseListHaveLearnedStatusApply();
    apply.userId = userId;
    apply.publishMonth = publishMonth;
    // The array is attached as is. The server receives every id in one request rather than one
    // request per course.
    apply.courseIds = courseIds;
    return ZHttp.postWithHeader(HttpUrlLorlevex.COURSE_LIST_HAVE_LEARN_STATUS, getFSCKHeader(),  apply, response);
  }

  /**
   * 课程类别列表
   * @param parentId 父类别编码
   */
  public static String getCourseTypes(String parentId, ZResponse response) {
    // A plain map stands in for a request bean here. The dictCode key is fixed and only parentId
    // varies, and both entries go to getWithHeader along with the GET.
    HashMap<String, String> apply = new HashMap<>();
    apply.put("dictCode", "COURSE_TYPE_CHILD");
    apply.put("parentId", parentId);
    return ZHttp.getWithHeader(HttpUrlLorlevex.Course_Types, getFSCKHeader(), apply, response);
  }

  /**
   * 不包含章节的课程列表
   * @param pagenum
   * @param pagesize
   * @param  courseType 课程类型
   */
  public static String getSubCourseList(int pagenum, int pagesize, String tbtpId, String resourceType, String courseType, ZResponse response) {
    // Sent with postJsonWithHeader as a JSON string, while getMainCourseList uses postWithHeader
    // with a bean. The body carries the paging ints unchanged along with the class id, user hash
    // and both type filters.
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexSubCourseListApply apply = new LorlevexSubCourseListApply();
    apply.pagenum = pagenum;
    apply.pagesize = pagesize;
    apply.tbtpId = tbtpId;
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.resourceType = resourceType;
    apply.courseType = courseType;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.SUB_COURSE_LIST, getFSCKHeader(), gson.toJson(apply), response);
  }

  /**
   * 首页banner
   */
  public static String getBanner(ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Only the user hash is set. Every other field of LorlevexCommonApply keeps its default and is
    // serialized as whatever Gson does with that default.
    LorlevexCommonApply apply = new LorlevexCommonApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Banner, getFSCKHeader(), gson.toJson(apply), response);
  }

  /**
   * 首页头条
   */
  public static String getQueryTop(ZResponse response) {
    // No body and no parameters. The only per-user input is the token header.
    return ZHttp.getWithHeader(HttpUrlLorlevex.QueryTop, getFSCKHeader(), response);
  }

  /**
   * 查询子课程信息
   * @param id 课程Id
   */
  public static String getCourseInfo(String id, ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexCourseDetialApply apply = new LorlevexCourseDetialApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.courseId = id;
    // The class id comes from the static LorlevexConst.tbtpId. When it is null the field is left
    // out, and whatever value is current when this runs is what gets sent.
    if (LorlevexConst.tbtpId != null){
      apply.tbtpId = LorlevexConst.tbtpId;
    }
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.COURSE_INFO, getFSCKHeader(), gson.toJson(apply), response);
  }

  /**
   * 课程评价
   */
  public static String getCourseEvaluation(NetEvaluationBean apply, ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    gson.toJson(apply);
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Class_save, getFSCKHeader(), gson.toJson(apply), response);
  }
  /**
   * 课程评价的查询
   */
  public static String getCourseClass_get(String courseId, ZResponse response) {
    // The same bean type as doAndDontLike, but here it carries the id-card hash instead of a
    // caller-supplied userId.
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexDoAndDontLikeApply apply = new LorlevexDoAndDontLikeApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.courseId=courseId;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Class_get, getFSCKHeader(), gson.toJson(apply), response);
  }
  /**
   * 课程评价统计
   */
  public static String getCourseTotal_get(String courseId, ZResponse response) {
    // courseId is concatenated straight onto the constant. No separator and no URL encoding are
    // added here, so the constant has to end exactly where the id starts.
    return ZHttp.getWithHeader(HttpUrlLorlevex.Class_Total_get+courseId, getFSCKHeader(), response);
  }
  /**
   * 判断是否收藏
   */
  public static String gettoggleCollect(String id,String type, ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // ToggleBean names the field userHash, but it carries the same id-card hash that other
    // requests send as idCardHash.
    ToggleBean apply = new ToggleBean();
    apply.userHash = UserMgr.getIdCardHash();
    apply.courseId = id;
    apply.type=type;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.ToggleCollect, getFSCKHeader(), gson.toJson(apply), response);
  }

  /**
   * 班级签到
   * @param tbtpId 班级id
   * @param code 签到码
   */
  public static String classSigin(String tbtpId, String code, ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Same three fields as classVerifyCode below. The two differ only in the endpoint they post
    // to.
    LorlevexClassSiginApply bean = new LorlevexClassSiginApply();
    bean.idCardHash = UserMgr.getIdCardHash();
    bean.tbtpId = tbtpId;
    bean.code = code;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.CLASS_SIGIN, getFSCKHeader(), gson.toJson(bean), response);
  }

  /**
   * 课程签到
   * @param tbtpId 班级id
   * @param code 签到码
   */
  public static String classVerifyCode(String tbtpId, String code, ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexClassSiginApply bean = new LorlevexClassSiginApply();
    bean.idCardHash = UserMgr.getIdCardHash();
    bean.tbtpId = tbtpId;
    bean.code = code;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.CLASS_VerifyCode, getFSCKHeader(), gson.toJson(bean), response);
  }
  /**
   *证书信息接口
   */
  public static String zhengshuxinxi(String url, ZResponse response) {
    // Appends a terminal parameter with '&', so the url passed in must already contain a query
    // string. A url with no '?' would send the parameter as part of the path.
    return ZHttp.getWithHeader(url + "&dtdjTerminal=dt-pelvolin", getFSCKHeader(), response);
  }

  /**
   * 获取二维码信息
   */
  public static String getQRCode(String tbtpId, ZResponse response) {
    // The class id is appended to the path as is, with no encoding.
    return ZHttp.getWithHeader(HttpUrlLorlevex.CLASS_QRCode + tbtpId, getFSCKHeader(), response);
  }


  /**
   * 获取组织的collinfoid
   */
  public static String getClassId(ZResponse zResponse) {
    // Paging values are strings here, "0" and "10". Only the first page of ten is ever requested
    // by this method.
    LorlevexClassApply apply = new LorlevexClassApply();
    apply.pagenum="0";
    apply.pagesize="10";
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.GET_CLASS, getFSCKHeader(), apply, zResponse);
  }
  /**
   * 判断xiansuo
   */
  public static String getiscale(ZResponse zResponse) {
    hashApply apply = new hashApply();
    // This request fills the field named hash from UserMgr.getHash. getIsCheckUser and login fill
    // idCardHash instead, and also pass a pre-serialized JSON string rather than the bean.
    apply.hash= UserMgr.getHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.CheckUser, getFSCKHeader(), apply, zResponse);
  }
  public static  String  getIsCheckUser(ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    hashApply apply = new hashApply();
    apply.idCardHash= UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.IsCheckUser, getFSCKHeader(), gson.toJson(apply), zResponse);
  }
  /**
   * 获取登录数据
   */
  public static  String  login(ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Body is only the id-card hash. The server identifies the trainee from that hash plus the
    // token header.
    hashApply apply = new hashApply();
    apply.idCardHash= UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Login_GetTrainee, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  /**
   * 获取登录数据
   */
  public static  String  getcelalogin(String  userName,String userId,ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Unlike most methods, the user name and id come from the caller rather than UserMgr.
    zhongwangloginApply apply = new zhongwangloginApply();
    apply.userName=userName;
    apply.userId=userId;
    gson.toJson(apply);
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Celalogin, getFSCKHeader(), gson.toJson(apply),zResponse);
  }

  /**
   * 获取班级数据过滤
   */
  public static String classFilter(ZResponse zResponse) {
    // A null body is passed deliberately. The request carries only the token header.
    return ZHttp.postWithHeader(HttpUrlLorlevex.Class_Filter, getFSCKHeader(), null, zResponse);
  }

  /**
   * 获取学时数
   */
  public static String getTotalHours(ZResponse zResponse) {
    // vendorId receives UserMgr.getHash, not the id-card hash used almost everywhere else.
    VendorIdApply apply = new VendorIdApply();
    apply.vendorId=UserMgr.getHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.QueryTotalHours, getFSCKHeader(),apply, zResponse);
  }

  /**
   * 组织开放时间
   * @param id 班级Id
   */
  public static String studyTimes(String id, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Sends the id as classId. lorlevexTimes below builds the same bean type but sends it as
    // tbtpId to a different URL.
    LorlevexStudyTimesApply apply = new LorlevexStudyTimesApply();
    apply.classId = id;
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.STUDY_TIMES, getFSCKHeader(),gson.toJson(apply), zResponse);
  }
  public static String lorlevexTimes(String id, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexStudyTimesApply apply = new LorlevexStudyTimesApply();
    apply.tbtpId = id;
    apply.idCardHash = UserMgr.getIdCardHash();
    gson.toJson(apply);
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.STUDY_tbtp, getFSCKHeader(),gson.toJson(apply), zResponse);
  }
  /**
   * 课程学习进度
   * @param studyStatus 学习状态标识
   * @param pageNum 当前页码
   * @param pageSize 每页条数
   */
  public static String studyCourseProgress(String studyStatus, int pageNum, int pageSize, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Overloaded by parameter count. This 4-argument form sends no class id, while the 5-argument
    // form further down always sends one.
    LorlevexCourseProgressApply apply = new LorlevexCourseProgressApply();
    apply.studyStatus = studyStatus;
    apply.studyStatus = studyStatus;
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.pagenum = pageNum;
    apply.pagesize = pageSize;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.STUDY_COURSE_PROGRESS, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  public static String studyCourse(String classId, String studyStatus, int pageNum, int pageSize, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexCourseProgressApply apply = new LorlevexCourseProgressApply();
    apply.studyStatus = studyStatus;
    apply.studyStatus = studyStatus;
    // A null classId leaves tbtpId at the bean's default, so the request becomes user-wide. The
    // 5-argument studyCourseProgress assigns it even when null.
    if (classId!=null){
      apply.tbtpId =classId;
    }
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.pagenum = pageNum;
    apply.pagesize = pageSize;
    gson.toJson(apply);
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.STUDY_COURSE_PROGRESS, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  public static String myCourse(int year,String studyStatus,String studyType, int pageNum, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Year is sent as a string: 2023 becomes "2023". Page size is fixed at 20, so only the page
    // number comes from the caller.
    LorlevexCourseProgressApply apply = new LorlevexCourseProgressApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.year=year+"";
    apply.studyStatus = studyStatus;
    apply.studyType=studyType;
    apply.pagenum = pageNum;
    apply.pagesize = 20;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.STUDY_COURSE_My, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  public static String studyCourseProgress(String classId, String studyStatus, int pageNum, int pageSize, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexCourseProgressApply apply = new LorlevexCourseProgressApply();
    apply.studyStatus = studyStatus;
    apply.studyStatus = studyStatus;
    apply.tbtpId =classId;
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.pagenum = pageNum;
    apply.pagesize = pageSize;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.STUDY_COURSE_PROGRESS, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  /**
   * 获取我收藏的课程
   * @param pageNum  当前页
   * @param pageSize  每页条数
   */
  public static String getMyCollect(int pageNum, int pageSize, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // This bean uses userHash and a field spelled pageSize, while the progress beans use
    // idCardHash and pagesize. Each bean's own field names decide the JSON keys.
    LorlevexMyCollectCourseApply apply = new LorlevexMyCollectCourseApply();
    apply.userHash = UserMgr.getIdCardHash();
    apply.pagenum = pageNum;
    apply.pageSize = pageSize;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.MYCOLLECTCOURSE, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  /**
   * 删除我收藏的课程
   * @param courseId  课程id
   */
  public static String deleteMyCollect(String courseId, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexDeleteMyCollectCourseApply apply = new LorlevexDeleteMyCollectCourseApply();
    apply.userHash = UserMgr.getIdCardHash();
    apply.courseId =courseId;
    // The type is fixed to "collect", so this call only ever targets the collect relation for the
    // course.
    apply.type="collect";
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.DELETEMYCOLLECTCOURSE, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  /**
   * 删除我学习的课程
   * @param courseId  课程id
   */
  public static String deleteMyCourse(String courseId, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexDeleteMyCourseCourseApply apply = new LorlevexDeleteMyCourseCourseApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.courseId =courseId;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.DELETEMYCOURSE, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  ///获取我的学时数
  public static String getMyTotalHours(int year, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexMyTotalHoursApply apply = new LorlevexMyTotalHoursApply();
    // The int year is turned into a string by concatenation before it is sent.
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.year=year+"";

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.MYTOTALHOUR, getFSCKHeader(), gson.toJson(apply), zResponse);
  }
  ///学时说明
  public static String hourExplain(ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexMyTotalHoursApply apply = new LorlevexMyTotalHoursApply();
    // Sends only the fixed dictionary code and no user hash. The result does not depend on who is
    // signed in.
    apply.code="HOUR_DESCRIPTION";
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Hour_Explain, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  /**
   * 获取我的培训班 列表
   * @param  year 年
   * @param  page 当前页数
   */
  public static String getMyClassList(int year, int page, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexMyClassApply apply = new LorlevexMyClassApply();
    // Every paging value is a string in this bean: page 3 is sent as "3", and the size is always
    // "20".
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.year=year+"";
    apply.pagenum=page+"";
    apply.pageSize="20";

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.MY_CLASS_LIST, getFSCKHeader(), gson.toJson(apply), zResponse);
  }
  public static String getMyClassStatistics(String  year,ZResponse zResponse) {
    // This method and the four that follow post an identical body, the user hash plus a year
    // already given as a string. Only the URL differs, and the year is passed through without any
    // conversion.
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexMyTotalHoursApply apply = new LorlevexMyTotalHoursApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.year=year;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.MyClassStatistics, getFSCKHeader(), gson.toJson(apply), zResponse);
  }
  public static String getYearTotalStatistics(String  year,ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexMyTotalHoursApply apply = new LorlevexMyTotalHoursApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.year=year;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.YearTotalStatistics, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  public static String getYearHourTotalStatistics(String  year,ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexMyTotalHoursApply apply = new LorlevexMyTotalHoursApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.year=year;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.YearHourTotalStatistics, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  public static String getYearCourseTotalStatistics(String  year,ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexMyTotalHoursApply apply = new LorlevexMyTotalHoursApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.year=year;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.YearCourseTotalStatistics, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  public static String getMyCertificateStatistics(String  year,ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexMyTotalHoursApply apply = new LorlevexMyTotalHoursApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.year=year;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.MyCertificateStatistics, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  //模拟考试列表
  public static String getMyTestByHash(int pageNum, int pageSize, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // getMyNetClassList below posts an identical body to the same MYTEST_BYHASH URL, so the two
    // calls are interchangeable.
    LorlevexCourseProgressApply apply = new LorlevexCourseProgressApply();
    apply.idCardHash= UserMgr.getIdCardHash();
    apply.pagenum = pageNum;
    apply.pagesize = pageSize;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.MYTEST_BYHASH, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  /**
   * 检测生成条件
   * @param tbtpId
   * @param comHours
   * @param eleHours
   * @param certificateType
   * @return
   */
  public static String getCertificateId(String tbtpId, String comHours, String eleHours, String certificateType, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // The hour totals and certificate type are forwarded as the caller's strings. No numeric
    // parsing or checking happens here.
    LorlevexCommonApply apply = new LorlevexCommonApply();
    apply.tbtpId= tbtpId;
    apply.idCardHash= UserMgr.getIdCardHash();
    apply.comHours=comHours;
    apply.eleHours=eleHours;
    apply.certificateType=certificateType;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Certificate_Id, getFSCKHeader(), gson.toJson(apply), zResponse);
  }


  //证书列表
  public static String queryByUser(int pageNum, int pageSize, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // queryByUser, ClassqueryByUser and Honor all post to QueryByUser. They differ only in which
    // fields are filled: paging, completionId, or the hash alone.
    LorlevexIdhashListApply apply = new LorlevexIdhashListApply();
    apply.idCardHash= UserMgr.getIdCardHash();
    apply.pagenum = pageNum;
    apply.pagesize = pageSize;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.QueryByUser, getFSCKHeader(), gson.toJson(apply), zResponse);
  }
  // 查询所有证书列表
  public static String queryMyCertificateList(int year , int pageNum, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexIdhashListApply apply = new LorlevexIdhashListApply();
    apply.idCardHash= UserMgr.getIdCardHash();
    apply.year=year+"";
    apply.pagenum = pageNum;
    // Page size is fixed at 20, and the year goes out as a string.
    apply.pagesize = 20;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.QueryMyCertificateList, getFSCKHeader(), gson.toJson(apply), zResponse);
  }


  //生成证书
  public static String ClassqueryByUser(String id,int pageNum, int pageSize, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexIdhashListApply apply = new LorlevexIdhashListApply();
    apply.idCardHash= UserMgr.getIdCardHash();
    // completionId carries the caller's id. Together with paging, it narrows the QueryByUser
    // result to one completion record.
    apply.completionId=id;
    apply.pagenum = pageNum;
    apply.pagesize = pageSize;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.QueryByUser, getFSCKHeader(), gson.toJson(apply), zResponse);
  }
  public static String Generate(String realName,String idCard,String tbtpId,String id,ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Sends the caller's real name and raw id card together with the stored hash and UserMgr's
    // name. All four go out in one JSON body.
    NetstudygenerateApply apply = new NetstudygenerateApply();
    apply.tbtpId= tbtpId;
    apply.realName=realName;
    apply.idCard=idCard;
    apply.id=id;
    apply.idCardHash=UserMgr.getIdCardHash();
    apply.name= UserMgr.getName();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.createCollegeCertificate, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  public static String getMyNetClassList( int pageNum, int pageSize, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexCourseProgressApply apply = new LorlevexCourseProgressApply();
    apply.idCardHash= UserMgr.getIdCardHash();
    apply.pagenum = pageNum;
    apply.pagesize = pageSize;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.MYTEST_BYHASH, getFSCKHeader(), gson.toJson(apply), zResponse);
  }




  /**
   * 点赞课程
   * @param userId 用户ID
   * @param courseId 课程ID
   */
  public static String doAndDontLike(String userId, String courseId, String isLike, ZResponse response) {
    LorlevexDoAndDontLikeApply apply = new LorlevexDoAndDontLikeApply();
    // userId comes from the caller. isLike is not in the body but appended to the URL as a query
    // parameter, so its text must already be URL-safe.
    apply.userId = userId;
    apply.courseId = courseId;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.DO_AND_DONT_LIKE + "?isLike=" + isLike, getFSCKHeader(), apply, response);
  }

  /**
   * 根据章节id查询章节信息
   * @param id   章节Id
   */
  public static String getSubCourseById(String id, ZResponse response) {
    // Sent with postWithHeader, so the bean is handed to ZHttp unserialized.
    LorlevexSubCourseByIdApply apply = new LorlevexSubCourseByIdApply();
    apply.id = id;
    return ZHttp.postWithHeader(HttpUrlLorlevex.FIND_SUB_COURSE_BY_ID, getFSCKHeader(), apply, response);
  }

  /**
   * 培训授课
   * @param id   班级id
   */
  public static String getCourseList(String id,int page, ZResponse response) {
    // The given id goes into the courseId field. The page size is fixed at "4", and both paging
    // values are strings.
    LorlevexCommonApply apply = new LorlevexCommonApply();
    apply.courseId = id;
    apply.pagenum = page+"";
    apply.pagesize = 4+"";
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.GET_COURSE_LIST , getFSCKHeader(), apply, response);
  }

  /**
   * 创建课程播放记录
   *
   * @param courseId 课程id
   */
  public static String startPlayRecord(String courseId, String StudyType, ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // startImageTextRecord builds the same body for image-text courses and differs only in the
    // URL.
    LorlevexStartPlayRecordApply apply = new LorlevexStartPlayRecordApply();
    apply.courseId = courseId;
    apply.studyType = StudyType;
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.START_PLAY_RECORD, getFSCKHeader(), gson.toJson(apply), response);
  }
  /**
   *  图文记录课程
   *
   * @param courseId 课程id
   */
  public static String startImageTextRecord(String courseId, String StudyType, ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexStartPlayRecordApply apply = new LorlevexStartPlayRecordApply();
    apply.courseId = courseId;
    apply.studyType = StudyType;
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.COURSE_IMAGETEXT_RECORD, getFSCKHeader(), gson.toJson(apply), response);
  }
  /**
   * 答题处理接口
   *
   * @param examId 考试id
   */
  public static String getExam(String examId, ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // getJyExam builds this same body but sends it to the graduation-exam URL.
    LorlevexExamApply apply = new LorlevexExamApply();
    apply.examId = examId;
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.EXAMINATION_QUERY_QUESTION, getFSCKHeader(), gson.toJson(apply), response);
  }

  /**
   * 提交考试接口
   *
   * @param examId 考试id
   */
  public static String sumbitExam(String courseId, String examStatus, int studyStatus, int recordStatus, String examId, LorlevexExamBeanBase.DataBean datas,ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Builds one PeopleRecord per question in datas.dataList, in list order, and attaches them all
    // to a single request. The user's name, org and phone are copied from UserMgr into the body,
    // and the id-card hash travels in the field named hash.
    LorlevexExamSubmitSApply apply = new LorlevexExamSubmitSApply();
    apply.examId = examId;
    apply.courseId = courseId;
    apply.examStatus = examStatus;
    apply.studyStatus = studyStatus;
    apply.recordStatus = recordStatus;
    apply.hash= UserMgr.getIdCardHash();
    apply.sourceClient="android";
    apply.username = UserMgr.getName();
    apply.orgCode = UserMgr.getOrgCode();
    apply.orgId = UserMgr.getOrgId();
    apply.telephone = UserMgr.getPhone();
    List<LorlevexExamSubmitSApply.PeopleRecord> records = new ArrayList<>();
    for (LorlevexExamBeanBase.NetsudyExOptionBean question : datas.dataList) {
      LorlevexExamSubmitSApply.PeopleRecord record = new LorlevexExamSubmitSApply.PeopleRecord();
      record.examId = examId;
      record.questionId = question.questionId;
      // The type must be non-null because equals is called on it. Type "4" takes its answer from
      // the first option's text, so allOptions needs at least one entry for that type.
      if(question.type.equals("4")){
        if (!TextUtils.isEmpty(question.allOptions.get(0).getText())){
          // The text is split on commas. "A,B" gives the list ["A","B"], which is then serialized
          // by GsonUtil.beanToString.
          String[]text=question.allOptions.get(0).getText().split(",");
          // When the text is empty the record is still added, but its answer is never set.
          List<String>  ans= Arrays.asList(text);
          record.answer = GsonUtil.beanToString(ans);
        }
      }else {
        // Other types collect the option names of selected options in option order. No selection
        // gives an empty list, which is still serialized and sent.
        ArrayList<String> ans = new ArrayList<>();
        for (LorlevexExamOptionsBean optionBean : question.allOptions) {
          if (optionBean.isSelect()) {
            ans.add(optionBean.getOptionName());
          }
        }
        record.answer = GsonUtil.beanToString(ans);
      }
      records.add(record);
    }
    apply.peopleRecordList = records;
    // Class id and name come from the "classid" and "calssname" preferences and fall back to "".
    // They have to be saved before this runs for the submission to carry them.
    apply.tbtpId= SPUtil.getString("classid","");
    apply.name= SPUtil.getString("calssname","");
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.EXAMINATION_SUBMIT_QUESTION, getFSCKHeader(), gson.toJson(apply), response);
  }

  /**
   * 新接口结业考试
   *
   * @param mExamId 考试id
   */
  public static String sumjieyeExam( String classId,String mExamId, LorlevexExamBeanBase.DataBean datas,long useTime,String start,String end,ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Builds a JyDataBean with one entry per answered question. Answer and userAnswer both receive
    // the same serialized selection.
    LorlevexExamBeanBase.JyDataBean  bean=new LorlevexExamBeanBase.JyDataBean();
    bean.outQuestionDTO=new ArrayList<>();
    for (LorlevexExamBeanBase.NetsudyExOptionBean question : datas.dataList) {
      if(question.type.equals("4")){
        // An empty text answer for type "4" adds no entry at all, unlike sumbitExam, which still
        // adds a record for it. The list can therefore be shorter than dataList.
        if (!TextUtils.isEmpty(question.allOptions.get(0).getText())){
          String[]text=question.allOptions.get(0).getText().split(",");
          List<String>  ans= Arrays.asList(text);
          LorlevexExamBeanBase.NetsudyJyExOptionBean bean2=new LorlevexExamBeanBase.NetsudyJyExOptionBean();
          bean2.answer=GsonUtil.beanToString(ans);
          bean2.userAnswer=GsonUtil.beanToString(ans);
          bean2.score=question.score;
          bean2.type=question.type;
          bean2.questionId=question.questionId;
          bean.outQuestionDTO.add(bean2);
        }
      }else {
        ArrayList<String> ans = new ArrayList<>();
        for (LorlevexExamOptionsBean optionBean : question.allOptions) {
          if (optionBean.isSelect()) {
            ans.add(optionBean.getOptionName());
          }
        }
        LorlevexExamBeanBase.NetsudyJyExOptionBean bean2=new LorlevexExamBeanBase.NetsudyJyExOptionBean();
        bean2.answer=GsonUtil.beanToString(ans);
        bean2.userAnswer=GsonUtil.beanToString(ans);
        bean2.score=question.score;
        bean2.type=question.type;
        bean2.questionId=question.questionId;
        bean.outQuestionDTO.add(bean2);
      }
    }
    bean.sourceClient="android";
    bean.end=end;
    bean.paperId=datas.paperId;
    bean.examType=datas.examType;
    bean.name=datas.name;
    bean.start=start;
    bean.useTime= useTime;
    bean.idCardHash=UserMgr.getIdCardHash();
    bean.examId=mExamId;
    // The class id comes from the classId parameter. The two submitters below read it from the
    // "classid" preference instead.
    bean.tbtpId=classId;
    bean.groupId=datas.groupId;
    // groupId and passScore are copied from the loaded paper. This is the only submitter here that
    // sends them.
    bean.passScore=datas.passScore;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Save_JY, getFSCKHeader(), gson.toJson(bean), response);
  }

  /**
   * 新接口培训完成
   *
   * @param mExamId 考试id
   */
  public static String sumbitpeixunExam( String mExamId, LorlevexExamBeanBase.DataBean datas,long useTime,String start,String end,ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // A new DataBean is used as the outgoing body, so datas itself is not modified. Only
    // userAnswer, score, type and questionId are copied into each entry.
    LorlevexExamBeanBase.DataBean  bean=new LorlevexExamBeanBase.DataBean();
    bean.outQuestionDTO=new ArrayList<>();
    for (LorlevexExamBeanBase.NetsudyExOptionBean question : datas.dataList) {
      if(question.type.equals("4")){
        // As in sumjieyeExam, a type "4" question with empty text is left out of outQuestionDTO
        // entirely.
        if (!TextUtils.isEmpty(question.allOptions.get(0).getText())){
          String[]text=question.allOptions.get(0).getText().split(",");
          List<String>  ans= Arrays.asList(text);
          LorlevexExamBeanBase.NetsudyExOptionBean bean2=new LorlevexExamBeanBase.NetsudyExOptionBean();
          bean2.userAnswer=GsonUtil.beanToString(ans);
          bean2.score=question.score;
          bean2.type=question.type;
          bean2.questionId=question.questionId;
          bean.outQuestionDTO.add(bean2);
        }
      }else {
        ArrayList<String> ans = new ArrayList<>();
        for (LorlevexExamOptionsBean optionBean : question.allOptions) {
          if (optionBean.isSelect()) {
            ans.add(optionBean.getOptionName());
          }
        }
        LorlevexExamBeanBase.NetsudyExOptionBean bean2=new LorlevexExamBeanBase.NetsudyExOptionBean();
        bean2.userAnswer=GsonUtil.beanToString(ans);
        bean2.score=question.score;
        bean2.type=question.type;
        bean2.questionId=question.questionId;
        bean.outQuestionDTO.add(bean2);
      }
    }
    bean.sourceClient="android";
    bean.end=end;
    bean.paperId=datas.paperId;
    bean.examType=datas.examType;
    bean.name=datas.name;
    bean.start=start;
    bean.useTime= useTime;
    bean.idCardHash=UserMgr.getIdCardHash();
    bean.examId=mExamId;
    // tbtpId falls back to "" when no "classid" preference has been saved.
    bean.tbtpId=SPUtil.getString("classid","");
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.SaveFinal, getFSCKHeader(), gson.toJson(bean), response);
  }

  /**
   * 新接口正式考试
   * @param mExamId 考试id
   */
  public static String sumbitzhengshiExam( String mExamId, LorlevexExamBeanBase.DataBean datas,long useTime,String start,String end,ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Builds exactly the same body as sumbitpeixunExam, including the skip rule for empty text
    // answers. The only difference is the Formal_SaveExam URL.
    LorlevexExamBeanBase.DataBean  bean=new LorlevexExamBeanBase.DataBean();
    bean.outQuestionDTO=new ArrayList<>();
    for (LorlevexExamBeanBase.NetsudyExOptionBean question : datas.dataList) {
      if(question.type.equals("4")){
        if (!TextUtils.isEmpty(question.allOptions.get(0).getText())){
          String[]text=question.allOptions.get(0).getText().split(",");
          List<String>  ans= Arrays.asList(text);
          LorlevexExamBeanBase.NetsudyExOptionBean bean2=new LorlevexExamBeanBase.NetsudyExOptionBean();
          bean2.userAnswer=GsonUtil.beanToString(ans);
          bean2.score=question.score;
          bean2.type=question.type;
          bean2.questionId=question.questionId;
          bean.outQuestionDTO.add(bean2);
        }
      }else {
        ArrayList<String> ans = new ArrayList<>();
        for (LorlevexExamOptionsBean optionBean : question.allOptions) {
          if (optionBean.isSelect()) {
            ans.add(optionBean.getOptionName());
          }
        }
        LorlevexExamBeanBase.NetsudyExOptionBean bean2=new LorlevexExamBeanBase.NetsudyExOptionBean();
        bean2.userAnswer=GsonUtil.beanToString(ans);
        bean2.score=question.score;
        bean2.type=question.type;
        bean2.questionId=question.questionId;
        bean.outQuestionDTO.add(bean2);
      }
    }
    bean.sourceClient="android";
    bean.end=end;
    bean.paperId=datas.paperId;
    bean.examType=datas.examType;
    bean.name=datas.name;
    bean.start=start;
    bean.useTime= useTime;
    bean.idCardHash=UserMgr.getIdCardHash();
    bean.examId=mExamId;
    bean.tbtpId=SPUtil.getString("classid","");
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Formal_SaveExam, getFSCKHeader(), gson.toJson(bean), response);
  }

  /**
   * 新接口模拟考试
   * @param  examId 考试id
   */
  public static String sumbitmoniExam(String examId,LorlevexExamBeanBase.DataBean datas,long useTime,String start,String end,ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Scores the paper on the device and sends only the total. No per-question answers are in the
    // request body.
    NetstudymnReplyExamBeanBase bean=new NetstudymnReplyExamBeanBase();
    bean.idCardHash=UserMgr.getIdCardHash();
    bean.examId=examId;
    bean.sourceClient="android";
    bean.useTime= useTime;
    bean.start=start;
    bean.end=end;
    int score=0;
    int rightCount=0;
    for (LorlevexExamBeanBase.NetsudyExOptionBean question : datas.dataList) {
      // For type "4", the first option's split text is serialized and compared with
      // question.answer. An empty text counts as wrong, and question.answer must be non-null.
      if(question.type.equals("4")){
        if (!TextUtils.isEmpty(question.allOptions.get(0).getText())){
          String[]text=question.allOptions.get(0).getText().split(",");
          List<String>  ans= Arrays.asList(text);
          // The check is exact string equality of the two serialized forms, so the order matters:
          // ["A","B"] does not match ["B","A"].
          if(question.answer.equals(GsonUtil.beanToString(ans))){
            score+=question.score;
            rightCount++;
            // Only correct answers get their flags set. Questions that were already flagged are
            // never cleared, so flags from a previous call on the same objects stay.
            question.isright=true;
            question.correct=true;
          }
        }
      }else {
        ArrayList<String> ans = new ArrayList<>();
        for (LorlevexExamOptionsBean optionBean : question.allOptions) {
          if (optionBean.isSelect()) {
            ans.add(optionBean.getOptionName());
          }
        }
        // A question with no selected option compares as the serialized empty list. It scores only
        // if the stored answer is exactly that text.
        if (question.answer.equals(GsonUtil.beanToString(ans))) {
          score+=question.score;
          rightCount++;
          question.isright=true;
          question.correct=true;
        }
      }
    }
    bean.score=score;
    bean.name=datas.name;
    bean.tbtpId=SPUtil.getString("classid","");
    // The totals are written back to the caller's datas before the request is even sent. Example:
    // three questions worth 2, 3 and 5, with the first and third right, give totalScore 7,
    // rightCount 2 and wrongCount 1.
    datas.totalScore=score;
    datas.rightCount=rightCount;
    datas.wrongCount=datas.dataList.size()-rightCount;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Save_GetExam, getFSCKHeader(), gson.toJson(bean), response);
  }

  /**
   * 新接口趣味
   * @param  examId 考试id
   */
  public static String sumbitqwExam(String examId,LorlevexExamBeanBase.DataBean datas,long useTime,String start,String end,ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Same local scoring and write-back as sumbitmoniExam, including the flags and totals on
    // datas. It posts to Save_VerfiyInterest instead.
    NetstudymnReplyExamBeanBase bean=new NetstudymnReplyExamBeanBase();
    bean.idCardHash=UserMgr.getIdCardHash();
    bean.examId=examId;
    bean.sourceClient="android";
    bean.useTime= useTime;
    bean.start=start;
    bean.end=end;
    int score=0;
    int rightCount=0;
    for (LorlevexExamBeanBase.NetsudyExOptionBean question : datas.dataList) {
      if(question.type.equals("4")){
        if (!TextUtils.isEmpty(question.allOptions.get(0).getText())){
          String[]text=question.allOptions.get(0).getText().split(",");
          List<String>  ans= Arrays.asList(text);
          if(question.answer.equals(GsonUtil.beanToString(ans))){
            score+=question.score;
            rightCount++;
            question.isright=true;
            question.correct=true;
          }
        }
      }else {
        ArrayList<String> ans = new ArrayList<>();
        for (LorlevexExamOptionsBean optionBean : question.allOptions) {
          if (optionBean.isSelect()) {
            ans.add(optionBean.getOptionName());
          }
        }
        if (question.answer.equals(GsonUtil.beanToString(ans))) {
          score+=question.score;
          rightCount++;
          question.isright=true;
          question.correct=true;
        }
      }
    }
    bean.score=score;
    bean.name=datas.name;
    bean.tbtpId=SPUtil.getString("classid","");
    datas.totalScore=score;
    datas.rightCount=rightCount;
    datas.wrongCount=datas.dataList.size()-rightCount;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Save_VerfiyInterest, getFSCKHeader(), gson.toJson(bean), response);
  }

  /**
   * 点击课程后加1
   * @param courseId 课程ID
   * @param courseType 课程类型 00点播，01培训课程，  02直播
   */
  public static String addTimeCount(long courseId, String courseType, ZResponse<BaseReplyBeanLorlevex> zResponse) {
    // userId here is UserMgr.getHash, not the id-card hash. playFlag is the device UUID, and the
    // org fields come from UserMgr.
    LorlevexAddTimeCountApply apply = new LorlevexAddTimeCountApply();
    apply.userId = UserMgr.getHash();
    apply.courseId = courseId;
    apply.orgCode = UserMgr.getOrgCode();
    apply.orgId = UserMgr.getOrgId();
    apply.orgName = UserMgr.getBranchName();
    apply.playFlag = DeviceUtil.getUUID();
    apply.courseType = courseType;
    // Wraps the typed callback in a string callback so the body can be parsed here. Only
    // onFinished, request errors and the parsed outcome are passed on to zResponse.
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.ADD_TIME_COUNT, getFSCKHeader(), apply, new ZStringResponse(zResponse.barActy, zResponse.barMsg) {
      @Override
      public void onError(int code, Call call, Exception e) {
        // Every transport failure keeps its code but reaches the caller with the same fixed
        // message. The exception is not forwarded.
        zResponse.onError(code, "请求失败");
      }

      @Override
      public void onSuccess(Response response, String body) {
        // A body that cannot be parsed, or a reply whose success is false, is reported as onError
        // with code -1. Only a successful reply reaches onSuccess as the typed object.
        BaseReplyBeanLorlevex reply = GsonUtil.stringToBean(body, BaseReplyBeanLorlevex.class);
        if (reply != null && reply.success) {
          zResponse.onSuccess(response, reply);
        } else {
          zResponse.onError(-1, "请求失败");
        }
      }

      @Override
      public void onFinished() {
        // The wrapper's own finish logic runs first, then the caller's. This way the caller is
        // told the request is finished however it ended.
        super.onFinished();
        zResponse.onFinished();
      }
    });
  }

  /**
   * 播放完后播放结束记录
   *
   * @param courseId 课程id
   */
  public static String courseRecordEnd(String courseId, ZResponse<LorlevexVideoUpdateTimeReply> zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Unlike most callers, this one is typed with LorlevexVideoUpdateTimeReply. The body itself is
    // only the course id and user hash.
    LorlevexStartPlayRecordApply apply = new LorlevexStartPlayRecordApply();
    apply.courseId = courseId;
    apply.idCardHash = UserMgr.getIdCardHash();

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.RECORD_END, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  /**
   * 记录课程学习时长
   *
   * @param courseId   课程ID
   * @param studyTimes 课程更新间隔时间
   */
  public static String recordLearnTime(String courseId, float studyTimes, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexStartPlayRecordApply apply = new LorlevexStartPlayRecordApply();
    apply.courseId = courseId;
    // studyTimes is a float, so Gson writes it as a JSON number such as 30.0.
    // recordLearnTimeString sends the same body but takes a string callback.
    apply.studyTimes = studyTimes;
    apply.idCardHash = UserMgr.getIdCardHash();

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.COURSE_RECORD_PROGRESS, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  public static String recordLearnTimeString(String courseId, float studyTimes, ZStringResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexStartPlayRecordApply apply = new LorlevexStartPlayRecordApply();
    apply.courseId = courseId;
    apply.studyTimes = studyTimes;
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.COURSE_RECORD_PROGRESS, getFSCKHeader(), gson.toJson(apply), zResponse);
  }


  public static String recordLearnTimeString2(String courseId, float studyTimes, ZStringResponse zResponse) {
    // Builds its own signed headers instead of using getFSCKHeader. They are rebuilt on every
    // call, so each request gets a fresh timestamp and nonce.
    LinkedHashMap<String,String> headerParams = new LinkedHashMap<>();
    // The release flag only picks which key and secret are used. The signing steps in the two
    // branches are the same.
    if (BuildConfigyewu.SERVER_IS_RELEASE_URL){//外网地址
      String  caKey="YOUR_RELEASE_CA_KEY";
      String  accessSecret="YOUR_RELEASE_CA_SECRET";
      //时间戳
      String timer=System.currentTimeMillis()+"";
      //随机6位整数
      int    numcode=(int) ((1+Math.random()*(9-1+1))*100000);
      //版本号
      String  version="V1";
      // Timestamp, nonce and secret are joined with no separator. A timestamp "123" and nonce
      // 550000 produce "123550000" followed by the secret.
      String  accessKey=timer+numcode+accessSecret;
      // The signature is the version prefix followed by the MD5 string of that key. It is
      // upper-cased when it goes into the header.
      String  MD5=version+EncryptUtils.encryptMD5ToString(accessKey);
      headerParams.put("X-CA-KEY", caKey);
      headerParams.put("X-CA-SIGNATURE", ""+MD5.toUpperCase());
      headerParams.put("X-CA-TIMESTAMP", timer);
      headerParams.put("X-CA-NONCE", ""+numcode);
      // The header name is lower-case "fs-ck" here, while getFSCKHeader uses "FS-CK". HTTP header
      // names are case-insensitive, so both carry the same token.
      headerParams.put("fs-ck", ""+ SPUtils.getInstance().getString("token"));

    }else {
      String  caKey="YOUR_TEST_CA_KEY";
      String  accessSecret="YOUR_TEST_CA_SECRET";
      //时间戳
      String timer=System.currentTimeMillis()+"";
      //随机6位整数
      int    numcode=(int) ((1+Math.random()*(9-1+1))*100000);
      //版本号
      String  version="V1";
      String  accessKey=timer+numcode+accessSecret;
      String  MD5=version+EncryptUtils.encryptMD5ToString(accessKey);
      headerParams.put("X-CA-KEY", caKey);
      headerParams.put("X-CA-SIGNATURE", ""+MD5.toUpperCase());
      headerParams.put("X-CA-TIMESTAMP", timer);
      headerParams.put("X-CA-NONCE", ""+numcode);
      headerParams.put("fs-ck", ""+ SPUtils.getInstance().getString("token"));
    }

    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexStartPlayRecordApply apply = new LorlevexStartPlayRecordApply();
    // This endpoint uses different field names. The course id goes in courseCode, and the id-card
    // hash goes in userId rather than idCardHash.
    apply.courseCode = courseId;
    apply.studyTimes = studyTimes;
    apply.userId = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.COURSE_RECORD_PROGRESS_NEW, headerParams, gson.toJson(apply), zResponse);
  }

  /**
   * 新建建议
   * @param title  建议标题
   * @param content 内容
   * @param email 邮箱
   * @param phone 手机号
   * @param type 建议类型
   */
  public static String createSuggest(String title, String content, String email, String phone, String type, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Title, content, email and phone are sent exactly as given. Nothing here checks or trims
    // them.
    LorlevexQuestionApply apply = new LorlevexQuestionApply();
    apply.title = title;
    apply.content = content;
    apply.email = email;
    apply.phone = phone;
    apply.suggestType = type;
    apply.userHash = UserMgr.getIdCardHash();

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.CREATE_SUGGEST, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  /**
   * 查看我的问题反馈
   * @param page  当前页码
   *
   */

  public static String queryMySuggest(int page, ZResponse zResponse) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexQuestionApply apply = new LorlevexQuestionApply();
    apply.pagenum = page;
    // The page size is fixed at 20, so only the page number comes from the caller.
    apply.pagesize = 20;
    apply.userHash = UserMgr.getIdCardHash();

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.QUERY_MYSUGGEST, getFSCKHeader(), gson.toJson(apply), zResponse);
  }

  /**
   * 查看反馈类型
   */
  public static String getSysSuggestType(ZResponse response) {
    // GET with no parameters. The server returns the same list for any user.
    return ZHttp.getWithHeader(HttpUrlLorlevex.SysSuggestType, getFSCKHeader(), response);
  }

  //进入科目1界面是否显示
  public static String verfiyConsolidate(ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // This and the count or verify methods that follow (start record, interest, final, record,
    // message count, share, exam counts) all post a body holding only the id-card hash. They
    // differ only in URL.
    IdhashApply apply = new IdhashApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.VerfiyConsolidate, getFSCKHeader(), gson.toJson(apply), response);
  }

  //开始记录后晃动手机测试是否有考试信息
  public static String verfiyStartRecord(ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    IdhashApply apply = new IdhashApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Formal_StartRecord, getFSCKHeader(), gson.toJson(apply), response);
  }

  //进入科目2界面是否显示
  public static String verfiyInterest(ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    IdhashApply apply = new IdhashApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.VerfiyInterest, getFSCKHeader(), gson.toJson(apply), response);
  }

  //最终考试
  public static String verfiyFinal(ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    IdhashApply apply = new IdhashApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.VerfiyFinal, getFSCKHeader(), gson.toJson(apply), response);
  }

  //答题记录
  public static String verfiyTartRecord(ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    IdhashApply apply = new IdhashApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.tartRecord, getFSCKHeader(), gson.toJson(apply), response);
  }

  //消息个数
  public static String checkNumber(ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    IdhashApply apply = new IdhashApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.CheckNumber, getFSCKHeader(), gson.toJson(apply), response);
  }

  //荣誉墙
  public static String Honor(ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    IdhashApply apply = new IdhashApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.QueryByUser, getFSCKHeader(), gson.toJson(apply), response);
  }

  //模拟考试
  public static String listExam( ZResponse response) {
    // The body is null, so only the token header tells the server who is asking.
    return ZHttp.postWithHeader(HttpUrlLorlevex.ListExam, getFSCKHeader(), null, response);
  }
  //模拟考试获取试题
  public static String simularGetExam(String id,ZResponse response) {
    // A "/" is inserted between constant and id here, unlike getCourseTotal_get, which
    // concatenates without one. formalGetExam, interestGetExam and finalGtExam follow this same
    // slash rule.
    return ZHttp.getWithHeader(HttpUrlLorlevex.Simular_GetExam +"/"+id, getFSCKHeader(), response);
  }
  //正式考试次数
  public static String formalGetExamNumber( ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    IdhashApply apply = new IdhashApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Formal_GetExamNumber, getFSCKHeader(), gson.toJson(apply), response);

  }
  //分享
  public static String shareNumber(ZResponse response) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    IdhashApply apply = new IdhashApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Share, getFSCKHeader(), gson.toJson(apply), response);
  }

  //正式考试获取试题
  public static String formalGetExam(String id, ZResponse response) {
    return ZHttp.getWithHeader(HttpUrlLorlevex.Formal_GetExam +"/"+id, getFSCKHeader(), response);
  }

  //趣味考试获取试题
  public static String interestGetExam(String id, ZResponse response) {
    return ZHttp.getWithHeader(HttpUrlLorlevex.Interest_GetExam +"/"+id, getFSCKHeader(), response);
  }

  //趣味考试次数
  public static String interestGetExamNumber(ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    IdhashApply apply = new IdhashApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.VerfiyInterest_Number, getFSCKHeader(), gson.toJson(apply), response);
  }

  //最终考试次数
  public static String finalGtExamNumber(ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    IdhashApply apply = new IdhashApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Exam_Final_Number, getFSCKHeader(), gson.toJson(apply), response);
  }

  //最终考试获取试题
  public static String finalGtExam(String id,ZResponse response){
    return ZHttp.getWithHeader(HttpUrlLorlevex.Final_GtExam +"/"+id, getFSCKHeader(), response);
  }

  //结业考试
  public static String getJyExam(String id,ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexExamApply apply = new LorlevexExamApply();
    apply.examId = id;
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.GET_JY_EXAM, getFSCKHeader(), gson.toJson(apply), response);
  }

  //专题课程
  public static String specialCourseList(String id,int pagenum,int pagesize,ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // The paged overload posts to Special_Course_List. The 2-argument overload sends no paging and
    // goes to Special_Mu_Course_List.
    LorlevexSpecialCourseApply apply = new LorlevexSpecialCourseApply();
    apply.pagenum=pagenum;
    apply.pagesize=pagesize;
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.subjectId=id;
    gson.toJson(apply);
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Special_Course_List, getFSCKHeader(), gson.toJson(apply), response);
  }

  public static String specialCourseList(String id,ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexSpecialCourseApply apply = new LorlevexSpecialCourseApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    apply.subjectId=id;
    gson.toJson(apply);
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Special_Mu_Course_List, getFSCKHeader(), gson.toJson(apply), response);
  }
  //专题课程统计
  public static String Subject_Get(String id,ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexSpecialCourseApply apply = new LorlevexSpecialCourseApply();
    apply.idCardHash = UserMgr.getIdCardHash();
    // Subject_Get puts the subject id in the field id, while the list calls put it in subjectId.
    apply.id=id;
    gson.toJson(apply);
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Subject_Get, getFSCKHeader(), gson.toJson(apply), response);
  }
  ///培训班搜索
  public static String classSearchList(int status, String keyword, int pagenum, int pagesize, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // The int filters are converted to strings, so status 1 and page 2 are sent as "1" and "2".
    LorlevexClassApply apply = new LorlevexClassApply();
    apply.pagenum = ""+pagenum;
    apply.pagesize = ""+pagesize;
    apply.status = "" + status;
    apply.keyWord = keyword;
    apply.idCardHash= UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Class_Search_List, getFSCKHeader(), gson.toJson(apply), response);
  }

  /****新搜索****/
  public static String classSearch(int tabType, String orgId, String orgCode, int status, String keyword, int pagenum, int pagesize, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexClassApply apply = new LorlevexClassApply();
    apply.pagenum = ""+pagenum;
    apply.pagesize = ""+pagesize;
    apply.status = "" + status;
    apply.keyWord = keyword;
    apply.idCardHash= UserMgr.getIdCardHash();

    // tabType stays an int in the body, while status and the paging values are sent as strings.
    apply.tabType = tabType;

    apply.orgCode = orgCode;
    apply.orgId = orgId;


    // The caller's orgId and orgCode are the search filter. The user's own organization is sent
    // separately from LorlevexUserMgr.
    apply.userOrgId = LorlevexUserMgr.getOrgId();
    apply.userOrgCode = LorlevexUserMgr.getOrgCode();

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Class_Search, getFSCKHeader(), gson.toJson(apply), response);
  }

  ///课程搜索
  public static String courseSearchList(String tbdpId, String code, String name, int pagenum, int pagesize, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // The parameter named tbdpId is stored in the tbtpId field of the request.
    LorlevexCourseSearchListApply apply = new LorlevexCourseSearchListApply();
    apply.pagenum = pagenum;
    apply.pagesize = pagesize;
    apply.idCardHash= UserMgr.getIdCardHash();
    apply.code = code;
    apply.tbtpId = tbdpId;
    apply.name = name;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Course_List, getFSCKHeader(), gson.toJson(apply), response);
  }

  //最热最新课程列表
  public static String courseRecommendList(String recommendation, String name, int pagenum, int pagesize, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // recommendation is passed as the caller's raw string. courseList below shows the values it
    // sends: "hot", "new" and "micro".
    LorlevexCourseRecommendListApply apply = new LorlevexCourseRecommendListApply();
    apply.pagenum = pagenum;
    apply.pagesize = pagesize;
    apply.idCardHash= UserMgr.getIdCardHash();
    apply.recommendation = recommendation;
    apply.name = name;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Course_Recommend_List, getFSCKHeader(), gson.toJson(apply), response);
  }

  ///课程分类树
  public static String courseCategoryTreeList(ZResponse response){
    return ZHttp.getWithHeader(HttpUrlLorlevex.Course_Category_Tree_List, getFSCKHeader(), response);
  }

  //生成签名
  public static  String sign(String appKey,String appSecret,String url,String timestamp,
                             String nonce,String studyTimes,String courseId){
    // The comparator matches natural String order, so the keys iterate as courseId, studyTimes,
    // userId. userId always comes from UserMgr.getHash, not from a parameter.
    Map<String, String> mParams=new TreeMap<>(new Comparator<String>() {
      @Override
      public int compare(String obj1, String obj2) {
        // 升序排序
        return obj1.compareTo(obj2);
      }
    });
    mParams.put("userId", UserMgr.getHash());
    mParams.put("studyTimes",""+studyTimes);
    mParams.put("courseId",""+courseId);
    StringBuilder buffer = new StringBuilder();
    Set<String> keySet = mParams.keySet();
    for (String key : keySet) {
      // Pairs are joined with '&', and only the first has no leading separator. Example: courseId
      // 7, studyTimes "30" and userId h give "courseId=7&studyTimes=30&userId=h".
      if (buffer.length() > 0) {
        buffer.append("&").append(key+"=").append(mParams.get(key));
      } else {
        buffer.append(key+"=").append(mParams.get(key));
      }
    }

    String signinfo = buffer.toString();
    // MD5Util.getMD5Str digests that query string. The digest becomes one of the six values sorted
    // below.
    String md5 = MD5Util.getMD5Str(signinfo);
    //appKey, appSecret, url, timestamp, nonce, md5, 按照字典升序排序
    String[] arrayTemp = {appKey, appSecret, url, timestamp, nonce, md5 };
    // The six values are sorted by their content, not by role, using String.compareTo on UTF-16
    // units. Upper-case letters sort before lower-case, and case is only lowered after the sort.
    Arrays.sort(arrayTemp);
    String keysigninfo = arrayToStrWithComma(arrayTemp).toLowerCase();
    String keysign = MD5Util.getMD5Str(MD5Util.getMD5Str(decodeUnicode(keysigninfo)));
    return keysign;
  }
  protected static String decodeUnicode(String str) {
    int lenth = str.length();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < lenth; i++) {
      int code = str.charAt(i);
      String s = Integer.toHexString(code);
      sb.append("\\u");
      // Zero-pads the hex to four digits. A char is at most 0xFFFF, so the hex never exceeds four
      // digits, and a supplementary character comes out as two escapes.
      for (int j = s.length(); j < 4; j++) {
        sb.append(0);
      }
      sb.append(s);
    }

    return sb.toString();
  }

  /**
   * 以逗号填充char数组生成str
   * @param needChange  要处理的数组
   * @return
   */
  public static String arrayToStrWithComma(String[] needChange) {
    StringBuffer sb = new StringBuffer();
    // A comma is written only between elements. ["a","b","c"] gives "a,b,c", one element gives no
    // comma, and an empty array gives "".
    for (int i = 0; i < needChange.length; i++) {
      sb.append(needChange[i]);
      if (i + 1 != needChange.length) {
        sb.append(",");
      }
    }
    return sb.toString();
  }

  //统计
  public static String statistics(ZResponse response){
    return ZHttp.getWithHeader(HttpUrlLorlevex.Statistics, getFSCKHeader(), response);
  }

  //获取课程二级目录
  public static String getCategory(ZResponse response){
    return ZHttp.getWithHeader(HttpUrlLorlevex.GetCategory, getFSCKHeader(), response);
  }
  //二级目录列表
  public static String courseList( String text,String code, int pagenum, int pagesize, ZResponse response){
    // The default is the plain course list filtered by code. Three exact labels switch to the
    // recommend list instead and send no code.
    String s=HttpUrlLorlevex.Course_List;
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexSubCourseListApply apply = new LorlevexSubCourseListApply();
    apply.pagenum = pagenum;
    apply.pagesize=pagesize;


    // The labels are matched with equals, so text must be non-null. Any other text, including a
    // label with extra spaces, takes the code path. For example, 最新课程 sends recommendation "new"
    // to Course_Recommend_List.
    if (text.equals("最热课程")){
      apply.recommendation="hot";
      s=HttpUrlLorlevex.Course_Recommend_List;
    }else if (text.equals("最新课程")){
      apply.recommendation="new";
      s=HttpUrlLorlevex.Course_Recommend_List;
    }else  if (text.equals("微课课程")){
      apply.recommendation="micro";
      s=HttpUrlLorlevex.Course_Recommend_List;
    }else {
      apply.code = code;
    }
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(s, getFSCKHeader(), gson.toJson(apply), response);
  }
  //培训班列表
  public static String classList(int status, int pagenum, int pagesize, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexClassApply apply = new LorlevexClassApply();
    apply.pagenum = ""+pagenum;
    apply.pagesize = ""+pagesize;
    // status and paging are sent as strings, together with the user hash.
    apply.status = "" + status;
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Class_List, getFSCKHeader(), gson.toJson(apply), response);
  }
  //专题列表
  public static String specialList(int pagenum, int pagesize, ZResponse response){
    // No user hash is sent. The bean itself, not a JSON string, is passed to ZHttp.
    LorlevexCommonListApply apply = new LorlevexCommonListApply();
    apply.pagenum = ""+pagenum;
    apply.pagesize = ""+pagesize;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Special_List, getFSCKHeader(), apply, response);
  }

  private static LinkedHashMap<String,String> getFSCKHeader() {
    // A new map is built on every call and the token is read from preferences each time. A token
    // saved after login therefore applies to all later requests.
    LinkedHashMap<String,String> mapHeader=new LinkedHashMap<>();
    String fsCk= SPUtils.getInstance().getString("token");
    // With no token the map stays empty and the request goes out without the FS-CK header.
    if (fsCk != null) {
      mapHeader.put("FS-CK",fsCk);
    }
    return mapHeader;
  }
  //培训课程列表
  public static String classInfoList(String id, int pagenum, int pagesize, ZResponse response){
    LorlevexCourseApply apply = new LorlevexCourseApply();
    apply.pagenum =  "" + pagenum;
    apply.pagesize = "" + pagesize;
    apply.tbtpId = id;
    // The status text is fixed as written, so this list is always limited to that single status.
    apply.status = "PUBULISHED";
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.ClassInfo_List, getFSCKHeader(), apply, response);
  }
  //我的专题列表
  public static String mySpecialList(boolean status, int pagenum, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexSpecialApply apply = new LorlevexSpecialApply();
    apply.pagenum = "" + pagenum;
    apply.pagesize = "20";
    apply.idCardHash = UserMgr.getIdCardHash();
    // status is a boolean here, unlike the string or int status fields of the class requests.
    apply.status = status;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.My_Special_List, getFSCKHeader(), gson.toJson(apply), response);
  }

  //培训班详情
  public static String classDetial(String id, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexCommonApply apply = new LorlevexCommonApply();
    apply.tbtpId = id;
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Class_Detial, getFSCKHeader(), gson.toJson(apply), response);
  }

  //培训公告
  public static String classNotice(String id, int pagenum, int pagesize, ZResponse response){
    LorlevexClassNoticeApply apply = new LorlevexClassNoticeApply();
    // The notice request names the id classId, while most class requests here use tbtpId.
    apply.classId = id;
    apply.pagenum = "" + pagenum;
    apply.pagesize = "" + pagesize;
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Class_Notice, getFSCKHeader(), apply, response);
  }

  //热门班级
  public static String hotClass(ZResponse response) {
    // GET with no body. The token header is the only per-user input.
    return ZHttp.getWithHeader(HttpUrlLorlevex.Class_Hot, getFSCKHeader(), response);
  }

  //登陆IM
  public static String classIMToken(ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexCommonApply apply = new LorlevexCommonApply();
    // Sends UserMgr's display name together with the hash, so the server has both for the IM
    // login.
    apply.name = UserMgr.getName();
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Class_Token, getFSCKHeader(), gson.toJson(apply), response);
  }

  //培训班课程列表
  public static String courseByCategory(String id, int isCompulsory, int pagenum, int pagesize, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Paged list for one class. isCompulsory is converted from int to string, so 1 is sent as "1".
    LorlevexCourseApply apply = new LorlevexCourseApply();
    apply.pagenum = ""+pagenum;
    apply.pagesize = ""+pagesize;
    apply.isCompulsory = ""+isCompulsory;
    apply.tbtpId = id;
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Course_By_Category, getFSCKHeader(), gson.toJson(apply), response);
  }

  //非行政班培训班课程列表
  public static String courseMuByCategory(String id, int isCompulsory, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // Same filter as courseByCategory but without paging, posted to the _MU URL.
    LorlevexCourseApply apply = new LorlevexCourseApply();
    apply.isCompulsory = ""+isCompulsory;
    apply.tbtpId = id;
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Course_By_Category_MU, getFSCKHeader(), gson.toJson(apply), response);
  }

  public static String courseByCategory(String id, int pagenum, int pagesize, ZResponse response){
    // This overload does not set isCompulsory, so that field keeps the bean's default in the
    // request.
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexCourseApply apply = new LorlevexCourseApply();
    apply.pagenum = "" + pagenum;
    apply.pagesize = "" + pagesize;
    apply.tbtpId = id;
    apply.idCardHash = UserMgr.getIdCardHash();
    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Course_By_Category, getFSCKHeader(), gson.toJson(apply), response);
  }

  //培训班人员
  public static String classPeople(String id, int pagenum, int pagesize, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // No user hash is sent. The member list depends only on the class id and paging.
    LorlevexCommonApply apply = new LorlevexCommonApply();
    apply.pagenum = "" + pagenum;
    apply.pagesize = "" + pagesize;
    apply.tbtpId = id;

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Class_People, getFSCKHeader(), gson.toJson(apply), response);
  }

  //学习档案
  public static String studyArchives(String id, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // getMyExamInfo below posts this same class id and hash body to GetMyExamInfo instead.
    LorlevexCommonApply apply = new LorlevexCommonApply();
    apply.tbtpId = id;
    apply.idCardHash = UserMgr.getIdCardHash();

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Learning_Archives, getFSCKHeader(), gson.toJson(apply), response);
  }

  //我的考试详情
  public static String getMyExamInfo(String id, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexCommonApply apply = new LorlevexCommonApply();
    apply.tbtpId = id;
    apply.idCardHash = UserMgr.getIdCardHash();

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.GetMyExamInfo, getFSCKHeader(), gson.toJson(apply), response);
  }

  //获取考试条件
  public static String beforeExam(String tbtpId, String examId, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexCommonApply apply = new LorlevexCommonApply();
    // Both the class and the exam id are sent, together with the user hash.
    apply.tbtpId = tbtpId;
    apply.examId = examId;
    apply.idCardHash = UserMgr.getIdCardHash();

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Before_Exam, getFSCKHeader(), gson.toJson(apply), response);
  }

  //问卷调查
  public static String questionnaire(String id, ZResponse response){
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    LorlevexCommonApply apply = new LorlevexCommonApply();
    // The questionnaire id goes in the generic id field, not tbtpId.
    apply.id = id;
    apply.idCardHash = UserMgr.getIdCardHash();

    return ZHttp.postJsonWithHeader(HttpUrlLorlevex.Questionnaire, getFSCKHeader(), gson.toJson(apply), response);
  }
}
