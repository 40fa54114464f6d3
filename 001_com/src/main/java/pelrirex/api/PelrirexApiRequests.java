/*
 * Wraps each server call of this module in one static method. Each method fills a fresh request
 * body from its arguments, from UserSession and from the role bean of the PELRIREXModel singleton,
 * takes headers from buildBaseHeaders, and passes both to RequestHelper with the caller's
 * ZResponse. It returns whatever String RequestHelper gives back. Bodies go out in one of four
 * ways: as an object through postObjectJsonWithParams, as JSON text from Gson or String.format
 * through postJson, through postForm with no fields, or through putEmptyJson with no body object.
 * The class holds no fields, so the session and role must be set before any call reads them.
 */
package pelrirex.api;

import android.text.TextUtils;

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

import app.http.RequestHelper;
import app.launch.UserSession;
import app.util.DateUtils;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * pelrirex 模块的网络请求封装
 */
public class PelrirexApiRequests {

    // ==================== 请求头构建 ====================

    public static LinkedHashMap<String, String> buildBaseHeaders() {
        // A new map is built on every call, so no two requests share a header map. LinkedHashMap
        // keeps insertion order, so idCardHash, when present, always comes before FS-CK.
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        // Both values are read from the session at call time, so a new login or a refreshed token
        // takes effect on the next request without any caching here.
        String idCardHash = UserSession.getIdCardHash();
        String fsCk = UserSession.getAccessToken();
        // The hash is checked only against null, while the token below goes through
        // TextUtils.isEmpty, which also rejects a zero-length string.
        if (idCardHash != null) {
            headers.put("idCardHash", idCardHash);
        }
        // TextUtils.isEmpty is true for null and for a zero-length string, so FS-CK is left out in
        // both cases. When both session values are null, the method returns an empty map, not
        // null.
        if (!TextUtils.isEmpty(fsCk)) {
            headers.put("FS-CK", fsCk);
        }
        return headers;
    }

    // 没有刷新令牌时返回 null
    public static LinkedHashMap<String, String> buildAuthHeaders() {
        // All five session values are read up front, but they are used only when a refresh token
        // exists.
        String hash  = UserSession.getHash();
        String token = UserSession.getToken();
        String idCardHash = UserSession.getIdCardHash();
        String fsCk        = UserSession.getAccessToken();
        String refreshToken = UserSession.getRefreshToken();
        // Because the map starts as null, callers get null rather than an empty map when there is
        // no refresh token. They must check for null before adding to or iterating the result.
        LinkedHashMap<String, String> headers = null;
        if (refreshToken != null) {
            headers = new LinkedHashMap<String, String>();
            // HASH and X-Fs-Token are put without a null check. LinkedHashMap accepts null values,
            // so a missing hash or token still produces its key, with a null value.
            headers.put("HASH", hash);
            headers.put("X-Fs-Token", token);
            if (idCardHash != null) {
                headers.put("idCardHash", idCardHash);
            }
            // The access token goes out twice, as FS-CK and as X-Fs-SSO-Access-Token, and is put
            // even when empty. buildBaseHeaders, by contrast, drops FS-CK when the token is empty.
            headers.put("FS-CK", fsCk);
            headers.put("X-Fs-SSO-Access-Token", fsCk);
            headers.put("X-Fs-SSO-Refresh-Token", refreshToken);
        }
        return headers;
    }

    /**
     * Requests the first notices for the current role's team, with limit fixed at "5".
     * getRoleBean() is dereferenced directly, so if it returns null because no role is loaded, a
     * NullPointerException is thrown before any request is sent.
     */
    public static String queryNoticeFirstPage(ZResponse callback) {
        PELRIREXNoticeCommonApply apply = new PELRIREXNoticeCommonApply();
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.limit  = "5";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.NOTICE_FIRST_PAGE,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Maps the generic filter slots onto named fields: filterId1 becomes permanentStatus,
     * filterId2 specialSubjectId and filterId3 teamType. orgCode and teamTreeId fill teamCode and
     * teamId, and sfMine is always "0".
     */
    public static String querySolicitationList(String keyword, String filterId1, String filterId2,
            String filterId3, int pageNum, String orgCode, String teamTreeId, ZResponse callback) {
        // disableHtmlEscaping keeps characters such as <, >, & and = literal in the JSON text. A
        // default Gson would write them as Unicode escape sequences, so titles containing them
        // would reach the server in a different form.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.sfMine           = "0";
        apply.permanentStatus  = filterId1;
        apply.teamCode         = orgCode;
        apply.teamId           = teamTreeId;
        apply.specialSubjectId = filterId2;
        // pageNum + "" turns the int into decimal text, so page 3 is sent as "3". Page size is
        // fixed at "20" whatever the screen shows.
        apply.pageNum          = pageNum + "";
        apply.pageSize         = "20";
        apply.idCardHash       = UserSession.getIdCardHash();
        apply.teamType         = filterId3;
        apply.title            = keyword;
        // By default Gson leaves out fields that are still null, so any filter the caller passes
        // as null is absent from the body rather than sent as a JSON null.
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Solicitation_List, buildBaseHeaders(), json, callback);
    }

    /**
     * Only id is assigned. Every other CommonPublicCopinion field left null is omitted from the
     * Gson output.
     */
    public static String getSolicitationDetail(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id = id;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Solicitation_Detail, buildBaseHeaders(), json, callback);
    }

    /**
     * Unlike the solicitation list, this takes its team from the role bean rather than from a
     * parameter, and pins status to "1". Page number and size both come from the caller; for
     * example, (2, 10) is sent as "2" and "10".
     */
    public static String querySituationList(String keyword, int pageNum, int pageSize, ZResponse callback) {
        PELRIREXSiuationCommonApply apply = new PELRIREXSiuationCommonApply();
        apply.title    = keyword;
        apply.teamId   = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.status   = "1";
        apply.pageNum  = pageNum + "";
        apply.pageSize = pageSize + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SITUATION_LIST,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Uses the same body type as the situation list, carrying only the id.
     */
    public static String getSituationDetail(String id, ZResponse callback) {
        PELRIREXSiuationCommonApply apply = new PELRIREXSiuationCommonApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SITUATION_DETAIL,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * accountStatus is passed through unchanged and goes to the Rreport endpoint together with the
     * id in one object.
     */
    public static String reportSituation(String id, String accountStatus, ZResponse callback) {
        PELRIREXSiuationCommonApply apply = new PELRIREXSiuationCommonApply();
        apply.id            = id;
        apply.accountStatus = accountStatus;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Rreport,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Pages the record list of one business item by businessId. Only the page number is assigned
     * here; this method sets no page size.
     */
    public static String getEventRecord(String businessId, int pageNum, ZResponse callback) {
        EventCommonBody apply = new EventCommonBody();
        apply.businessId = businessId;
        apply.pageNum    = pageNum + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Event_Record,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Posts a freshly built study body with no fields assigned, so headers are the only values
     * this method adds.
     */
    public static String queryLearingTypes(ZResponse callback) {
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.HELP_LIST_TYPE,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The event id goes into businessId, not id, and state is fixed at "1". reviewEvent and
     * finishEventReview post to the same To_Examine endpoint and differ only in state and advice.
     */
    public static String approveEvent(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody apply = new EventCommonBody();
        apply.businessId = id;
        apply.state      = "1";
        apply.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.To_Examine, buildBaseHeaders(), json, callback);
    }

    /**
     * Builds the JSON by hand with String.format; id "42" gives {"id":"42"}. A null id is
     * formatted as the text null inside the quotes.
     */
    public static String getHelpProDetail(String id, ZResponse callback) {
        String json = String.format("{\"id\":\"%s\"}", id);
        return RequestHelper.postJson(HttpUrlAppoint.Help_Pro_Detail, buildBaseHeaders(), json, callback);
    }

    /**
     * The key is the lower-case logid. This method and rejectHelpPro send the same body shape and
     * differ only in endpoint.
     */
    public static String approveHelpPro(String logId, ZResponse callback) {
        String json = String.format("{\"logid\":\"%s\"}", logId);
        return RequestHelper.postJson(HttpUrlAppoint.Help_Pro_Yes, buildBaseHeaders(), json, callback);
    }

    public static String rejectHelpPro(String logId, ZResponse callback) {
        String json = String.format("{\"logid\":\"%s\"}", logId);
        return RequestHelper.postJson(HttpUrlAppoint.Help_Pro_No, buildBaseHeaders(), json, callback);
    }

    /**
     * Shares the Event_ADD endpoint with saveEvent, but sends only id, state "2" and the session
     * hash, not the title, content or attachments.
     */
    public static String submitEvent(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody apply = new EventCommonBody();
        apply.id         = id;
        apply.state      = "2";
        apply.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Event_ADD, buildBaseHeaders(), json, callback);
    }

    /**
     * Team id, name and code are read from the role bean at call time, while state comes from the
     * caller. Gson writes pics as a JSON array of attachment objects, and a null list is omitted.
     */
    public static String saveEvent(String id, String title, String content, String state,
            List<PELRIREXUploadPicBean> pics, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody apply = new EventCommonBody();
        apply.id             = id;
        apply.title          = title;
        apply.content        = content;
        apply.teamId         = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.teamName       = PELRIREXModel.getInstance().getRoleBean().teamName;
        apply.teamCode       = PELRIREXModel.getInstance().getRoleBean().teamCode;
        apply.state          = state;
        apply.appAttachments = pics;
        apply.idCardHash     = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Event_ADD, buildBaseHeaders(), json, callback);
    }

    /**
     * Deletion goes through the object form rather than a Gson string, with only id set.
     */
    public static String deleteEvent(String id, ZResponse callback) {
        EventCommonBody apply = new EventCommonBody();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Event_Del,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The detail lookup builds its body with Gson, whereas deleteEvent above uses the object form
     * for the same single id field.
     */
    public static String getEventDetail(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody apply = new EventCommonBody();
        apply.id = id;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Event_Detail, buildBaseHeaders(), json, callback);
    }

    /**
     * Received, public and receiver-add queries build the same body shape with 20 items per page.
     * This one and queryEventReceiverAdd also filter by the caller's state, while
     * queryPublicEvents has no state.
     */
    public static String queryReceivedEvents(String keyword, String teamName, int pageNum,
            String state, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody apply = new EventCommonBody();
        apply.title    = keyword;
        apply.state    = state;
        apply.teamName = teamName;
        apply.pageNum  = pageNum + "";
        apply.pageSize = "20";
        apply.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Event_Receiver, buildBaseHeaders(), json, callback);
    }

    /**
     * Has no state filter; the title, team name, page and session hash are sent to Event_Public.
     */
    public static String queryPublicEvents(String keyword, String teamName, int pageNum,
            ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody apply = new EventCommonBody();
        apply.title    = keyword;
        apply.teamName = teamName;
        apply.pageNum  = pageNum + "";
        apply.pageSize = "20";
        apply.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Event_Public, buildBaseHeaders(), json, callback);
    }

    /**
     * Builds the same body as queryReceivedEvents field for field; only the endpoint differs.
     */
    public static String queryEventReceiverAdd(String keyword, String teamName, int pageNum,
            String state, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody apply = new EventCommonBody();
        apply.title    = keyword;
        apply.state    = state;
        apply.teamName = teamName;
        apply.pageNum  = pageNum + "";
        apply.pageSize = "20";
        apply.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Event_Receiver_Add, buildBaseHeaders(), json, callback);
    }

    /**
     * Adds the reviewer's advice to a state "2" examination. As in approveEvent, the id goes into
     * businessId.
     */
    public static String reviewEvent(String id, String advice, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody apply = new EventCommonBody();
        apply.businessId = id;
        apply.state      = "2";
        apply.advice     = advice;
        apply.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.To_Examine, buildBaseHeaders(), json, callback);
    }

    /**
     * Makes the same To_Examine call with state "5" and no advice.
     */
    public static String finishEventReview(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        EventCommonBody apply = new EventCommonBody();
        apply.businessId = id;
        apply.state      = "5";
        apply.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.To_Examine, buildBaseHeaders(), json, callback);
    }

    /**
     * Creates or updates a solicitation. teamId comes from the role, while status, permanentStatus
     * and specialSubjectId come from the caller, and attachments go in appAttachments.
     */
    public static String saveSolicitation(String id, String title, String status, String permanentStatus,
            String specialSubjectId, List<PELRIREXUploadPicBean> pics, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id               = id;
        apply.teamId           = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.status           = status;
        apply.permanentStatus  = permanentStatus;
        apply.idCardHash       = UserSession.getIdCardHash();
        apply.specialSubjectId = specialSubjectId;
        apply.title            = title;
        apply.appAttachments   = pics;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Solicitation_Save, buildBaseHeaders(), json, callback);
    }

    /**
     * Deletion sends a body holding only id through the object form; the long-form delete and
     * revoke further down do the same with their own endpoints.
     */
    public static String deleteSolicitation(String id, ZResponse callback) {
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Del_Sol, buildBaseHeaders(), apply, callback);
    }

    public static String revokeSolicitation(String id, ZResponse callback) {
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id = id;
        // City is tested first, so a role that is both city and county sends "1". A role that is
        // neither gets no accountStatus assigned here.
        if (PELRIREXModel.getInstance().isCity()) {
            apply.accountStatus = "1";
        } else if (PELRIREXModel.getInstance().isCounty()) {
            apply.accountStatus = "0";
        }
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Revoke_Sol,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Sends an id-only Gson body to the long-form detail endpoint, separate from
     * getSolicitationDetail.
     */
    public static String getSolicitationLongDetail(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id = id;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Solicitation_Long_Detail, buildBaseHeaders(), json, callback);
    }

    /**
     * Fills the long-form record from the role bean (teamName, sourceUnit, teamCode, teamId) and
     * the session (idCardHash, memberName). The caller's teamOwner becomes handleDept, purpose
     * becomes type, keyword becomes title and reason becomes content.
     */
    public static String saveSolicitationLong(SolicitationReply.SolicitationBean data,
            String id, String keyword, String reason, String purpose, String teamOwner,
            String fileJson, String fileName, String fileUrl, List<PELRIREXUploadPicBean> fileList,
            ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.teamName       = PELRIREXModel.getInstance().getRoleBean().teamName;
        apply.sourceUnit     = PELRIREXModel.getInstance().getRoleBean().sourceUnit;
        apply.handleDept     = teamOwner;
        apply.idCardHash     = UserSession.getIdCardHash();
        apply.memberName     = UserSession.getMemberName();
        apply.teamCode       = PELRIREXModel.getInstance().getRoleBean().teamCode;
        apply.type           = purpose;
        apply.title          = keyword;
        apply.content        = reason;
        apply.teamId         = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.status         = fileJson;
        // fileList is serialized as a JSON array under appAttachments; a null list is omitted by
        // Gson.
        apply.appAttachments = fileList;
        apply.id             = id;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Sol_long_ADD, buildBaseHeaders(), json, callback);
    }

    public static String revokeSolicitationLong(String id, ZResponse callback) {
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Revoke_Sol_long,
                buildBaseHeaders(), apply, callback);
    }

    public static String deleteSolicitationLong(String id, ZResponse callback) {
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Del_Sol_long,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * handler fills teamType, and orgCode and orgId fill teamCode and teamId. As in
     * querySolicitationList, sfMine is "0" and each page holds 20 items.
     */
    public static String querySolicitationLongList(String keyword, String purpose, String stage,
            String handler, int pageNum, String orgCode, String orgId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.teamType   = handler;
        apply.title      = keyword;
        apply.sfMine     = "0";
        apply.teamCode   = orgCode;
        apply.teamId     = orgId;
        apply.idCardHash = UserSession.getIdCardHash();
        apply.pageNum    = pageNum + "";
        apply.pageSize   = "20";
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Sol_long_List, buildBaseHeaders(), json, callback);
    }

    /**
     * Most holiday bodies use PELRIREXHolidaysComApply; this one sends just the id to the Detail
     * endpoint.
     */
    public static String getHolidaysDetail(String id, ZResponse callback) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Detail,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Lists the user's own vacation applications at 20 per page. reason, status and vacationType
     * go straight through as filters.
     */
    public static String queryMyVacationList(int pageNum, String reason, String status,
            String vacationType, ZResponse callback) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.pageNum  = pageNum + "";
        apply.pageSize = "20";
        apply.reason   = reason;
        apply.status   = status;
        apply.vacationType = vacationType;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.LIST_MY,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryMyApprovedVacations(ZResponse callback) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        // Page "0" is requested at size 20, so at most 20 approved entries come back.
        apply.pageNum   = "0";
        apply.pageSize  = "20";
        // The status is fixed at AUDITPASS here instead of coming from the caller as in
        // queryMyVacationList.
        apply.status    = "AUDITPASS";
        // endTime is the device's current time in the pattern yyyy-MM-dd HH:mm:ss. The window
        // therefore moves with each call and depends on the device clock.
        apply.endTime   = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.LIST_MY,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The id travels twice: as applyId in the body and as an applyId query parameter. For example,
     * id 7 gives the URL HOILDAY_APPROVED_PRO + "?applyId=7".
     */
    public static String getHolidayApprovedProgress(String id, ZResponse callback) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.applyId = id;
        return RequestHelper.postObjectJsonWithParams(
                HttpUrlAppoint.HOILDAY_APPROVED_PRO + "?applyId=" + id,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Lists applications waiting for audit, filtered by applicant name and vacation type, 20 per
     * page.
     */
    public static String queryAuditList(int pageNum, String memberName, String vacationType,
            ZResponse callback) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.pageNum     = pageNum + "";
        apply.pageSize    = "20";
        apply.memberName  = memberName;
        apply.vacationType = vacationType;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.list_Audit,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Finished audits add a status filter to the same fields as queryAuditList and post to
     * list_Finish.
     */
    public static String queryFinishedList(int pageNum, String memberName, String status,
            String vacationType, ZResponse callback) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.pageNum   = pageNum + "";
        apply.pageSize  = "20";
        apply.memberName = memberName;
        apply.status    = status;
        apply.vacationType = vacationType;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.list_Finish,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * submitNow selects the endpoint: true posts to HOILDAY_CREATE and false to
     * HOILDAY_CREATE_TEMP. The body is the same in both cases.
     */
    public static String createHoliday(boolean submitNow, PELRIREXAskForLeaveApply data, ZResponse callback) {
        Gson       gson = new GsonBuilder().disableHtmlEscaping().create();
        String     url  = submitNow ? HttpUrlAppoint.HOILDAY_CREATE : HttpUrlAppoint.HOILDAY_CREATE_TEMP;
        // The session hash is written into the caller's object before serializing, so the passed
        // data is changed and still holds that hash after the call.
        data.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(data);
        return RequestHelper.postJson(url, buildBaseHeaders(), json, callback);
    }

    public static String submitHoliday(PELRIREXHolidaysComApply data, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // As in createHoliday, the caller's object is changed in place by setting idCardHash
        // before Gson serializes it.
        data.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(data);
        return RequestHelper.postJson(HttpUrlAppoint.HOILDAY_SUMBIT, buildBaseHeaders(), json, callback);
    }

    /**
     * Sends the id as a Gson string to HOILDAY_Delete. removeHoliday sends it as an object to
     * HOILDAY_DEL, which is a separate endpoint.
     */
    public static String deleteHolidayApply(String applyId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.id = applyId;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.HOILDAY_Delete, buildBaseHeaders(), json, callback);
    }

    public static String removeHoliday(String applyId, ZResponse callback) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.id = applyId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.HOILDAY_DEL,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Recall sends both the record id and its processInstanceId in one body.
     */
    public static String recallHoliday(String processInstanceId, String id, ZResponse callback) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.id                = id;
        apply.processInstanceId = processInstanceId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.HOILDAY_Recall,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Shares the body shape with removeHoliday, but posts to the HOILDAY_DETAIL lookup.
     */
    public static String getHolidayDetail(String applyId, ZResponse callback) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.id = applyId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.HOILDAY_DETAIL,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Posts a form with no fields. The cast gives the null argument the Map type, so the call
     * resolves to the postForm overload that takes a Map.
     */
    public static String queryHolidayProcessCategories(ZResponse callback) {
        return RequestHelper.postForm(HttpUrlAppoint.HOILDAY_PROCESSCATEGORYS,
                buildBaseHeaders(), (java.util.Map<String, String>) null, callback);
    }

    public static String queryLeaveState(ZResponse callback) {
        // No body object is built; the only extra input is the excludes=RECORD query string
        // appended to the URL.
        return RequestHelper.putEmptyJson(HttpUrlAppoint.HOILDAY_LeaveState + "?excludes=RECORD",
                buildBaseHeaders(), callback);
    }

    /**
     * Filters go in the JSON body while paging goes in the URL; page 2 gives HOILDAY_LIST +
     * "?pagenum=2&pagesize=20". Page size is fixed at 20 in the query string.
     */
    public static String queryHolidayListByCategory(String type, String state,
            String categorysSTAFFANDYEAR, int pageNum, ZResponse callback) {
        Gson gson       = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXHolidayListApply apply = new PELRIREXHolidayListApply();
        apply.type      = type;
        apply.state     = state;
        apply.categorysSTAFFANDYEAR = categorysSTAFFANDYEAR;
        apply.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        String url  = HttpUrlAppoint.HOILDAY_LIST + "?pagenum=" + pageNum + "&pagesize=20";
        return RequestHelper.postJson(url, buildBaseHeaders(), json, callback);
    }

    /**
     * Uses the same URL paging as queryHolidayListByCategory, but filters by reason instead of
     * state and category.
     */
    public static String queryHolidayList(String type, String reason, int pageNum,
            ZResponse callback) {
        Gson gson       = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXHolidayListApply apply = new PELRIREXHolidayListApply();
        apply.type       = type;
        apply.reason     = reason;
        apply.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        String url  = HttpUrlAppoint.HOILDAY_LIST + "?pagenum=" + pageNum + "&pagesize=20";
        return RequestHelper.postJson(url, buildBaseHeaders(), json, callback);
    }

    /**
     * staffType, categorySelection and duration are renamed to memberType, categoryDict and days
     * in the body, and the session hash is added.
     */
    public static String queryHolidayType(String staffType, String categorySelection, String duration,
            ZResponse callback) {
        Gson gson       = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.memberType    = staffType;
        apply.categoryDict  = categorySelection;
        apply.days          = duration;
        apply.idCardHash    = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.HOLIDAY_Type, buildBaseHeaders(), json, callback);
    }

    /**
     * Serializes the caller-built map as it stands. No session hash is added here, so the map must
     * already hold every value the endpoint needs.
     */
    public static String saveApply(HashMap<String, Object> data, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(data);
        return RequestHelper.postJson(HttpUrlAppoint.Save_Apply, buildBaseHeaders(), json, callback);
    }

    /**
     * Submits a saved application by id through Gson. saveApply and submitApply are separate calls
     * to separate endpoints.
     */
    public static String submitApply(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        apply.id = id;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Submit_Apply, buildBaseHeaders(), json, callback);
    }

    /**
     * Lists supervision items for the role's team, filtered by title, with page number and size
     * from the caller turned into text.
     */
    public static String querySuperviseAllList(String fk, String title, int pageNum,
            int pageSize, ZResponse callback) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.teamId    = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.title     = title;
        apply.pageNum   = pageNum + "";
        apply.pageSize  = pageSize + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_All_LIST,
                buildBaseHeaders(), apply, callback);
    }

    public static String querySuperviseReceiveList(String receiver, String title, String state,
            int pageNum, int pageSize, ZResponse callback) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.receiver  = receiver;
        apply.title     = title;
        // status is fixed at "1", while the caller's state is sent as a separate field.
        apply.status    = "1";
        apply.state     = state;
        apply.pageNum   = pageNum + "";
        apply.pageSize  = pageSize + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_RECEIVE_LIST,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Uses the same receive-list endpoint as querySuperviseReceiveList, but filters by fk and
     * matches the keyword against receiverName.
     */
    public static String querySuperviseReceiveListByFk(String fk, String keyword, int pageNum,
            int pageSize, ZResponse callback) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.fk           = fk;
        apply.receiverName = keyword;
        apply.pageNum      = pageNum + "";
        apply.pageSize     = pageSize + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_RECEIVE_LIST,
                buildBaseHeaders(), apply, callback);
    }

    public static String querySuperviseProgressList(String fk, String status,
            ZResponse callback) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.fk       = fk;
        apply.status   = status;
        // Page "0" with size "999" means one request covers up to 999 progress entries of the
        // item.
        apply.pageNum  = "0";
        apply.pageSize = "999";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_PROGRESS_LIST,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Removes a temporary progress entry by id through SUPERVISE_PROGRESS_DEL_TEMP.
     */
    public static String deleteSuperviseProgressTemp(String id, ZResponse callback) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_PROGRESS_DEL_TEMP,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The caller builds the whole progress body; this method adds only the headers.
     */
    public static String addSuperviseProgress(SupervisePregressApply apply, ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_PROGRESS_ADD,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Progress detail, progress finish, base detail, detail, cancel and delete each send a
     * SuperviseListApply holding only id, and differ only in endpoint.
     */
    public static String getSuperviseProgressDetail(String id, ZResponse callback) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_PROGRESS_DETAIL,
                buildBaseHeaders(), apply, callback);
    }

    public static String finishSuperviseProgress(String id, ZResponse callback) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_PROGRESS_FINISH,
                buildBaseHeaders(), apply, callback);
    }

    public static String getSuperviseBaseDetail(String id, ZResponse callback) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_BASE_DETAIL,
                buildBaseHeaders(), apply, callback);
    }

    public static String getSuperviseDetail(String id, ZResponse callback) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_DETAIL,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The caller's SuperviseAddApply is sent as built, with headers added here.
     */
    public static String addSupervise(SuperviseAddApply apply, ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_ADD,
                buildBaseHeaders(), apply, callback);
    }

    public static String cancelSupervise(String id, ZResponse callback) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_CANCEL,
                buildBaseHeaders(), apply, callback);
    }

    public static String deleteSupervise(String id, ZResponse callback) {
        SuperviseListApply apply = new SuperviseListApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_DELETE,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The caller supplies the full check body; only the endpoint and headers are fixed here.
     */
    public static String checkSuperviseProgress(SuperviseProgressCheckApply apply,
            ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SUPERVISE_PROGRESS_CHECK,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The reference id is sent as id. This method and deleteScheduler send the same
     * DispatchDeleteApply and differ only in endpoint.
     */
    public static String backScheduler(String refId, ZResponse callback) {
        DispatchDeleteApply apply = new DispatchDeleteApply();
        apply.id = refId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SCHEDULER_BACK,
                buildBaseHeaders(), apply, callback);
    }

    public static String deleteScheduler(String id, ZResponse callback) {
        DispatchDeleteApply apply = new DispatchDeleteApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SCHEDULER_DELETE,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Study detail and getStudyInfo both take only the id, but post to separate endpoints.
     */
    public static String getStudyDetail(String id, ZResponse callback) {
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.STUDY_DETAIL,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Lists study items of one type for the role's team, with status fixed at "1".
     */
    public static String queryStudyListByType(String type, int pageNum, int pageSize,
            ZResponse callback) {
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        apply.type     = type;
        apply.status   = "1";
        apply.teamId   = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.pageNum  = pageNum + "";
        apply.pageSize = pageSize + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.STUDY_LISET,
                buildBaseHeaders(), apply, callback);
    }

    public static String getStudyInfo(String id, ZResponse callback) {
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.LEARING_INFO,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryStudyList(String keyword, int pageNum, int pageSize,
            ZResponse callback) {
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        apply.title            = keyword;
        apply.teamId           = PELRIREXModel.getInstance().getRoleBean().teamId;
        // spiritStudyStateEq is fixed at PUBLISH, so only items in that state are requested,
        // whatever the keyword.
        apply.spiritStudyStateEq = "PUBLISH";
        apply.pageNum          = pageNum + "";
        apply.pageSize         = pageSize + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.LEARING,
                buildBaseHeaders(), apply, callback);
    }

    public static String querySchedulerList(String teamCode, int pageNum, int pageSize,
            String type, String receiver, String title, ZResponse callback) {
        DispatchListApplyBean apply = new DispatchListApplyBean();
        apply.type     = type;
        apply.title    = title;
        apply.receiver = receiver;
        // Page number and size are assigned as ints, so unlike most bodies in this class they are
        // not turned into text first.
        apply.pageNum  = pageNum;
        apply.pageSize = pageSize;
        apply.teamCode = teamCode;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SCHEDULER_QUERY,
                buildBaseHeaders(), apply, callback);
    }

    public static String getNoticeDetail(String id, ZResponse callback) {
        PELRIREXNoticeListApply apply = new PELRIREXNoticeListApply();
        // The notice detail request also carries the role's team id alongside the notice id.
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.id     = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.NOTICE_DETIAL,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryNoticeReceiveList(String title, String msbTeamId, String type,
            int pageNum, int pageSize, ZResponse callback) {
        PELRIREXNoticeListApply apply = new PELRIREXNoticeListApply();
        apply.teamId        = PELRIREXModel.getInstance().getRoleBean().teamId;
        // The role's team id is sent twice, under teamId and team_id, and both read the same role
        // bean value.
        apply.team_id       = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.pageNum       = pageNum + "";
        apply.pageSize      = pageSize + "";
        apply.type          = type;
        apply.msbTeamId     = msbTeamId;
        apply.title         = title;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.NOTICE_RECEVICE_LIST,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryNoticeReceiveListByPage(String unused, int pageNum, int pageSize,
            ZResponse callback) {
        // Uses the same endpoint and team fields as queryNoticeReceiveList, with only paging and
        // no title, type or msbTeamId filter.
        PELRIREXNoticeListApply apply = new PELRIREXNoticeListApply();
        apply.teamId   = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.team_id  = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.pageNum  = pageNum + "";
        apply.pageSize = pageSize + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.NOTICE_RECEVICE_LIST,
                buildBaseHeaders(), apply, callback);
    }

    public static String markNoticeRead(String id, ZResponse callback) {
        PELRIREXNoticeCommonApply apply = new PELRIREXNoticeCommonApply();
        apply.teamId    = PELRIREXModel.getInstance().getRoleBean().teamId;
        // The notice id is sent as msgBaseId, not id, together with the role's team id.
        apply.msgBaseId = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.NOTICE_READ,
                buildBaseHeaders(), apply, callback);
    }

    public static String getBriefing(String id, ZResponse callback) {
        PELRIREXFileCommonApply apply = new PELRIREXFileCommonApply();
        apply.id        = id;
        // roleState is fixed at "1", and the role's team id is added next to the briefing id.
        apply.roleState = "1";
        apply.teamId    = PELRIREXModel.getInstance().getRoleBean().teamId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Briefing_get,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Lists briefings from the other-briefing endpoint for the role's team, searched by title with
     * paging from the caller.
     */
    public static String queryOtherBriefings(String keyword, int pageNum, int pageSize,
            ZResponse callback) {
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.teamId   = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.pageNum  = pageNum + "";
        apply.pageSize = pageSize + "";
        apply.title    = keyword;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Briefing_get_other,
                buildBaseHeaders(), apply, callback);
    }

    public static String getOtherBriefingDetail(String id, ZResponse callback) {
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.id     = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Briefing_get_other_detail,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Marks a briefing read with the same id and team pair that getOtherBriefingDetail sends.
     */
    public static String markBriefingRead(String id, ZResponse callback) {
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.id     = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Briefing_Read,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryBriefingList(String keyword, int pageNum, int pageSize,
            ZResponse callback) {
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.teamId   = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.pageNum  = pageNum + "";
        apply.pageSize = pageSize + "";
        apply.title    = keyword;
        // The own-briefing list adds status "1" to the same fields that queryOtherBriefings sends.
        apply.status   = "1";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Briefing,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryFileList(String keyword, int pageNum, int pageSize,
            ZResponse callback) {
        // The file list is filtered only by title and status "1"; no team id is assigned.
        PELRIREXFileCommonApply apply = new PELRIREXFileCommonApply();
        apply.title    = keyword;
        apply.status   = "1";
        apply.pageNum  = pageNum + "";
        apply.pageSize = pageSize + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.FILE_LIST,
                buildBaseHeaders(), apply, callback);
    }

    public static String getFileDetail(String id, ZResponse callback) {
        PELRIREXFileCommonApply apply = new PELRIREXFileCommonApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.FILE_DETAIL,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The keyword is matched against subjectName, with status "0" and 20 items per page.
     */
    public static String querySpecialType(String keyword, int pageNum, ZResponse callback) {
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.pageSize    = "20";
        apply.pageNum     = pageNum + "";
        apply.pageNum     = pageNum + "";
        apply.status      = "0";
        apply.subjectName = keyword;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SPECIAL_TYPE,
                buildBaseHeaders(), apply, callback);
    }

    public static String getWorkPlanDetail(String id, ZResponse callback) {
        PELRIREXFileCommonApply apply = new PELRIREXFileCommonApply();
        // The id is sent as workPlanId. getEditWorkPlanDetail builds the same body for a separate
        // edit endpoint.
        apply.workPlanId = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.workPlanDetail,
                buildBaseHeaders(), apply, callback);
    }

    public static String getEditWorkPlanDetail(String id, ZResponse callback) {
        PELRIREXFileCommonApply apply = new PELRIREXFileCommonApply();
        apply.workPlanId = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.edit_workPlanDetail,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Sends both id and vid to VILLAGE_List.
     */
    public static String queryVillageList(String id, String vid, ZResponse callback) {
        ImportantissuesListApply apply = new ImportantissuesListApply();
        apply.id  = id;
        apply.vid = vid;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.VILLAGE_List,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Uses hashApply from another package and carries only the session hash, serialized with Gson.
     */
    public static String queryTeamRuleList(ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        hashApply apply = new hashApply();
        apply.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.LOGIN_TEAM_RULE_LIST,
                buildBaseHeaders(), json, callback);
    }

    /**
     * Sends an id-only CareCommonBody as Gson text to Care_Record.
     */
    public static String getCareRecord(String id, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        CareCommonBody apply = new CareCommonBody();
        apply.id = id;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Care_Record, buildBaseHeaders(), json, callback);
    }

    /**
     * Sends the id alone through PELRIREXFileCommonApply to the PARTYHIS_DETAIL endpoint.
     */
    public static String getPartyHistoryDetail(String id, ZResponse callback) {
        PELRIREXFileCommonApply apply = new PELRIREXFileCommonApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.PARTYHIS_DETAIL,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Reuses DispatchDeleteApply to carry a single id to ZDFP_DETAIL.
     */
    public static String getZdfpDetail(String id, ZResponse callback) {
        DispatchDeleteApply apply = new DispatchDeleteApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.ZDFP_DETAIL,
                buildBaseHeaders(), apply, callback);
    }

    // 按当前角色选择进度列表接口
    public static String queryZdfpProgressList(String id, ZResponse callback) {
        // Only the URL depends on the role; every branch fills id and teamId the same way.
        DispatchDeleteApply apply = new DispatchDeleteApply();
        String url;
        // Street is checked first, then village or first secretary. Every other role, including
        // one matching none of these, falls through to the province list.
        if (PELRIREXModel.getInstance().isStreet()) {
            apply.id     = id;
            apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
            url = HttpUrlAppoint.ZDFP_PROGRESS_LIST;
        } else if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
            apply.id     = id;
            apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
            url = HttpUrlAppoint.ZDFP_PROGRESS_VillageLIST;
        } else {
            apply.id     = id;
            apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
            url = HttpUrlAppoint.ZDFP_PROGRESS_ProvinceLIST;
        }
        return RequestHelper.postObjectJsonWithParams(url, buildBaseHeaders(), apply, callback);
    }

    /**
     * category is sent as classify, and no page size is assigned here.
     */
    public static String queryDsxxList(String keyword, String category, int pageNum,
            ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        PELRIREXCommonApply.CommonPublicCopinion apply = new PELRIREXCommonApply.CommonPublicCopinion();
        apply.pageNum  = pageNum + "";
        apply.title    = keyword;
        apply.classify = category;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.DSXX_List, buildBaseHeaders(), json, callback);
    }

    public static String queryTransitionRoom(String teamCode, String name, String state,
            int pageNum, int pageSize, ZResponse callback) {
        // Team code, name and state filter the list, and page values become text before being set.
        StatisicsListApply apply = new StatisicsListApply();
        apply.teamCode = teamCode;
        apply.state    = state;
        apply.name     = name;
        apply.pageNum  = pageNum + "";
        apply.pageSize = pageSize + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.queryTransitionRoom,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The statistics calls use their own body types; this one sends only the given teamId.
     */
    public static String queryStatisticsData1(String teamId, ZResponse callback) {
        TongjifenxiApply apply = new TongjifenxiApply();
        apply.teamId = teamId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.TONGJIFENXI_DATA1,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Makes the same field-less form post as queryHolidayProcessCategories, with the same cast to
     * pick the Map overload.
     */
    public static String queryStatisticsData2(ZResponse callback) {
        return RequestHelper.postForm(HttpUrlAppoint.TONGJIFENXI_DATA2,
                buildBaseHeaders(), (java.util.Map<String, String>) null, callback);
    }

    /**
     * The caller's submission body is sent as built.
     */
    public static String submitStatisticsData3(TongjifenxiTijiaoApply apply, ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.TONGJIFENXI_DATA3,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * Sends an id-only TongjifenxiDelApply to TONGJIFENXI_DATA4.
     */
    public static String deleteStatistics(String id, ZResponse callback) {
        TongjifenxiDelApply apply = new TongjifenxiDelApply();
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.TONGJIFENXI_DATA4,
                buildBaseHeaders(), apply, callback);
    }

    // ==================== 周报 ====================

    public static String queryWeekScreen(String year, String month, ZResponse callback) {
        // Year and month are sent as given, with no other filters.
        XPGZWeeklyReportApply apply = new XPGZWeeklyReportApply();
        apply.month = month;
        apply.year  = year;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.GET_WEEK_SCREEN,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryWeekList(int pageNum, int pageSize, String teamId, String teamCode,
            String teamName, String year, String month, String weekId,
            ArrayList ranges, ArrayList statusList, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        XPGZWeeklyReportApply apply = new XPGZWeeklyReportApply();
        apply.year       = year;
        apply.month      = month;
        apply.weekId     = weekId;
        // ranges and statusList are raw ArrayLists, so Gson writes each element by its runtime
        // type inside a JSON array. Page number and size are assigned as ints rather than text.
        apply.ranges     = ranges;
        apply.statusList = statusList;
        apply.pageNum    = pageNum;
        apply.pageSize   = pageSize;
        apply.teamId     = teamId;
        apply.teamCode   = teamCode;
        apply.teamName   = teamName;
        apply.idCardHash = UserSession.getIdCardHash();
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.GET_WEEK_LIST, buildBaseHeaders(), json, callback);
    }

    /**
     * Releasing a weekly report sends only its weeklyId.
     */
    public static String releaseWeekly(String weeklyId, ZResponse callback) {
        WeeklyCommonBody apply = new WeeklyCommonBody();
        apply.weeklyId = weeklyId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Release_Weeklay,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The temporary flag is passed through unchanged alongside the weekly id.
     */
    public static String deleteWeekly(String weeklyId, String temporary, ZResponse callback) {
        WeeklyCommonBody apply = new WeeklyCommonBody();
        apply.weeklyId  = weeklyId;
        apply.temporary = temporary;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Del_Weeklay,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * queryJobPlanList and queryJobPlanAddList send the same paging and weeklyId and differ only
     * in endpoint.
     */
    public static String queryJobPlanList(int pageNum, int pageSize, String weeklyId,
            ZResponse callback) {
        XPGZWeeklyReportApply apply = new XPGZWeeklyReportApply();
        apply.pageNum  = pageNum;
        apply.pageSize = pageSize;
        apply.weeklyId = weeklyId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.GET_JOBPLAN_LIST,
                buildBaseHeaders(), apply, callback);
    }

    public static String deleteJobPlan(String refId, ZResponse callback) {
        WeeklyCommonBody apply = new WeeklyCommonBody();
        // The reference id goes into workPlanId on a WeeklyCommonBody.
        apply.workPlanId = refId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Del_Job_Plan,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryJobPlanAddList(int pageNum, int pageSize, String weeklyId,
            ZResponse callback) {
        XPGZWeeklyReportApply apply = new XPGZWeeklyReportApply();
        apply.pageNum  = pageNum;
        apply.pageSize = pageSize;
        apply.weeklyId = weeklyId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.GET_JOBPLAN_Add_LIST,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The caller's WeeklyCommonBody is sent as built; saveOrUpdateWeekly further down builds its
     * own from separate arguments.
     */
    public static String saveWorkPlan(WeeklyCommonBody data, ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Save_Workplan,
                buildBaseHeaders(), data, callback);
    }

    public static String addJobPlan(AddJobPlanBody data, ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Add_Job_Plan,
                buildBaseHeaders(), data, callback);
    }

    /**
     * selectedWeekId is sent as selWeekId together with the weekly id.
     */
    public static String initWeekly(String weeklyId, String selectedWeekId, ZResponse callback) {
        WeeklyCommonBody apply = new WeeklyCommonBody();
        apply.weeklyId  = weeklyId;
        apply.selWeekId = selectedWeekId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Init_Weekly,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryThreeMonths(ZResponse callback) {
        // Posts an empty string as the body, unlike queryAuditListDefault, which posts the text
        // {}.
        return RequestHelper.postJson(HttpUrlAppoint.Three_Months,
                buildBaseHeaders(), "", callback);
    }

    public static String saveOrUpdateWeekly(String weeklyId, String status, String workPlanCount,
            String weekId, boolean isNew, ZResponse callback) {
        // isNew selects Save_Weekly for a new report and Update_Weekly otherwise; the body is the
        // same in both cases.
        String url = isNew
                ? HttpUrlAppoint.Save_Weekly
                : HttpUrlAppoint.Update_Weekly;
        WeeklyCommonBody apply = new WeeklyCommonBody();
        apply.weeklyId      = weeklyId;
        apply.status        = status;
        apply.workPlanCount = workPlanCount;
        apply.weekId        = weekId;
        return RequestHelper.postObjectJsonWithParams(url, buildBaseHeaders(), apply, callback);
    }

    // ==================== 重点事项 ====================

    public static String queryImportantIssues(String teamId, String villageId, String noDraft,
            int pageNum, int pageSize, String question, ZResponse callback) {
        // Page values become text, while noDraft, teamId and villageId are passed through
        // unchanged.
        ImportantissuesListApply apply = new ImportantissuesListApply();
        apply.pageNum    = pageNum + "";
        apply.pageSize   = pageSize + "";
        apply.question   = question + "";
        apply.noDraft    = noDraft;
        apply.teamId     = teamId;
        apply.villageId  = villageId;
        apply.question   = question + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Importtanttissues_List,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The caller supplies the whole body, including whatever identifies the issue to delete.
     */
    public static String deleteImportantIssue(ImportantissuesListApply data, ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Delete,
                buildBaseHeaders(), data, callback);
    }

    /**
     * Sends no body object, only the URL and the base headers, through putEmptyJson.
     */
    public static String queryOpinionsState(ZResponse callback) {
        return RequestHelper.putEmptyJson(HttpUrlAppoint.OpinionsState,
                buildBaseHeaders(), callback);
    }

    /**
     * The caller's zdbfAddApply is sent as built to the Save endpoint.
     */
    public static String saveZdbf(zdbfAddApply data, ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Save,
                buildBaseHeaders(), data, callback);
    }

    public static String queryPolicyAnswersFirstPage(String keyword, String type, int pageNum,
            int pageSize, ZResponse callback) {
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.teamId   = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.type     = type;
        apply.pageNum  = pageNum + "";
        apply.pageSize = pageSize + "";
        // The search text is sent as keyword here, not as title as in most list calls.
        apply.keyword  = keyword;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.PolicyAnswers_Firstpage,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryWorkList(String teamId, String villageId, int pageNum, int pageSize,
            ZResponse callback) {
        ImportantissuesListApply apply = new ImportantissuesListApply();
        apply.teamId    = teamId;
        apply.villageId = villageId;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.QueryWorkList,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryQuestionTypes(ZResponse callback) {
        // Makes the same field-less form post as queryStatisticsData2, aimed at QUESTION_TYPE.
        return RequestHelper.postForm(HttpUrlAppoint.QUESTION_TYPE,
                buildBaseHeaders(), (java.util.Map<String, String>) null, callback);
    }

    public static String queryAuditListDefault(ZResponse callback) {
        // Posts the literal text {} to list_Audit, the endpoint that queryAuditList calls with
        // paging and filters.
        return RequestHelper.postJson(HttpUrlAppoint.list_Audit,
                buildBaseHeaders(), "{}", callback);
    }

    // ==================== 省市县选择 ====================

    public static String queryCityTeamList(String orgCode, int pageSize, int pageNum,
            int waitMyAudit, ZResponse callback) {
        TeamListApply apply = new TeamListApply();
        // The role's team id goes through Long.valueOf, so TeamListApply carries it as a Long. If
        // that value is text that is not a whole number, NumberFormatException is thrown before
        // any request is made.
        apply.teamId      = Long.valueOf(PELRIREXModel.getInstance().getRoleBean().teamId);
        apply.pageNum     = pageNum;
        apply.pageSize    = pageSize;
        apply.teamCode    = orgCode;
        // waitMyAudit is an int passed as given, alongside int paging.
        apply.waitMyAudit = waitMyAudit;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.CityTeamList,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryProvinceTeamList(String teamCode, int pageSize, int pageNum,
            int waitMyAudit, ZResponse callback) {
        // Builds the same body as queryCityTeamList and sends it to the ProvinceTeamList endpoint.
        TeamListApply apply = new TeamListApply();
        apply.teamId      = Long.valueOf(PELRIREXModel.getInstance().getRoleBean().teamId);
        apply.pageNum     = pageNum;
        apply.pageSize    = pageSize;
        apply.teamCode    = teamCode;
        apply.waitMyAudit = waitMyAudit;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.ProvinceTeamList,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryCitySchedulers(ZResponse callback) {
        // Sends a freshly built DispatchAddApply with no fields assigned.
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SCHEDULER_CITY,
                buildBaseHeaders(), new DispatchAddApply(), callback);
    }

    public static String queryHelpList(String keyword, String type, String areaType, int pageNum,
            int pageSize, ZResponse callback) {
        // type, keyword and areaType filter the help list, and paging is turned into text.
        PELRIREXStudyCommonApply apply = new PELRIREXStudyCommonApply();
        apply.type     = type;
        apply.title    = keyword;
        apply.areaType = areaType;
        apply.pageNum  = pageNum + "";
        apply.pageSize = pageSize + "";
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.HELP_LIST,
                buildBaseHeaders(), apply, callback);
    }

    /**
     * The caller's DispatchAddApply is saved as built; queryCitySchedulers sends an empty one of
     * the same type.
     */
    public static String saveScheduler(DispatchAddApply data, ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.SCHEDULER_SAVE,
                buildBaseHeaders(), data, callback);
    }

    public static String queryProvincialFaction(String keyword, int pageNum, int pageSize,
            ZResponse callback) {
        // Searches by title with caller paging; no team id is assigned.
        PELRIREXPolicyComApply apply = new PELRIREXPolicyComApply();
        apply.pageNum  = pageNum + "";
        apply.pageSize = pageSize + "";
        apply.title    = keyword;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Provincial_Faction,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryCarePublicList(int pageNum, String keyword, String filterField,
            String treeTeamId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        CareCommonBody apply = new CareCommonBody();
        apply.pageNum    = pageNum + "";
        apply.pageSize   = "20";
        apply.title      = keyword;
        apply.idCardHash = UserSession.getIdCardHash();
        // filterField is sent as teamName, and treeTeamId is sent as given. Page size is fixed at
        // 20, while queryCarePublicListPaged takes it from the caller.
        apply.teamName   = filterField;
        apply.treeTeamId = treeTeamId;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Care_List_Public, buildBaseHeaders(), json, callback);
    }

    public static String queryCarePublicListPaged(int pageNum, int pageSize, String keyword,
            String filterField, String treeTeamId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        CareCommonBody apply = new CareCommonBody();
        apply.pageNum    = pageNum + "";
        // This variant differs from queryCarePublicList only in taking pageSize as a parameter;
        // for example, 50 is sent as "50".
        apply.pageSize   = pageSize + "";
        apply.title      = keyword;
        apply.idCardHash = UserSession.getIdCardHash();
        apply.teamName   = filterField;
        apply.treeTeamId = treeTeamId;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Care_List_Public, buildBaseHeaders(), json, callback);
    }

    public static String saveZdbfProgress(zdbfProgressAddApply data, ZResponse callback) {
        GsonUtil.beanToString(data);
        // progressSave and progressUpdate receive the same body type and differ only in endpoint.
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.progressSave,
                buildBaseHeaders(), data, callback);
    }

    public static String updateZdbfProgress(zdbfProgressAddApply data, ZResponse callback) {
        GsonUtil.beanToString(data);
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.progressUpdate,
                buildBaseHeaders(), data, callback);
    }

    /**
     * Deletion reuses ImportantissuesListApply as built by the caller.
     */
    public static String deleteZdbfProgress(ImportantissuesListApply data, ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.progressdelete,
                buildBaseHeaders(), data, callback);
    }

    /**
     * The caller's audit body is sent as built to HOLIDAY_Audit_Applys.
     */
    public static String submitHolidayAudit(PELRIREXHolidaysComApply apply, ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.HOLIDAY_Audit_Applys,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryDsxxClassify(ZResponse callback) {
        // This lookup and the two work-team lookups that follow send no body object, only a URL
        // and headers through putEmptyJson.
        return RequestHelper.putEmptyJson(HttpUrlAppoint.DSXX_Classify,
                buildBaseHeaders(), callback);
    }

    public static String queryWorkTeamType(ZResponse callback) {
        return RequestHelper.putEmptyJson(HttpUrlAppoint.WorkTeamType,
                buildBaseHeaders(), callback);
    }

    public static String queryWorkTeamTypeSpecial(ZResponse callback) {
        return RequestHelper.putEmptyJson(HttpUrlAppoint.WorkTeamType_Zhuanti,
                buildBaseHeaders(), callback);
    }

    /**
     * The caller's PELRIREXAddApply goes out as built.
     */
    public static String sendNotice(PELRIREXAddApply data, ZResponse callback) {
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.NOTICE_SEND,
                buildBaseHeaders(), data, callback);
    }

    public static String deleteNoticeDraft(String id, ZResponse callback) {
        PELRIREXNoticeListApply apply = new PELRIREXNoticeListApply();
        // Deleting a draft notice sends only its id in a PELRIREXNoticeListApply.
        apply.id = id;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.DEL_NOTIC_DRAFT,
                buildBaseHeaders(), apply, callback);
    }

    public static String queryThemeEduList(int pageNum, String title, String teamName,
            String treeTeamId, ZResponse callback) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // Builds the same body shape as queryCarePublicList, sent to Themedu_List with 20 items
        // per page.
        CareCommonBody apply = new CareCommonBody();
        apply.pageNum    = pageNum + "";
        apply.pageSize   = "20";
        apply.title      = title;
        apply.idCardHash = UserSession.getIdCardHash();
        apply.teamName   = teamName;
        apply.treeTeamId = treeTeamId;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Themedu_List, buildBaseHeaders(), json, callback);
    }

    public static String getThemeEduRecord(String id, ZResponse callback) {
        // Sends an id-only Gson body to Themedu_Record.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        CareCommonBody apply = new CareCommonBody();
        apply.id = id;
        String json = gson.toJson(apply);
        return RequestHelper.postJson(HttpUrlAppoint.Themedu_Record, buildBaseHeaders(), json, callback);
    }

    public static String queryPersonnelType2(ZResponse callback) {
        // Personnel_Type2 is read through putEmptyJson, while showPersonnelType2 posts {} to a
        // separate endpoint.
        return RequestHelper.putEmptyJson(HttpUrlAppoint.Personnel_Type2,
                buildBaseHeaders(), callback);
    }

    public static String showPersonnelType2(ZResponse callback) {
        return RequestHelper.postJson(HttpUrlAppoint.Show_Personnel_Type2,
                buildBaseHeaders(), "{}", callback);
    }

    public static String queryHolidayType2(ZResponse callback) {
        // The two vacation lookups that follow also go through putEmptyJson with no body object.
        return RequestHelper.putEmptyJson(HttpUrlAppoint.HOLIDAY_Type2,
                buildBaseHeaders(), callback);
    }

    public static String queryVacationStatus(ZResponse callback) {
        return RequestHelper.putEmptyJson(HttpUrlAppoint.Vacation_Status,
                buildBaseHeaders(), callback);
    }

    public static String queryVacationAgree(ZResponse callback) {
        return RequestHelper.putEmptyJson(HttpUrlAppoint.Vacation_Agree,
                buildBaseHeaders(), callback);
    }

    public static String showVacationAgree(String sfRemedial, String memberTyp, String vacationDays,
            ZResponse callback) {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
        // sfRemedial, memberTyp and vacationDays are sent under those exact field names. memberTyp
        // is a different field from the memberType set in queryHolidayType.
        apply.sfRemedial    = sfRemedial;
        apply.memberTyp     = memberTyp;
        apply.vacationDays  = vacationDays;
        return RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.Show_Vacation_Agree,
                buildBaseHeaders(), apply, callback);
    }

    // ==================== 文件 ====================

    public static String deleteFiles(String fileIds, ZResponse callback) {
        // fileIds must already be comma-separated JSON values, and they are wrapped in brackets:
        // "3,8" gives [3,8]. A null argument becomes the text [null].
        String json = "[" + fileIds + "]";
        return RequestHelper.postJson(HttpUrlAppoint.DEL_FILE, buildBaseHeaders(), json, callback);
    }
}
