/*
 * Builds the app's HTTP requests as static methods that each fill a request body, usually from the
 * caller's arguments plus the current role and user, and hand it to ZHttp with the caller's
 * ZResponse. Most methods read the team from the role bean of the PELRIREXModel singleton, so a
 * role must be loaded before they run. They also read the id-card hash from UserMgr for the header
 * built by getCommonHeader, and some methods copy it into the body as well. Bodies reach ZHttp
 * either as the bean itself or as a String that a Gson with HTML escaping disabled has already
 * produced. Each method returns whatever String ZHttp returns.
 */
package com.pelvolin.lighthouse.pelrirex.biz;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.hashApply;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.AddJobPlanBody;
import com.pelvolin.lighthouse.pelrirex.http.entity.CareCommonBody;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchAddApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchDeleteApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchListApplyBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventCommonBody;
import com.pelvolin.lighthouse.pelrirex.http.entity.ImportantissuesListApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.SolicitationReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.StatisicsListApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseAddApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseListApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.SupervisePregressApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseProgressCheckApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.TeamListApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.TongjifenxiApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.TongjifenxiDelApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.TongjifenxiTijiaoApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklyCommonBody;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAskForLeaveApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXFileCommonApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidayListApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysComApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeCommonApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXPolicyComApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXSiuationCommonApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXStudyCommonApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.XPGZWeeklyReportApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.zdbfAddApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.zdbfProgressAddApply;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds no fields. Each method builds a fresh body and a fresh header map on every call, so
 * nothing set for one request carries into the next one made through this class.
 */
public class PELRIREXApiMgr {
    /**
     * Paging is sent as text: pagenum 2 and pagesize 20 become "2" and "20". keyword goes into
     * title, while type and msbTeamId are passed through unchanged.
     */
    public static String noticeReceiveList(String keyword, String msbTeamId, String type, int pagenum, int pagesize, ZResponse
            response) {
        PELRIREXNoticeListApply apply = new PELRIREXNoticeListApply();
        // getRoleBean() must return a loaded role here and in every other method that reads it. A
        // null role bean would throw NullPointerException before any request is sent.
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        // The same team id is written under both teamId and team_id, so the body carries it under
        // both keys.
        apply.team_id = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.pageNum = "" + pagenum;
        apply.pageSize = "" + pagesize;
        apply.type = type;
        apply.msbTeamId = msbTeamId;
        apply.title = keyword;
        // The bean itself goes to ZHttp, which turns it into the request. Other methods instead
        // pre-serialize the body with their own Gson and pass the String.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.NOTICE_RECEVICE_LIST, getCommonHeader(), apply, response);
    }

    public static String noticeFirstPage(ZResponse response) {
        PELRIREXNoticeCommonApply apply = new PELRIREXNoticeCommonApply();
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        // The limit is fixed at "5", so the first-page request asks for at most five notices of
        // the role's team.
        apply.limit = "5";
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.NOTICE_FIRST_PAGE, getCommonHeader(), apply, response);
    }

    public static String loginTeamRuleList(ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        hashApply apply = new hashApply();
        // The hash travels in the body here. postJson is called without getCommonHeader, so this
        // request carries no idCardHash header.
        apply.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJson(HttpUrlAppoint.LOGIN_TEAM_RULE_LIST, gson.toJson(apply), response);
    }

    /**
     * Unlike provincialfaction and briefing, which put the search text into title, this method
     * sends it as keyword, together with type and the role's team id.
     */
    public static String policyAnswersFirstPage(String keyword, String type, int pageNum, int pageSize, ZResponse response) {
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.type = type;
        apply.pageNum = "" + pageNum;
        apply.pageSize = "" + pageSize;
        apply.keyword = keyword;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.PolicyAnswers_Firstpage, getCommonHeader(), apply, response);
    }

    public static String provincialfaction(String keyword, int pageNum, int pageSize, ZResponse response) {
        // No team id is set, so this list request is not scoped to the role's team. Only paging
        // and the title filter are sent.
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.pageNum = "" + pageNum;
        apply.pageSize = "" + pageSize;
        apply.title = keyword;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Provincial_Faction, getCommonHeader(), apply, response);
    }

    public static String provincialfactionDetail(String id, ZResponse response) {
        // Only the id is set. Every other field of the shared PELRIREXPolicyComApply bean keeps
        // its default value.
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Provincial_Faction_Detail, getCommonHeader(), apply, response);
    }

    public static String briefing(String keyword, int pageNum, int pageSize, ZResponse response) {
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.pageNum = "" + pageNum;
        apply.pageSize = "" + pageSize;
        apply.title = keyword;
        // status is pinned to "1" for this list. briefingOhter builds the same body without any
        // status.
        apply.status = "1";
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Briefing, getCommonHeader(), apply, response);
    }
    public static String briefingOhter(String keyword, int pageNum, int pageSize, ZResponse response) {
        // The body is the same as in briefing except that it has no status field, and it is posted
        // to the "other" briefing endpoint.
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.pageNum = "" + pageNum;
        apply.pageSize = "" + pageSize;
        apply.title = keyword;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Briefing_get_other, getCommonHeader(), apply, response);
    }
    public static String briefingOhterDetail(String id,ZResponse response) {
        // The record id is sent together with the role's team id, so the detail lookup is made in
        // the context of that team.
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.id=id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Briefing_get_other_detail, getCommonHeader(), apply, response);
    }
    /**任务通报阅读状态*/
    public static String briefing_Read(String id, ZResponse response){
        // The body has the same shape as in briefingOhterDetail, the team id plus the record id,
        // but it is posted to the read-status endpoint.
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.id=id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Briefing_Read, getCommonHeader(), apply, response);
    }

    public static String getSituation(String keyword, int pageNum, int pageSize, ZResponse response) {
        // keyword is sent as title, and status is fixed at "1". Paging becomes text the same way
        // as in the notice lists.
        PELRIREXSiuationCommonApply apply = new PELRIREXSiuationCommonApply();
        apply.title = keyword;
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.status = "1";
        apply.pageNum = "" + pageNum;
        apply.pageSize = "" + pageSize;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SITUATION_LIST, getCommonHeader(), apply, response);
    }

    public static String getStudy(String type, int pageNum, int pageSize,ZResponse response) {
        // type comes from the caller, status is fixed at "1", and the role's team id scopes the
        // request.
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        apply.type = type;
        apply.status="1";
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.pageNum = "" + pageNum;
        apply.pageSize = "" + pageSize;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.STUDY_LISET, getCommonHeader(), apply, response);
    }
    public static String learing(String title, int pageNum, int pageSize,ZResponse response) {
        // This method filters on spiritStudyStateEq "PUBLISH" instead of the status "1" used by
        // getStudy, and it searches by title rather than by type.
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        apply.title = title;
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.spiritStudyStateEq="PUBLISH";
        apply.pageNum = "" + pageNum;
        apply.pageSize = "" + pageSize;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.LEARING, getCommonHeader(), apply, response);
    }

    public static String learingInfo( String id, ZResponse response) {
        // Only the id is set on a fresh PELRIREXStudyCommonApply, and it is posted to the
        // learning-detail endpoint.
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.LEARING_INFO, getCommonHeader(), apply, response);
    }

    public static String getHelpDynamic(String title,String type,String area_type,int pageNum, int pageSize,ZResponse response) {
        // No team id is added. Only the caller's type, title and area_type, which is sent as
        // areaType, go into the body along with paging.
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        apply.type = type;
        apply.title=title;
        apply.areaType=area_type;
        apply.pageNum = "" + pageNum;
        apply.pageSize = "" + pageSize;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HELP_LIST, getCommonHeader(), apply, response);
    }

    public static String getHelpDynamicType( ZResponse response) {
        // Posts an empty PELRIREXStudyCommonApply, so the body holds only the bean's default field
        // values.
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HELP_LIST_TYPE, getCommonHeader(), apply, response);
    }

    public static String getStudyDetail(String id, ZResponse response) {
        // The study and situation detail calls send only an id, each on its own bean type and to
        // its own endpoint.
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.STUDY_DETAIL, getCommonHeader(), apply, response);
    }

    public static String getSituationDetail(String id, ZResponse response) {
        PELRIREXSiuationCommonApply apply = new PELRIREXSiuationCommonApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SITUATION_DETAIL, getCommonHeader(), apply, response);
    }

    /**
     * 工作圈：接收的通知
     *
     * @param type
     * @param pagenum
     * @param pagesize
     * @return
     */
    public static String noticeSendList(String type, int pagenum, int pagesize, ZResponse response) {
        // Posts to the same endpoint as noticeReceiveList with the same team ids and paging, but
        // without msbTeamId or title. Only type varies between calls.
        PELRIREXNoticeListApply apply = new PELRIREXNoticeListApply();
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.team_id = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.pageNum = "" + pagenum;
        apply.pageSize = "" + pagesize;
        apply.type = type;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.NOTICE_RECEVICE_LIST, getCommonHeader(), apply, response);
    }

    public static String noticeDetail(String id, ZResponse response) {
        PELRIREXNoticeListApply apply = new PELRIREXNoticeListApply();
        // The detail request sends the role's team id next to the notice id.
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.NOTICE_DETIAL, getCommonHeader(), apply, response);
    }

    /**
     * 删除草稿
     *
     * @return
     */
    public static String delNoticDraft(String id, ZResponse response) {
        PELRIREXNoticeListApply apply = new PELRIREXNoticeListApply();
        // Only the draft id is sent. No team id is added, unlike in noticeDetail.
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.DEL_NOTIC_DRAFT, getCommonHeader(), apply, response);
    }

    public static String noticeRead(String msgBaseId, ZResponse response) {
        // The notice is identified by msgBaseId, not by id, and is paired with the role's team id.
        PELRIREXNoticeCommonApply apply = new PELRIREXNoticeCommonApply();
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.msgBaseId = msgBaseId;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.NOTICE_READ, getCommonHeader(), apply, response);
    }

    /**
     * @param receiver 接收者
     * @param title
     * @param state
     * @param pagenum
     * @param pagesize
     * @return
     */
    public static String superviseReceiveList(String receiver,
                                              String title,
                                              String state,
                                              int pagenum,
                                              int pagesize,
                                              ZResponse response) {
        // Two separate fields are sent. status is fixed at "1", while state carries the caller's
        // value, and receiver and title are passed through unchanged.
        SuperviseListApply apply = new SuperviseListApply();
        apply.receiver = receiver;
        apply.title = title;
        apply.status = "1";
        apply.state = state;
        apply.pageNum = "" + pagenum;
        apply.pageSize = "" + pagesize;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_RECEIVE_LIST, getCommonHeader(), apply, response);
    }

    /**
     * Uses the same endpoint as superviseReceiveList, but filters by fk and places the title
     * argument into receiverName instead of title.
     */
    public static String superviseSendedList(String fk, String title, int pagenum, int pagesize, ZResponse response) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.fk = fk;
        apply.receiverName = title;
        apply.pageNum = "" + pagenum;
        apply.pageSize = "" + pagesize;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_RECEIVE_LIST, getCommonHeader(), apply, response);
    }

    public static String superviseSendList(String teamId, String title, int pagenum, int pagesize, ZResponse response) {
        SuperviseListApply apply = new SuperviseListApply();
        // The body's teamId is read from the role bean, and the request goes to the all-list
        // endpoint rather than the receive list.
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.title = title;
        apply.pageNum = "" + pagenum;
        apply.pageSize = "" + pagesize;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_All_LIST, getCommonHeader(), apply, response);
    }

    //四率数据统计分析接收情况列表
    public static String statiscsList(String teamCode, String title, String state, int pagenum, int pagesize, ZResponse response) {
        // teamCode scopes the list, state is passed through, and the title argument is sent as
        // name.
        StatisicsListApply apply = new StatisicsListApply();
        apply.teamCode = teamCode;
        apply.state = state;
        apply.name = title;
        apply.pageNum = "" + pagenum;
        apply.pageSize = "" + pagesize;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.queryTransitionRoom, getCommonHeader(), apply, response);
    }

    public static String superviseProgressDetail(String fk, String status, ZResponse response) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.fk = fk;
        apply.status = status;
        // Page "0" with a page size of "999" requests the whole progress list for fk and status in
        // one call, up to 999 entries.
        apply.pageNum = "0";
        apply.pageSize = "999";
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_PROGRESS_LIST, getCommonHeader(), apply, response);
    }

    public static String superviseDetail(String id, ZResponse response) {
        // Detail, base detail, delete, cancel, progress detail, temp delete and finish all send a
        // SuperviseListApply holding only an id. The endpoint alone decides the operation.
        SuperviseListApply apply = new SuperviseListApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_DETAIL, getCommonHeader(), apply, response);
    }

    public static String superviseBaseDetail(String id, ZResponse response) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_BASE_DETAIL, getCommonHeader(), apply, response);
    }

    public static String superviseDelete(String id, ZResponse response) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_DELETE, getCommonHeader(), apply, response);
    }

    public static String superviseCancel(String id, ZResponse response) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_CANCEL, getCommonHeader(), apply, response);
    }

    public static String superviseSave(SuperviseAddApply apply, ZResponse response) {
        // The caller builds the whole SuperviseAddApply. Nothing from the role bean or the user is
        // added here, apart from the common header.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_ADD, getCommonHeader(), apply, response);
    }

    /**
     * 更新督办反馈状态
     * @param apply
     * @param response
     * @return
     */
    public static String updateSuperviseProgress(SuperviseProgressCheckApply apply, ZResponse response) {
        // The caller's SuperviseProgressCheckApply is posted unchanged to the progress-check
        // endpoint.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_PROGRESS_CHECK, getCommonHeader(), apply, response);
    }

    public static String superviseProgressSave(SupervisePregressApply apply, ZResponse response) {
        // The caller fills the SupervisePregressApply. This method only chooses the progress-add
        // endpoint and attaches the header.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_PROGRESS_ADD, getCommonHeader(), apply, response);
    }

    /**
     * 督办反馈详情
     * @param id
     * @param response
     * @return
     */
    public static String superviseAllProgressDetail(String id, ZResponse response) {
        SuperviseListApply apply = new SuperviseListApply();
        // Only the id is set on the body, and it is posted to the progress-detail endpoint.
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_PROGRESS_DETAIL, getCommonHeader(), apply, response);
    }

    public static String delTemp(String id, ZResponse response){
        SuperviseListApply apply = new SuperviseListApply();
        // Only the id is sent. The endpoint, which differs from superviseDelete's, decides what is
        // removed.
        apply.id=id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_PROGRESS_DEL_TEMP, getCommonHeader(), apply, response);
    }
    public static String superviseFinish(String id, ZResponse response) {
        SuperviseListApply apply = new SuperviseListApply();
        // Posts only the item id to the progress-finish endpoint.
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SUPERVISE_PROGRESS_FINISH, getCommonHeader(), apply, response);
    }

    /**
     * 发送接口
     * @param apply
     * @param response
     * @return
     */
    public static String noticeSend(PELRIREXAddApply apply, ZResponse response) {
        // The caller's PELRIREXAddApply is sent unchanged. No team id or hash is added to the
        // body, only the header.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.NOTICE_SEND, getCommonHeader(), apply, response);
    }

    /**
     * 获取假期类型
     * @param response
     * @return
     */
    public static String getCategorys(ZResponse response) {
        // A null body is passed to postWithHeader, so only the URL and the header map describe
        // this request.
        return ZHttp.postWithHeader(HttpUrlAppoint.HOILDAY_PROCESSCATEGORYS, getCommonHeader(), null, response);
    }

    /**
     * 周报列表
     *
     * @param pageNum
     * @param pageSize
     * @param teamId
     * @param teamCode
     * @param teamName
     * @param year
     * @param month
     * @param weekId
     * @param ranges
     * @param statusList
     * @param response
     * @return
     */

    public static String getWeeklyReportList(int pageNum, int pageSize, String teamId, String teamCode, String teamName,
                                             String year, String month, String weekId, ArrayList ranges, ArrayList statusList,
                                             ZResponse response) {
        // The body is serialized here with HTML escaping disabled. Gson omits null fields by
        // default, so a null ranges or statusList is left out of the JSON rather than sent as
        // null.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        XPGZWeeklyReportApply apply = new XPGZWeeklyReportApply();
        apply.year = year;
        apply.month = month;
        apply.weekId = weekId;
        // ranges and statusList are raw ArrayLists, so Gson writes each element by its runtime
        // type. For example, a list holding "1" and "2" becomes ["1","2"].
        apply.ranges = ranges;
        apply.statusList = statusList;
        // On this bean, pageNum and pageSize are set from ints directly instead of the "" + n text
        // conversion used by the other list builders.
        apply.pageNum = pageNum;
        apply.pageSize = pageSize;
        apply.teamId = teamId;
        apply.teamCode = teamCode;
        apply.teamName = teamName;
        // The hash is copied into the body as well as being sent by getCommonHeader.
        apply.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.GET_WEEK_LIST, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 原创我发布、发布累计原创工作计划列表
     *
     * @param pageNum
     * @param pageSize
     * @param weeklyId
     * @param response
     * @return
     */
    public static String getJobPlanList(int pageNum, int pageSize, String weeklyId,
                                        ZResponse response) {
        // The body carries paging and weeklyId only. getJobPlanListAdd builds an identical body
        // but posts it to the add-list endpoint.
        XPGZWeeklyReportApply apply = new XPGZWeeklyReportApply();
        apply.pageNum = pageNum;
        apply.pageSize = pageSize;
        apply.weeklyId = weeklyId;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.GET_JOBPLAN_LIST, getCommonHeader(), apply, response);
    }

    /**
     * 新增通报工作列表
     *
     * @param pageNum
     * @param pageSize
     * @param weeklyId
     * @param response
     * @return
     */
    public static String getJobPlanListAdd(int pageNum, int pageSize, String weeklyId,
                                           ZResponse response) {
        // The body is the same as in getJobPlanList, posted to a different endpoint.
        XPGZWeeklyReportApply apply = new XPGZWeeklyReportApply();
        apply.pageNum = pageNum;
        apply.pageSize = pageSize;
        apply.weeklyId = weeklyId;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.GET_JOBPLAN_Add_LIST, getCommonHeader(), apply, response);
    }

    /**
     * 筛选周
     *
     * @param year
     * @param month
     * @param response
     * @return
     */
    public static String getWeekScreen(String year, String month, ZResponse response) {
        // Only year and month are set. The caller must pass them already as text.
        XPGZWeeklyReportApply apply = new XPGZWeeklyReportApply();
        apply.month = month;
        apply.year = year;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.GET_WEEK_SCREEN, getCommonHeader(), apply, response);
    }

    /**
     * 剩余休假天数
     *
     * @param response
     * @return
     */

    public static String getHoildayType(String memberType, String categoryDict, String days, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // memberType, categoryDict and days are all text, so days "3" is sent as the string "3",
        // not the number 3. The body also carries the hash.
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.memberType = memberType;
        apply.categoryDict = categoryDict;
        apply.days = days;
        apply.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HOLIDAY_Type, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 获取假期剩余天数
     *
     * @param response
     * @return
     */
    public static String getHoildayType2(ZResponse response) {
        // A GET with the header only. No body and no query parameters are sent.
        return ZHttp.getWithHeader(HttpUrlAppoint.HOLIDAY_Type2, getCommonHeader(), response);
    }

    /**
     * 获取假期人员类型
     *
     * @param response
     * @return
     */
    public static String getPersonnelTypes(ZResponse response) {
        // A GET to the personnel-type URL. showPersonnelTypes reaches a different URL by posting
        // "{}".
        return ZHttp.getWithHeader(HttpUrlAppoint.Personnel_Type2, getCommonHeader(), response);
    }

    /**
     * 获取假期请假类型
     *
     * @param response
     * @return
     */
    public static String getVacationStatus(ZResponse response) {
        // A GET with only the common header attached.
        return ZHttp.getWithHeader(HttpUrlAppoint.Vacation_Status, getCommonHeader(), response);
    }


    /**
     * 查询审核数据
     *
     * @param response
     * @return
     */
    public static String holidayAuditApplys(PELRIREXHolidaysComApply apply, ZResponse response) {
        // The caller's PELRIREXHolidaysComApply is posted as is.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HOLIDAY_Audit_Applys, getCommonHeader(), apply, response);
    }

    /**
     * 全部我申请的，请假状态为 VacationStatus 枚举
     *
     * @param pageNum
     * @param reason
     * @param status
     * @param vacationType
     * @param response
     * @return
     */

    public static String getListMy(int pageNum, String reason, String status, String vacationType,
                                   ZResponse response) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        // The page size is fixed at "20". A pageNum of 1 is sent as "1", and the status is given
        // by the caller.
        apply.pageNum = "" + pageNum;
        apply.pageSize = "20";
        apply.reason = reason;
        apply.status = status;
        apply.vacationType = vacationType;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.LIST_MY, getCommonHeader(), apply, response);
    }

    /**
     * 待我审核的
     * 请假人名称
     * 请假类型
     *
     * @param pageNum
     * @param memberName
     * @param vacationType
     * @param response
     * @return
     */

    public static String getListAudit(int pageNum, String memberName, String vacationType,
                                      ZResponse response) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        // Filters by memberName and vacationType on a fixed page size of "20". No status is sent.
        apply.pageNum = "" + pageNum;
        apply.pageSize = "20";
        apply.memberName = memberName;
        apply.vacationType = vacationType;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.list_Audit, getCommonHeader(), apply, response);
    }

    /**
     * 提醒数量
     *
     * @return
     */
    public static String auditRemind(ZResponse response) {
        // Posts the literal JSON "{}" to the same list_Audit endpoint that getListAudit uses, so
        // no page, name or type filter is applied.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.list_Audit, getCommonHeader(), "{}", response);
    }

    /**
     * 提醒销假数量
     * 待销假
     */
    public static String COfLeaveRemind(ZResponse response) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        // Reuses the LIST_MY endpoint of getListMy with status "AUDITPASS" and the first page "0"
        // of 20 entries.
        apply.pageNum = "0";
        apply.pageSize = "20";
        apply.status = "AUDITPASS";
        // endTime is the device clock at the moment of the call, formatted as yyyy-MM-dd HH:mm:ss,
        // so the result depends on when this runs.
        apply.endTime = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.LIST_MY, getCommonHeader(), apply, response);
    }

    /**
     * 已审核列表
     * 请假人名称
     * 请假类型 枚举
     * 请假状态,VacationStatus 枚举
     *
     * @param pageNum
     * @param memberName
     * @param status
     * @param vacationType
     * @param response
     * @return
     */

    public static String getListFinish(int pageNum, String memberName, String status, String vacationType,
                                       ZResponse response) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        // Same paging as getListMy, but filtered by memberName, status and vacationType and posted
        // to the finished list.
        apply.pageNum = "" + pageNum;
        apply.pageSize = "20";
        apply.memberName = memberName;
        apply.status = status;
        apply.vacationType = vacationType;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.list_Finish, getCommonHeader(), apply, response);
    }

    /**
     * 获取假期人员类型
     *
     * @param response
     * @return
     */
    public static String showPersonnelTypes(ZResponse response) {
        // Posts an empty JSON object "{}" with the header. getPersonnelTypes instead issues a GET
        // to another URL.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Show_Personnel_Type2, getCommonHeader(), "{}", response);
    }

    /**
     * 假期编制人员补助数
     *
     * @param response
     * @return
     */
    public static String getVacationAgree(ZResponse response) {
        // A GET with only the header attached.
        return ZHttp.getWithHeader(HttpUrlAppoint.Vacation_Agree, getCommonHeader(), response);
    }

    /**
     * 获取人力补助
     * 请假前的人力补助sfRemedial
     * 人员类型枚举：memberTyp
     * 请假天数vacationDays
     */

    public static String getShowVacationAgree(String sfRemedial, String memberTyp, String vacationDays,
                                              ZResponse response) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        // The member type goes into memberTyp, a separate field from the memberType that
        // getHoildayType fills. All three values travel as text.
        apply.sfRemedial = sfRemedial;
        apply.memberTyp = memberTyp;
        apply.vacationDays = vacationDays;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Show_Vacation_Agree, getCommonHeader(), apply, response);
    }

    /**
     * 保存申请
     *
     * @return
     */
    public static String saveApply(HashMap<String, Object> apply, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The map's keys become JSON names exactly as given, and its values are written by runtime
        // type. HashMap gives no fixed key order in the output.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Save_Apply, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 提交保存的申请
     *
     * @return
     */
    public static String submitApply(String id, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // Only the id is set. It is serialized with the non-escaping Gson before posting to the
        // submit endpoint.
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Submit_Apply, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 暂存的删除
     *
     * @return
     */
    public static String hoildayDelete(String id, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The body has the same id-only shape as in submitApply, posted to the delete endpoint for
        // saved applications.
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HOILDAY_Delete, getCommonHeader(), gson.toJson(apply), response);
    }


    /**
     * 编辑详情
     *
     * @return
     */
    public static String getDetail(String id, ZResponse response) {
        // The bean is passed to ZHttp directly instead of being pre-serialized with Gson.
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Detail, getCommonHeader(), apply, response);
    }


    /**
     * 发送请假申请,isSend代表是否发送，不是发送就是暂存
     *
     * @return
     */

    public static String askForLeave(boolean isSend, PELRIREXAskForLeaveApply apply, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String url;
        // The same body goes to HOILDAY_CREATE when isSend is true and to HOILDAY_CREATE_TEMP
        // otherwise.
        if (isSend) {
            url = HttpUrlAppoint.HOILDAY_CREATE;
        } else {
            url = HttpUrlAppoint.HOILDAY_CREATE_TEMP;
        }
        // The hash is written onto the caller's apply object, so the passed bean is changed by
        // this call.
        apply.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(url, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 获取请假的列表,等待我审核的 ：leave_wait_my_examine
     * 我已审核的：leave_my_examine
     *
     * @return
     */

    public static String getLolidays(String type, String reason, int pageNum, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXHolidayListApply apply = new PELRIREXHolidayListApply();
        apply.type = type;
        apply.reason = reason;
        apply.idCardHash = UserMgr.getIdCardHash();
        // Paging goes into the query string, not the body. pageNum 2 appends
        // ?pagenum=2&pagesize=20 to HOILDAY_LIST, and the page size is fixed at 20.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HOILDAY_LIST + "?pagenum=" + pageNum + "&pagesize=20", getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 撤回
     *
     * @param processInstanceId
     * @param id
     * @param response
     * @return
     */
    public static String withdraw(String processInstanceId, String id, ZResponse response) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        // Both the record id and processInstanceId are sent. The caller must supply the pair
        // belonging to the same application.
        apply.id = id;
        apply.processInstanceId = processInstanceId;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HOILDAY_Recall, getCommonHeader(), apply, response);
    }

    /**
     * 获取请假的列表,等待我审核的 ：leave_wait_my_examine
     * 我已审核的：leave_my_examine
     *
     * @return
     */

    public static String getLolidays(String type, String state, String category, int pageNum, ZResponse response) {
        // This overload sends state and category instead of reason, with category stored in
        // categorysSTAFFANDYEAR. Paging is appended to the URL exactly as in the first
        // getLolidays.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXHolidayListApply apply = new PELRIREXHolidayListApply();
        apply.type = type;
        apply.state = state;
        apply.categorysSTAFFANDYEAR = category;
        apply.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HOILDAY_LIST + "?pagenum=" + pageNum + "&pagesize=20", getCommonHeader(), gson.toJson(apply), response);
    }

    public static String holidayDetail(String id, ZResponse response) {
        // Only the id is sent to the holiday-detail endpoint.
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HOILDAY_DETAIL, getCommonHeader(), apply, response);
    }
    //通过id删除请假,
    public static String holidayDel(String id, ZResponse response) {
        // Only the id is sent. hoildayDelete targets a different endpoint with the same id-only
        // shape.
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HOILDAY_DEL, getCommonHeader(), apply, response);
    }
    //请假-提交
    public static String holidaySumbit(PELRIREXHolidaysComApply apply, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The hash is written onto the caller's bean before serialization, so the passed object
        // keeps it after the call.
        apply.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HOILDAY_SUMBIT, getCommonHeader(), gson.toJson(apply), response);
    }

    // 审批历史
    public static String holidayApprovedPro(String id, ZResponse response) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.applyId=id;
        // The id is sent twice, as applyId in the body and as the applyId query parameter. For
        // example, id "7" posts to HOILDAY_APPROVED_PRO?applyId=7. It is appended without URL
        // encoding.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.HOILDAY_APPROVED_PRO+"?applyId="+id, getCommonHeader(), apply, response);
    }
    //请假申请-请假类型（不含 RECORD）
    public static String holidayLeaveState(ZResponse response) {
        // The query excludes=RECORD is appended to the URL, and the request is a GET with the
        // header.
        return ZHttp.getWithHeader(HttpUrlAppoint.HOILDAY_LeaveState+"?excludes=RECORD", getCommonHeader(), response);
    }

    /**
     * 重要问题列表
     */
    public static String ImportantissuesList(String teamId, String vid, String noDraft, int pagenum, int pagesize, String question, ZResponse response) {

        // question is concatenated with "", so a null argument is sent as the text "null" rather
        // than being left out. vid is sent as villageId.
        ImportantissuesListApply apply = new ImportantissuesListApply();
        apply.pageNum = "" + pagenum;
        apply.pageSize = "" + pagesize;
        apply.question = "" + question;
        apply.noDraft = noDraft;
        apply.teamId = teamId;
        apply.villageId = vid;
        apply.question = "" + question;

        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Importtanttissues_List, getCommonHeader(), apply, response);

    }

    /**
     * 村信息
     */
    public static String VillageInfo(String teamId,String vid,ZResponse response){
        ImportantissuesListApply apply = new ImportantissuesListApply();
        // Here the team id goes into id and the village id into vid. ImportantissuesList fills
        // teamId and villageId on the same bean type instead.
        apply.id=teamId;
        apply.vid=vid;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.VILLAGE_List,getCommonHeader(),apply,response);
    }

    /**
     * 工作列表查询，不分页
     */
    public static String QueryWorkList(String teamId,String vid,int pagenum,int pagesize,  ZResponse response) {
        ImportantissuesListApply apply = new ImportantissuesListApply();
        // The body holds only teamId and villageId.
        apply.teamId = teamId;
        apply.villageId=vid;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.QueryWorkList, getCommonHeader(), apply, response);
    }

    /**
     * 保存接口
     */
    public static String Save(zdbfAddApply apply, ZResponse response) {
        // The caller's zdbfAddApply is posted unchanged.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Save, getCommonHeader(), apply, response);
    }
    /**
     * 工作跟进保存
     */
    public static String ProgressSave(zdbfProgressAddApply apply, ZResponse response) {
        GsonUtil.beanToString(apply);
        // The bean itself, not a String, is passed on to ZHttp.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.progressSave, getCommonHeader(), apply, response);
    }
    /**
     * 工作跟进编辑保存
     */
    public static String progressUpdate(zdbfProgressAddApply apply, ZResponse response) {
        GsonUtil.beanToString(apply);
        // The body has the same bean type as ProgressSave, posted to the update endpoint instead
        // of the save endpoint.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.progressUpdate, getCommonHeader(), apply, response);
    }
    /**
     * 工作跟进列表删除
     */
    public static String ProgressDelete(ImportantissuesListApply apply, ZResponse response) {
        // The caller fills the ImportantissuesListApply that identifies the progress entry to
        // remove.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.progressdelete, getCommonHeader(), apply, response);
    }

    /**
     * 删除重点工作
     */
    public static String Delete(ImportantissuesListApply apply, ZResponse response) {
        // The caller-built ImportantissuesListApply is posted to the delete endpoint for the key
        // work item.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Delete, getCommonHeader(), apply, response);
    }

    /**
     * 派单：保存和暂存
     *
     * @param
     */
    public static String schedulerSave(DispatchAddApply apply, ZResponse response) {
        // One call serves both save and temporary save. Which one happens depends on the fields
        // the caller sets on DispatchAddApply.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SCHEDULER_SAVE, getCommonHeader(), apply, response);
    }

    /**
     * 协同人列表
     *
     * @param response
     */
    public static String schedulerCity(ZResponse response) {
        // Posts an empty DispatchAddApply, so only default field values are sent.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SCHEDULER_CITY, getCommonHeader(), new DispatchAddApply(), response);
    }

    /**
     * 列表
     * 分类代码
     * 姓名
     * 查询列表
     *
     * @param type
     * @param receiver
     * @param searchTitle
     * @param response
     */
    public static String schedulerList(String teamCode, int pageNum, int pageSize, String type, String receiver, String searchTitle, ZResponse response) {
        // searchTitle is sent as title. pageNum and pageSize stay ints on DispatchListApplyBean,
        // and teamCode scopes the list.
        DispatchListApplyBean apply = new DispatchListApplyBean();
        apply.type = type;
        apply.title = searchTitle;
        apply.receiver = receiver;
        apply.pageNum = pageNum;
        apply.pageSize = pageSize;
        apply.teamCode = teamCode;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SCHEDULER_QUERY, getCommonHeader(), apply, response);
    }

    /**
     * 撤回
     * id
     *
     * @param response
     */
    public static String schedulerBack(String id, ZResponse response) {
        // Recall, delete and the dispatch detail call all send a DispatchDeleteApply holding only
        // the id.
        DispatchDeleteApply apply = new DispatchDeleteApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SCHEDULER_BACK, getCommonHeader(), apply, response);
    }

    /**
     * 删除
     * id
     *
     * @param response
     */
    public static String schedulerDelete(String id, ZResponse response) {
        DispatchDeleteApply apply = new DispatchDeleteApply();
        apply.id = id;
        // Only the id is sent, to the delete endpoint.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SCHEDULER_DELETE, getCommonHeader(), apply, response);
    }

    /**
     * 获取镇下的统计
     *
     * @param response
     */
    public static String tongjifenxi_getdata1(String teamId, ZResponse response) {
        // Only the caller's teamId is sent. The role bean is not read.
        TongjifenxiApply apply = new TongjifenxiApply();
        apply.teamId = teamId;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.TONGJIFENXI_DATA1, getCommonHeader(), apply, response);
    }

    /**
     * 获取本月登录统计
     *
     * @param response
     */
    public static String tongjifenxi_getdata2(ZResponse response) {
        // A null body is passed to postWithHeader, like getCategorys.
        return ZHttp.postWithHeader(HttpUrlAppoint.TONGJIFENXI_DATA2, getCommonHeader(), null, response);
    }

    /**
     * 提交数据
     *
     * @param response
     */
    public static String tongjifenxi_getdata3(TongjifenxiTijiaoApply apply, ZResponse response) {
        // The caller's TongjifenxiTijiaoApply is posted as is.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.TONGJIFENXI_DATA3, getCommonHeader(), apply, response);
    }

    /**
     * 删除数据
     *
     * @param response
     */
    public static String tongjifenxi_getdata4(String id, ZResponse response) {
        // The body holds the id alone.
        TongjifenxiDelApply apply = new TongjifenxiDelApply();
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.TONGJIFENXI_DATA4, getCommonHeader(), apply, response);
    }

    /**
     * 派单-详情
     *
     * @param response
     */
    public static String zdpfDetail(String id, ZResponse response) {
        DispatchDeleteApply apply = new DispatchDeleteApply();
        apply.id = id;
        // Uses the same id-only DispatchDeleteApply as schedulerBack, posted to the
        // dispatch-detail endpoint.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.ZDFP_DETAIL, getCommonHeader(), apply, response);
    }


    /**
     * 重点群体字典
     *
     * @param response
     * @return
     */
    public static String questionType(ZResponse response) {
        // A null body with the header only.
        return ZHttp.postWithHeader(HttpUrlAppoint.QUESTION_TYPE, getCommonHeader(), null, response);
    }

    /**
     * 重点群体工作进度列表，按当前角色选择接口
     * id
     */
    public static String zdfpProgressList(String id, ZResponse response) {
        DispatchDeleteApply apply = new DispatchDeleteApply();

        // isStreet is checked first, then village or first secretary, and every other role falls
        // through to the province endpoint. A role that passes several checks takes the first
        // matching branch.
        if(PELRIREXModel.getInstance().isStreet()){
            //街道
            apply.id = id;
            apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
            return ZHttp.postJsonWithHeader(HttpUrlAppoint.ZDFP_PROGRESS_LIST, getCommonHeader(), apply, response);
        }else if(PELRIREXModel.getInstance().isVillage()||PELRIREXModel.getInstance().isFirstSecretary()){
            //社区
            apply.id = id;
            apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
            // The village and province branches call postJson without getCommonHeader, so no
            // idCardHash header is sent on these two paths.
            return ZHttp.postJson(HttpUrlAppoint.ZDFP_PROGRESS_VillageLIST, apply, response);
        }else {
            //省
            apply.id = id;
            apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
            return ZHttp.postJson(HttpUrlAppoint.ZDFP_PROGRESS_ProvinceLIST, apply, response);
        }
    }

    /**
     * 省级根据条件查询组织列表
     * teamCode
     * pageSize
     * pageNum
     * waitMyAudit：1与审核的   2.已经提交的3.所有数据
     */
    public static String provinceTeamList(String teamCode, int pageSize, int pageNum, int waitMyAudit, ZResponse response) {
        TeamListApply apply = new TeamListApply();
        // The role's team id is converted with Long.valueOf because this body's teamId holds a
        // Long. cityTeamList builds the same body for another endpoint.
        apply.teamId = Long.valueOf(PELRIREXModel.getInstance().getRoleBean().teamId);
        apply.pageNum = pageNum;
        apply.pageSize = pageSize;
        apply.teamCode = teamCode;
        // waitMyAudit is passed through as the int selector described above.
        apply.waitMyAudit = waitMyAudit;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.ProvinceTeamList, getCommonHeader(), apply, response);
    }

    /**
     * 市&区 县&区级获取人口基础列表
     * teamCode
     * pageSize
     * pageNum
     * waitMyAudit：1与审核的   2.已经提交的3.所有数据
     */
    public static String cityTeamList(String teamCode, int pageSize, int pageNum, int waitMyAudit, ZResponse response) {
        TeamListApply apply = new TeamListApply();
        // Same conversion and fields as in provinceTeamList, posted to the city list endpoint.
        apply.teamId = Long.valueOf(PELRIREXModel.getInstance().getRoleBean().teamId);
        apply.pageNum = pageNum;
        apply.pageSize = pageSize;
        apply.teamCode = teamCode;
        apply.waitMyAudit = waitMyAudit;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.CityTeamList, getCommonHeader(), apply, response);
    }


    /**
     * 详情
     *
     * @param id
     * @return
     */
    public static String helpProDetial(String id, ZResponse response) {
        // The JSON is built by hand. Id "42" gives {"id":"42"}, and a null id gives {"id":"null"}.
        // The value is inserted without escaping, so it must contain no quote or backslash.
        String apply = String.format("{\"id\":\"%s\"}", id);
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Help_Pro_Detail, getCommonHeader(), apply, response);
    }

    /**
     * 在帮扶的专项工作-进行帮扶介入
     *
     * @param id
     * @return
     */
    public static String helpProDetialPro(String id, ZResponse response) {
        String apply = String.format("{\"id\":\"%s\"}", id);
        // The body has the same hand-built {"id":...} shape as helpProDetial, posted to the
        // intervention endpoint.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Help_Pro_Detail_Pro, getCommonHeader(), apply, response);
    }

    /**
     * 接受介入
     *
     * @param id
     * @return
     */
    public static String helpProYes(String id, ZResponse response) {
        // The key here is logid, not id. Otherwise the String is built the same way.
        String apply = String.format("{\"logid\":\"%s\"}", id);
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Help_Pro_Yes, getCommonHeader(), apply, response);
    }


    /**
     * 拒绝介入
     *
     * @param id
     * @return
     */
    public static String helpProNo(String id, ZResponse response) {
        // Same logid body as helpProYes, posted to the reject endpoint.
        String apply = String.format("{\"logid\":\"%s\"}", id);
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Help_Pro_No, getCommonHeader(), apply, response);
    }

    private static LinkedHashMap<String, String> getCommonHeader() {
        // A new LinkedHashMap is built on every call, so no request shares its header map with
        // another.
        LinkedHashMap<String, String> mapHeader = new LinkedHashMap<>();
        String idCardHash = UserMgr.getIdCardHash();
        // idCardHash is added only when UserMgr returns a non-null hash. Otherwise the map stays
        // empty, and requests go without the header rather than with a null value.
        if (idCardHash != null){
            mapHeader.put("idCardHash", idCardHash);
        }
        return mapHeader;
    }

    /**
     * 删除文件，请求体为 id 组成的数组
     *
     * @param id
     * @param response
     * @return
     */
    public static String delFile(String id, ZResponse response){
        // The id is wrapped in brackets without quotes: "12" becomes [12] and "12,13" becomes
        // [12,13]. The argument must therefore already be comma-separated JSON values.
        StringBuilder builder=new StringBuilder("[");
        builder.append(id).append("]");
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.DEL_FILE,getCommonHeader(),builder.toString(),response);
    }

    public static String fileList(String search,int pageNum,int pageSize,ZResponse response){
        PELRIREXFileCommonApply apply=new PELRIREXFileCommonApply();
        apply.title=search;
        // status is fixed at "1", and search is sent as title.
        apply.status="1";
        apply.pageNum=""+pageNum;
        apply.pageSize=""+pageSize;
       return ZHttp.postJsonWithHeader(HttpUrlAppoint.FILE_LIST,getCommonHeader(),apply,response);
     }

     public static String fileDetail(String id, ZResponse response){
         PELRIREXFileCommonApply apply=new PELRIREXFileCommonApply();
         // Only the id is set on a PELRIREXFileCommonApply.
         apply.id=id;
         return ZHttp.postJsonWithHeader(HttpUrlAppoint.FILE_DETAIL,getCommonHeader(),apply,response);
     }

    public static String specialTypes(String search,int pageNum,ZResponse response){
        PELRIREXCommonApply.CommonPublicCopinion apply=new PELRIREXCommonApply.CommonPublicCopinion();
        apply.pageSize="20";
        apply.pageNum=""+pageNum;
        apply.pageNum=""+pageNum;
        // status is fixed at "0", the page size at "20", and the search text goes into
        // subjectName, not title.
        apply.status="0";
        apply.subjectName=search;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.SPECIAL_TYPE,getCommonHeader(),apply,response);
    }

//    teamType 0WORKGROUP（社区工作站）   1VILLAGE（社区居委会）
//    sfMine 0（查询组织共享数据）   1（查询我的民意）
//    permanentStatus 0（通用）  1（专题）

    /**
     * 短期民意
     *
     * @param search
     * @param permanentStatus    solicitationList是0，SpecialTypes是1
     * @param specialSubjectId   solicitationList是"", SpecialTypes是id
     * @param teamType  是否是工作站或者居委会
     * @param pageNum
     * @return
     */
    public static String solicitationList(String search, String permanentStatus, String specialSubjectId,String teamType, int pageNum,String teamCode,String teamId, ZResponse
            response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        // sfMine is fixed at "0" and the page size at "20". The hash travels in the body as well
        // as in the header.
        apply.sfMine = "0";
        apply.permanentStatus = permanentStatus;
        apply.teamCode = teamCode;
        apply.teamId=teamId;
        // For the short-term list, permanentStatus and specialSubjectId pass through unchanged,
        // per the parameter notes above.
        apply.specialSubjectId = specialSubjectId;
        apply.pageNum = "" + pageNum;
        apply.pageSize = "20";
        apply.idCardHash = UserMgr.getIdCardHash();
        apply.teamType=teamType;
        apply.title = search;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Solicitation_List, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 长期民意列表
     * teamType  0，工作站，居委会 1（居委会）
     *
     * @param response
     * @return
     */
    public static String longSolicitationList(String search, String permanentStatus, String specialSubjectId,String teamType, int pageNum,String teamCode,String teamId, ZResponse
            response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        String url;
        // The endpoint is always Sol_long_List. The body carries teamType, title, sfMine "0",
        // teamCode, teamId, the hash and paging with a size of "20".
        url = HttpUrlAppoint.Sol_long_List;
        apply.teamType=teamType;
        apply.title = search;
        apply.sfMine="0";
        apply.teamCode =teamCode;
        apply.teamId=teamId;
        apply.idCardHash = UserMgr.getIdCardHash();
        apply.pageNum = "" + pageNum;
        apply.pageSize = "20";
        return ZHttp.postJsonWithHeader(url, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 工作组类型
     * @param response
     * @return
     */
    public static String workTeamType(ZResponse response) {
        // A GET with the header only.
        return ZHttp.getWithHeader(HttpUrlAppoint.WorkTeamType, getCommonHeader(), response);
    }
    /**
     * 长期民意专题工作组类型
     * @param response
     * @return
     */
    public static String workTeamTypeZhanti(ZResponse response) {
        // A GET to the special-topic variant of the work-team type URL.
        return ZHttp.getWithHeader(HttpUrlAppoint.WorkTeamType_Zhuanti, getCommonHeader(), response);
    }

    /**
     * 短期民意保存
     *
     * @param response
     * @return
     */
    public static String solicitationSave(String id, String title, String status, String permanentStatus, String specialSubjectId,List<PELRIREXUploadPicBean> appAttachments, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id = id;
        // The team id comes from the role bean. The attachment list is serialized element by
        // element as part of the body.
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.status = status;
        apply.permanentStatus = permanentStatus;
        apply.idCardHash = UserMgr.getIdCardHash();
        apply.specialSubjectId = specialSubjectId;
        apply.title = title;
        apply.appAttachments=appAttachments;
        // Posted to Solicitation_Save. The long-term overload below posts to Sol_long_ADD.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Solicitation_Save, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 长期编辑民意
     *
     * @param response
     * @return
     */
    public static String solicitationSave(SolicitationReply.SolicitationBean data,String id, String title, String content,String type, String department,String status, String permanentStatus, String specialSubjectId,List<PELRIREXUploadPicBean> appAttachments,  ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        // Team name, source unit, team code and team id are all read from the role bean, and
        // memberName is read from UserMgr.getName(). department is sent as handleDept.
        apply.teamName=PELRIREXModel.getInstance().getRoleBean().teamName;
        apply.sourceUnit=PELRIREXModel.getInstance().getRoleBean().sourceUnit;
        apply.handleDept=department;
        apply.idCardHash=UserMgr.getIdCardHash();
        apply.memberName=UserMgr.getName();
        apply.teamCode=PELRIREXModel.getInstance().getRoleBean().teamCode;
        apply.type=type;
        apply.title=title;
        apply.content=content;
        apply.teamId=PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.status=status;
        apply.appAttachments = appAttachments;
        apply.id=id;
        // The id comes from the caller, and the request goes to Sol_long_ADD.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Sol_long_ADD, getCommonHeader(), gson.toJson(apply), response);
    }


    /**
     * 民意详情
     * id
     *
     * @param response
     * @return
     */
    public static String solicitationDetail(String id, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        // The id alone is serialized with the non-escaping Gson.
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Solicitation_Detail, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 长期民意详情
     *
     * @param id
     * @param response
     * @return
     */
    public static String longSolicitationDetail(String id, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        // The body matches solicitationDetail, but goes to the long-term detail endpoint.
        apply.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Solicitation_Long_Detail, getCommonHeader(), gson.toJson(apply), response);
    }

    /**
     * 民意系统居委会撤回已发送文件
     */
    public static String revokeLong(String id, ZResponse response) {
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id = id;
        // The bean holds only the id and is passed to ZHttp directly.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Revoke_Sol_long, getCommonHeader(), apply, response);
    }

    /**
     * 民意系统-长期民意删除
     */
    public static String delLongSolicitation(String id, ZResponse response) {
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id = id;
        // The id is posted to the long-term delete endpoint.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Del_Sol_long, getCommonHeader(), apply, response);
    }

    /**
     * 撤回
     * id,判断账号的身份
     */
    public static String revoke(String id, ZResponse response) {
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id = id;
        // A city role sends accountStatus "1", and a county role sends "0". isCity is checked
        // first, and any other role leaves accountStatus at the bean's default.
        if(PELRIREXModel.getInstance().isCity()){
            apply.accountStatus="1";
        }else  if(PELRIREXModel.getInstance().isCounty()){
            apply.accountStatus="0";
        }
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Revoke_Sol, getCommonHeader(), apply, response);
    }

    /**
     * 办理状态
     *
     * @return
     */
    public static String report(String id, String accountStatus, ZResponse response) {
        PELRIREXSiuationCommonApply apply = new PELRIREXSiuationCommonApply();
        apply.id = id;
        // Unlike revoke, accountStatus here comes from the caller and is not derived from the
        // role.
        apply.accountStatus = accountStatus;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Rreport, getCommonHeader(), apply, response);
    }

    /**
     * 删除民意
     *
     * @return
     */
    public static String delSolicitation(String id, ZResponse response) {
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id = id;
        // The id is sent to the short-term delete endpoint, while delLongSolicitation uses
        // Del_Sol_long.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Del_Sol, getCommonHeader(), apply, response);
    }

    public static String getDsClassify(ZResponse response) {
        // A GET with the header only.
        return ZHttp.getWithHeader(HttpUrlAppoint.DSXX_Classify, getCommonHeader(), response);
    }

    public static String geDsList(String title, String classify, int pageNum, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        // Only pageNum is sent for paging, with no pageSize. title and classify are the filters.
        apply.pageNum = "" + pageNum;
        apply.title = title;
        apply.classify = classify;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.DSXX_List, getCommonHeader(), gson.toJson(apply), response);
    }


    /**
     * @param id
     * @param response
     * @return
     */
    public static String partyHisDetail(String id, ZResponse response) {
        PELRIREXFileCommonApply apply = new PELRIREXFileCommonApply();
        apply.id = id;
        // Only the id is set on a PELRIREXFileCommonApply.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.PARTYHIS_DETAIL, getCommonHeader(), apply, response);
    }

    /**
     * 学习资料详情（search历史通报，工作圈）
     *
     * @param id
     * @param response
     * @return
     */
    public static String Briefing_get(String id, ZResponse response) {
        PELRIREXFileCommonApply apply = new PELRIREXFileCommonApply();
        apply.id = id;
        // roleState is fixed at "1", and the role's team id is sent with the record id.
        apply.roleState="1";
        apply.teamId=PELRIREXModel.getInstance().getRoleBean().teamId;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Briefing_get, getCommonHeader(), apply, response);
    }


    /**
     * 工作计划详情
     *
     * @return
     */
    public static String WorkPlanDetail(String id, ZResponse response) {
        PELRIREXFileCommonApply apply = new PELRIREXFileCommonApply();
        // The id is sent as workPlanId. editWorkPlanDetail does the same for the edit-detail
        // endpoint.
        apply.workPlanId = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.workPlanDetail, getCommonHeader(), apply, response);
    }

    /**
     * 周报工作计划编辑详情
     *
     * @return
     */
    public static String editWorkPlanDetail(String id, ZResponse response) {
        PELRIREXFileCommonApply apply = new PELRIREXFileCommonApply();
        // Same workPlanId body as WorkPlanDetail, posted to the edit endpoint.
        apply.workPlanId = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.edit_workPlanDetail,getCommonHeader(),apply,response);
    }

    public static String getOpinionsState(ZResponse response) {
        // A GET with the header only.
        return ZHttp.getWithHeader(HttpUrlAppoint.OpinionsState, getCommonHeader(), response);
    }


    /**
     * 获取近3个月的工作计划
     *
     * @param response
     * @return
     */
    public static String threeMonths(ZResponse response) {
        // The body is an empty string "", not "{}" as in auditRemind.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Three_Months, getCommonHeader(), "", response);
    }

    /**
     * 保存工作计划
     *
     * @param response
     * @return
     */
    public static String jobPlanSave(AddJobPlanBody body, ZResponse response) {
        // The caller's AddJobPlanBody is posted unchanged.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Add_Job_Plan, getCommonHeader(), body, response);
    }

    /**
     * 删除周报(暂存)
     *
     * @param response
     * @return
     */
    public static String delWeekly(String weeklyId, String temporary, ZResponse response) {
        WeeklyCommonBody body = new WeeklyCommonBody();
        body.weeklyId = weeklyId;
        // The temporary flag comes from the caller as text and is sent next to weeklyId.
        body.temporary = temporary;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Del_Weeklay, getCommonHeader(), body, response);
    }

    /**
     * 保存周报，isAdd 为 false 时更新
     *
     * @param response
     * @return
     */
    public static String saveWeekly(String weeklyId, String status, String workPlanCount, String weekId, boolean isAdd, ZResponse response) {
        String url;
        // When isAdd is true the body goes to Save_Weekly, and when it is false it goes to
        // Update_Weekly. The body itself is the same either way.
        if (isAdd) {
            url = HttpUrlAppoint.Save_Weekly;
        } else {
            url = HttpUrlAppoint.Update_Weekly;
        }
        WeeklyCommonBody body = new WeeklyCommonBody();
        body.weeklyId = weeklyId;
        body.status = status;
        body.workPlanCount = workPlanCount;
        body.weekId = weekId;


        return ZHttp.postJsonWithHeader(url, getCommonHeader(), body, response);
    }

    /**
     * 释放周报
     *
     * @param response
     * @return
     */
    public static String releaseWeekly(String weeklyId, ZResponse response) {
        WeeklyCommonBody body = new WeeklyCommonBody();
        // Only weeklyId is set on the body.
        body.weeklyId = weeklyId;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Release_Weeklay, getCommonHeader(), body, response);
    }

    /**
     * 删除工作计划
     *
     * @param response
     * @return
     */
    public static String delJobPlan(String workPlanId, ZResponse response) {
        WeeklyCommonBody body = new WeeklyCommonBody();
        // Only workPlanId is set. The other fields of WeeklyCommonBody keep their defaults.
        body.workPlanId = workPlanId;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Del_Job_Plan, getCommonHeader(), body, response);
    }

    /**
     * 新增或编辑保存工作计划
     *
     * @param body
     * @param response
     * @return
     */
    public static String saveWorkPlan(WeeklyCommonBody body, ZResponse response) {
        // The caller decides between adding and editing through the fields set on the body. The
        // same endpoint serves both.
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Save_Workplan, getCommonHeader(), body, response);
    }

    /**
     * 查看更多【数据初始化】
     * */
    public static String initWeekly(String weeklyId,String selWeekId, ZResponse response) {
        WeeklyCommonBody body = new WeeklyCommonBody();
        body.weeklyId = weeklyId;
        // Sends weeklyId with selWeekId, the week the caller has selected.
        body.selWeekId=selWeekId;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Init_Weekly, getCommonHeader(), body, response);
    }

    /**
     * 接收的事项列表
     *
     * @return
     */
    public static String eventReceiver(String title, String teamName, int pageNum, String state, ZResponse
            response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The body is serialized with the non-escaping Gson. It carries the title, state and
        // teamName filters, page size "20" and the hash.
        EventCommonBody body = new EventCommonBody();
        body.title = title;
        body.state = state;
        body.teamName = teamName;
        body.pageNum = "" + pageNum;
        body.pageSize = "20";
        body.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Event_Receiver, getCommonHeader(), gson.toJson(body), response);
    }

    /**
     * 重点事项列表
     */
    public static String eventAddList(String title, String teamName, int pageNum, String state, ZResponse
            response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The body is identical to eventReceiver's, posted to Event_Receiver_Add.
        EventCommonBody body = new EventCommonBody();
        body.title = title;
        body.state = state;
        body.teamName = teamName;
        body.pageNum = "" + pageNum;
        body.pageSize = "20";
        body.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Event_Receiver_Add, getCommonHeader(), gson.toJson(body), response);
    }

    /**
     * key word pageNum
     */
    public static String eventPublic(String title, String teamName, int pageNum, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The body is the same as eventReceiver's but without state.
        EventCommonBody body = new EventCommonBody();
        body.title = title;
        body.teamName = teamName;
        body.pageNum = "" + pageNum;
        body.pageSize = "20";
        body.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Event_Public, getCommonHeader(), gson.toJson(body), response);
    }

    /**
     * 待审
     *
     * @param businessId
     * @param response
     * @return
     */
    public static String toExamine(String businessId, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody body = new EventCommonBody();
        body.businessId = businessId;
        // toExamine, notAdopted and back all post to To_Examine and differ only in state, "1", "5"
        // or "2", with back also sending advice.
        body.state = "1";
        body.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.To_Examine, getCommonHeader(), gson.toJson(body), response);
    }
    /**
     * 不采纳，state 5
     *
     * @param response
     * @return
     */
    public static String notAdopted(String businessId, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody body = new EventCommonBody();
        body.businessId = businessId;
        // The state is fixed at "5", with businessId and the hash.
        body.state = "5";
        body.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.To_Examine, getCommonHeader(), gson.toJson(body), response);
    }

    /**
     * 工作详情key id
     */
    public static String workDetail(String id, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody body = new EventCommonBody();
        // Only the id is sent to Event_Detail.
        body.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Event_Detail, getCommonHeader(), gson.toJson(body), response);
    }

    /**
     * 保存/修改驳回意见
     * state 2
     *
     * @param businessId
     * @param contnet
     * @param response
     * @return
     */
    public static String back(String businessId, String contnet, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody body = new EventCommonBody();
        body.businessId = businessId;
        body.state = "2";
        // The contnet argument is sent as advice, and the state is fixed at "2".
        body.advice = contnet;
        body.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.To_Examine, getCommonHeader(), gson.toJson(body), response);
    }

    /**
     * 删除
     */

    public static String delEvent(String id, ZResponse response) {
        EventCommonBody body = new EventCommonBody();
        // The bean is passed to ZHttp directly, with no Gson step.
        body.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Event_Del, getCommonHeader(), body, response);
    }

    /**
     * 查看记录
     */

    public static String eventRecord(String id, int pageNum, ZResponse response) {
        EventCommonBody body = new EventCommonBody();
        // The event id goes into businessId, and pageNum is sent without a pageSize.
        body.businessId = id;
        body.pageNum = "" + pageNum;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Event_Record, getCommonHeader(), body, response);
    }

    /**
     * 重点工作保存
     */
    public static String eventAdd(String id, String title, String summary, String state, List<PELRIREXUploadPicBean> files, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody body = new EventCommonBody();
        body.id = id;
        body.title = title;
        // summary is sent as content. Team id, name and code come from the role bean.
        body.content = summary;
        body.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        body.teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        body.teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        body.state = state;
        body.appAttachments = files;
        body.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Event_ADD, getCommonHeader(), gson.toJson(body), response);
    }

    /**
     * 查看 发布
     */

    public static String eventAdd(String id, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody body = new EventCommonBody();
        body.id = id;
        // Posts only the id, state "2" and the hash to the same Event_ADD endpoint as the full
        // save overload.
        body.state = "2";
        body.idCardHash = UserMgr.getIdCardHash();
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Event_ADD, getCommonHeader(), gson.toJson(body), response);
    }

    /**
     * 回访列表
     * visitOrgName 表示回访单位
     *
     * @return
     */
    public static String careList(int pageNum,String visitOrgName,String teamName,String treeTeamId, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        CareCommonBody body = new CareCommonBody();
        body.pageNum = "" + pageNum;
        body.pageSize = "20";
        // visitOrgName is sent as title. teamName and treeTeamId are passed through, and the page
        // size is fixed at "20".
        body.title=visitOrgName;
        body.idCardHash=UserMgr.getIdCardHash();
        body.teamName = teamName;
        body.treeTeamId = treeTeamId;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Care_List_Public, getCommonHeader(), gson.toJson(body), response);
    }

    /**
     * 回访详情
     *
     * @return
     */
    public static String careDetail(String id, ZResponse response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        CareCommonBody body = new CareCommonBody();
        // Only the id is serialized, and it is posted to Care_Record.
        body.id = id;
        return ZHttp.postJsonWithHeader(HttpUrlAppoint.Care_Record, getCommonHeader(), gson.toJson(body), response);
    }
}
