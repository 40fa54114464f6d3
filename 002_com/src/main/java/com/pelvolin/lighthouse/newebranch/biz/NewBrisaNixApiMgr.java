/*
 * Builds and sends the branch-feature HTTP requests: each static method fills a request entity or
 * a map with the caller's arguments and the current user's ids, read from UserMgr at call time,
 * then posts it through ZHttp or HttpHeaderUtil. Many methods hand the caller's ZResponse straight
 * to the transport. Others wrap it in a ZStringResponse or typed ZResponse that turns the raw body
 * into a reply before forwarding: either a literal "true" check or a JSON array parsed with
 * GsonUtil. The wrappers pass errors through ErrorHandler or forward them directly and end by
 * calling the caller's onFinished. The class keeps no state of its own; the contact-list requests
 * can be chained, with getCode fetching the token that requestContactList1 encrypts into a header.
 */
package com.pelvolin.lighthouse.newebranch.biz;

import android.text.TextUtils;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.lighthouse.common.http.ErrorHandler;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.common.util.RSACoder;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceDetailApply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementListApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.AnnualPlanDetailReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.BranchInfoApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.BranchInfoWorkApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatHistoryMessageApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatSendMessageApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ConfirmSecretaryApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactList2Apply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.pelvolin.lighthouse.newebranch.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.CourseResourceListApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.DeleteSecretaryReplyMessageApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.DeleteSecretaryReplyMessageReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.DredgeStatusApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.BrisaNixChatHistoryListReplyBean;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ExamSubmitApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamSubmitReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.HonorDetailReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.HonorListApply;
import com.pelvolin.lighthouse.newebranch.http.entity.HonorListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.JoinLeaveOrgLifeApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.JoinLeaveOrgLifeReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.LeaveMessageReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingCalendarApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingCalendarReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteListApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.MemberDetailApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeDetailApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsTypeApply;
import com.pelvolin.lighthouse.newebranch.http.entity.OrgLifeNewsTypeReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLogListApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgStudyBookDetailReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.PersonalMeetingListApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.PersonalMeetingRateApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.SecretaryMailAnswerApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.SecretaryMailAnswerReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.SecretaryMailAskApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.SecretaryMailDetailReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.SecretaryMailListApply;
import com.pelvolin.lighthouse.newebranch.http.entity.SecretaryMailListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyBookListApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyMaterialDetailApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyMaterialListApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.UpgradeAssistantDetailApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.UpgradeAssistantListReply;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.binary.Base64;

/**
 * Static-only holder of request builders with no fields, so calls from any screen share nothing
 * but what UserMgr returns at the moment each request is built.
 */
public class NewBrisaNixApiMgr {

    /**
     * 获取智慧学习掌上支部功能启用状态
     *
     * @param zResponse state: true--启用，false--未启用
     */
    public static String getDredgeStatus(final ZResponse<CommonReplyState85> zResponse) {
        // The reply is built locally and never parsed: a body of exactly "true" yields a
        // CommonReplyState85 with success set, and any other body, including an empty one, goes to
        // onError(-1, ...) with the not-enabled message. It never arrives as a reply with success
        // false. userId is sent empty, so only the branch id from UserMgr identifies the query.
        DredgeStatusApply dredgeStatusApply = new DredgeStatusApply();
        dredgeStatusApply.branchId = UserMgr.getOrgId();
        dredgeStatusApply.userId = "";

        // The wrapper is built with the caller's barActy and barMsg, so it gets the same settings
        // the caller's ZResponse carries; the returned String is whatever ZHttp.postJson returns
        // for this request.
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_DREDGESTATUS, dredgeStatusApply, new ZStringResponse(zResponse.barActy, zResponse.barMsg) {
            @Override
            public void onError(int ecode, Call call, Exception e) {
                // Transport failures are translated by ErrorHandler and reported to the caller's
                // typed callback, since the wrapper itself only understands raw strings.
                ErrorHandler.handleError(e, ecode, zResponse);
            }

            @Override
            public void onSuccess(Response response, String resObj) {
                // The comparison is exact and case-sensitive, so a body such as "True" or "true"
                // followed by a newline is treated as not enabled.
                if ("true".equals(resObj)) {
                    CommonReplyState85 reply = new CommonReplyState85();
                    reply.success = true;
                    zResponse.onSuccess(response, reply);
                } else {
                    zResponse.onError(-1, "当前党支部未开通，请联系支部管理员！");
                }
            }

            @Override
            public void onFinished() {
                // The wrapper's own finish handling runs first, then the caller is told the
                // request is over; the same order is used in every wrapper below that extends
                // ZStringResponse.
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /**
     * 新版首页智慧学习掌上支部首页公告栏数据请求
     */
    public static String getNewMainPageAnnouncements(final ZResponse zResponse) {
        // Asks for page 1 with a page size of 2, so the home-page panel receives at most the first
        // two announcements from the full list endpoint.
        return getAnnouncementList(1, 2, zResponse);
    }

    /**
     * 支部公告列表请求
     */
    public static String getAnnouncementList(int pageNo, int pageSize, final ZResponse zResponse) {
        // Sends both the org id and the org code from UserMgr, plus the user name as personnelId;
        // the type is fixed, so this endpoint only ever lists the one announcement type noted
        // below.
        AnnouncementListApply apply = new AnnouncementListApply();
        apply.branchId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        //type 0 内部通知
        apply.type = "0";
        // UserMgr.getUserName() is used as the personnel or user id throughout this class, so
        // changing what it returns changes the identity sent by nearly every request.
        apply.personnelId = UserMgr.getUserName();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_ANNOUNCEMENT_LIST, apply, zResponse);
    }

    //title  标题模糊查询;
    public static String getOpenpublicList(int pageNo, String searchTitle, final ZResponse zResponse) {
        // Built as a plain map, so every value must be a String: the page number and the fixed
        // page size of 20 are converted to text. Because of the + "" concatenations, a null title
        // or user name is sent as the four-letter text "null" rather than left out.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("branchId", UserMgr.getOrgId());
        parmas.put("pageNo", pageNo + "");
        parmas.put("pageSize", "20");
        parmas.put("title", searchTitle + "");
        parmas.put("personnelId", UserMgr.getUserName() + "");
        // Unlike most methods here, this request and the two announcement detail requests go
        // through HttpHeaderUtil.postJson rather than ZHttp.postJson.
        return HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_OPEN_PUBLICITY, parmas, zResponse);
    }

    /**
     * 组织生活信息列表
     */
    public static String getOrgLogList(int pageNo, final ZResponse zResponse) {
        // Always requests pages of 20 with identity "0", so the list is fetched with the ordinary
        // member role whatever the user's real role is.
        OrgLogListApply apply = new OrgLogListApply();
        apply.branchId = UserMgr.getOrgId();
        apply.identity = "0"; //身份0-普通党员1-党支部管理员2-组织专员
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_ORGLOG_LIST, apply, zResponse);
    }

    /**
     * Same request as the public overload except that the page size comes from the caller; it is
     * private, so only code in this class can use it.
     */
    private static String getOrgLogList(int pageNo, int pageSize, final ZResponse zResponse) {
        OrgLogListApply apply = new OrgLogListApply();
        apply.branchId = UserMgr.getOrgId();
        apply.identity = "0";
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_ORGLOG_LIST, apply, zResponse);
    }


    /**
     * 党课资源列表请求
     */
    public static String getMainPageCourseResourceList(final ZResponse zResponse) {
        // The home-page variant takes the first page of 4 items with flag "1" and type "0"; it
        // goes through the public overload's private target directly so it can pick a page size
        // other than 20.
        return getCourseResourceList(1, 4, "1", "0", zResponse);
    }

    /**
     * 党课资源列表请求
     */
    public static String getCourseResourceList(int pageNo, String brisanixFlag, String brisanixType, final ZResponse zResponse) {
        // Fixes the page size at 20 and delegates; both public entry points end in the private
        // overload below.
        return getCourseResourceList(pageNo, 20, brisanixFlag, brisanixType, zResponse);
    }

    /**
     * Unlike the other list requests, this one sends only the user name and no branch or org id;
     * the type argument is stored in the field named ebrancType while the flag goes to
     * brisanixFlag.
     */
    private static String getCourseResourceList(int pageNo, int pageSize, String brisanixFlag, String ebrancType,
                                                final ZResponse zResponse) {
        CourseResourceListApply apply = new CourseResourceListApply();
        apply.brisanixFlag = brisanixFlag;
        apply.userId = UserMgr.getUserName();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        apply.ebrancType = ebrancType;

        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_COURSERESOURCE_LIST, apply, zResponse);
    }

    /**
     * 智慧学习掌上支部支部概括请求
     */
    public static String getBranchInfo(final ZResponse zResponse) {

        // Only the branch id from UserMgr is sent; if it is null the entity carries a null
        // branchId.
        BranchInfoApply apply = new BranchInfoApply();
        apply.branchId = UserMgr.getOrgId();
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_BRANCH_INFO, apply, zResponse);
    }

    /**
     * 智慧学习掌上支部党员联络人请求
     */
    public static String getBranchPersonnelList(final ZResponse zResponse) {

        // Reuses the BranchInfoApply entity from getBranchInfo, so the two requests send the same
        // body and differ only in URL.
        BranchInfoApply apply = new BranchInfoApply();
        apply.branchId = UserMgr.getOrgId();
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_BRANCH_PERSONNEL_LIST, apply, zResponse);
    }


    /**
     * 获取智慧学习掌上支部支部份年度工作信息
     */
    public static String getBranchInfoWork(String year, ZResponse zResponse) {

        // The year string is passed through unchanged, so its format is whatever the caller
        // supplies.
        BranchInfoWorkApply apply = new BranchInfoWorkApply();
        apply.branchId = UserMgr.getOrgId();
        apply.year = year;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_BRANCHINFOWork, apply, zResponse);
    }


    /**
     * 智慧学习掌上支部会议日历请求。
     */
    public static String getMeetingCalendar(Date calendar, final ZResponse<MeetingCalendarReply> zResponse) {
        // queryMonth is whatever CalendarUtil.getDate produces for the given Date. The body is
        // expected to be a bare JSON array, which is parsed into MeetingCalendarReply.ListBean
        // items and wrapped in a new reply object because the server returns no enclosing object.
        MeetingCalendarApply apply = new MeetingCalendarApply();
        apply.orgId = UserMgr.getOrgId();
        apply.queryMonth = CalendarUtil.getDate(calendar);
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_MEETING_CALENDAR, apply,
                new ZStringResponse() {
                    @Override
                    public void onError(int ecode, Call call, Exception e) {
                        ErrorHandler.handleError(e, ecode, zResponse);
                    }

                    @Override
                    public void onSuccess(Response response, String resObj) {
                        try {
                            // An empty or non-array body makes stringToList throw or fail, which
                            // ends in onError rather than an empty list; getOrgLifeType guards
                            // against the empty case, but this method does not.
                            List datalist = GsonUtil.stringToList(resObj, MeetingCalendarReply.ListBean.class);
                            MeetingCalendarReply reply = new MeetingCalendarReply();
                            reply.list = datalist;
                            zResponse.onSuccess(response, reply);
                        } catch (Exception e) {
                            // The + -1 concatenation makes the message end in "code is : -1"; the
                            // code passed to onError is also -1.
                            zResponse.onError(-1, "json conversion failed, code is : " + -1);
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
     * 支部公告详情请求
     */
    public static String getAnnouncementDetail(String announcementId, final ZResponse zResponse) {

        // Each value is concatenated with "" so the map holds only Strings; a null announcement id
        // or hash is therefore sent as the text "null".
        Map<String, String> parmas = new HashMap<>();
        parmas.put("announcementId", announcementId + "");
        parmas.put("personnelHash", UserMgr.getHash() + "");
        parmas.put("personnelId", UserMgr.getUserName() + "");
        return HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_ANNOUNCEMENT_DETAIL, parmas, zResponse);
    }

    /**
     * 通知公开下详情接口
     */
    public static String getAnnouncementPublicDetail(String announcementId, final ZResponse zResponse) {

        // Same three parameters as getAnnouncementDetail; only the endpoint differs, so the two
        // detail screens can change independently on the server.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("announcementId", announcementId + "");
        parmas.put("personnelHash", UserMgr.getHash() + "");
        parmas.put("personnelId", UserMgr.getUserName() + "");
        return HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_ANNOUNCEMENT_PUBLIC_DETAIL, parmas, zResponse);
    }

    /**
     * 组织生活信息详情请求
     */
    public static String getOrgLogDetail(String meetingId, final ZResponse zResponse) {
        //智慧学习掌上支部组织生活详情请求
        return ZHttp.postString(NewBrisaNixHttpUrl.BRISANIX_ORGLOG_DETAIL, meetingId, null, zResponse);
    }

    /**
     * 组织生活信息类型列表获取。
     */
    public static String getOrgLifeType(final ZResponse<OrgLifeNewsTypeReply> zResponse) {
        // The orgId field is filled from UserMgr.getOrgCode(), not getOrgId(), so this request
        // identifies the organisation by its code.
        OrgLifeNewsTypeApply apply = new OrgLifeNewsTypeApply();
        apply.orgId = UserMgr.getOrgCode();
        apply.parentId = "-2"; //父级编号 -2 获取所有类型
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_ORGLIFE_TYPE, apply,
                new ZStringResponse() {
                    @Override
                    public void onError(int ecode, Call call, Exception e) {
                        ErrorHandler.handleError(e, ecode, zResponse);
                    }

                    @Override
                    public void onSuccess(Response response, String result) {
                        // A null or empty body is replaced with an empty JSON array so the caller
                        // gets onSuccess with an empty list instead of a parse error.
                        if (TextUtils.isEmpty(result)) {
                            result = "[]";
                        }
                        try {
                            // The list is untyped because stringToList returns a raw List; each
                            // element is an OrgLifeNewsTypeReply.ListBean.
                            List list = GsonUtil.stringToList(result, OrgLifeNewsTypeReply.ListBean.class);
                            OrgLifeNewsTypeReply reply = new OrgLifeNewsTypeReply();
                            reply.list = list;
                            zResponse.onSuccess(response, reply);
                        } catch (Exception e) {
                            zResponse.onError(-1, "json conversion failed, code is : " + -1);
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
     * 组织生活信息列表
     */
    public static String getOrgLifeList(String orgLifeType, String searchStr, int pageNo, final ZResponse zResponse) {
        // branchId and orgId are both set from getOrgId(), and identity is the number 0 here
        // rather than the string "0" used by other entities, because OrgLifeNewsListApply declares
        // it differently.
        OrgLifeNewsListApply apply = new OrgLifeNewsListApply();
        apply.branchId = UserMgr.getOrgId();
        apply.classificationId = orgLifeType;
        apply.meetingName = searchStr;
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        apply.identity = 0;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_ORGLIFE_LIST, apply, zResponse);
    }

    /**
     * 党建计划非会议列表
     * 支部服务列表
     */
    public static String getOrgPlanList(String type, String searchStr, int pageNo, final ZResponse zResponse) {
        // Builds exactly the same body as getOrgLifeList, with the type argument in
        // classificationId and the search text in meetingName; only the endpoint differs.
        OrgLifeNewsListApply apply = new OrgLifeNewsListApply();
        apply.branchId = UserMgr.getOrgId();
        apply.classificationId = type;
        apply.meetingName = searchStr;
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        apply.identity = 0;
        apply.orgId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_OR_PLAN_LIST, apply, zResponse);
    }

    /**
     * 请求党建活动详情
     */
    public static String getOrgLifeDeatail(String meetingId, String personnelId, final ZResponse zResponse) {
        // branchId is always sent as an empty string, and personnelId comes from the caller
        // instead of UserMgr, so the detail can be asked for on behalf of any given personnel id.
        OrgLifeDetailApply apply = new OrgLifeDetailApply();
        apply.branchId = "";
        apply.meetingId = meetingId;
        apply.personnelId = personnelId;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_ORGLIFE_DETAIL, apply, zResponse);
    }

    /**
     * 请求党建服务详情
     */
    public static String getServiceDeatail(String meetingId, String personnelId, final ZResponse zResponse) {
        // Identical body to getOrgLifeDeatail; only the service-detail endpoint differs.
        OrgLifeDetailApply apply = new OrgLifeDetailApply();
        apply.branchId = "";
        apply.meetingId = meetingId;
        apply.personnelId = personnelId;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_SERVICE_DETAIL, apply, zResponse);
    }

    /**
     * 学习资料列表请求
     */
    public static String getStudyMaterialList(int pageNo, String ebrancFlag, final ZResponse zResponse) {
        // Delegates with a page size of 20.
        return getStudyMaterialList(pageNo, 20, ebrancFlag, zResponse);
    }

    /**
     * 学习资料列表请求
     */
    public static String getStudyMaterialList(int pageNo, int pageSize, String ebrancFlag, final ZResponse zResponse) {
        // The caller's ebrancFlag is stored in brisanixFlag; the branch and org ids both come from
        // UserMgr, and the role is fixed at ordinary member.
        StudyMaterialListApply apply = new StudyMaterialListApply();
        apply.branchId = UserMgr.getOrgId();
        apply.brisanixFlag = ebrancFlag;
        apply.identity = "0"; //身份 0-普通党员1-党支部管理员2-组织专员
        apply.orgCode = UserMgr.getOrgCode();
        apply.orgId = UserMgr.getOrgId();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_STUDYMATERIALS_LIST, apply, zResponse);
    }

    /**
     * 学习资料详情请求
     */
    public static String getStudyMaterialDetail(String studyMaterialId, final ZResponse zResponse) {
        // Sends the branch id and org code with the material id; any of them may be null if
        // UserMgr has none.
        StudyMaterialDetailApply apply = new StudyMaterialDetailApply();
        apply.branchId = UserMgr.getOrgId();
        apply.orgCode = UserMgr.getOrgCode();
        apply.studyMaterialId = studyMaterialId;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_STUDYMATERIALS_DETAIL, apply, zResponse);
    }

    /**
     * @param msgType   0-联络人群聊   1-秘书私聊
     * @param pageSize  单次记录条数
     * @param receiveId 接收者id
     * @param endTime   消息的结束时间
     * @param lastTime  消息的开始时间
     * @param reqType   1 向后拉取信息  2向前拉取消息
     * @param response  结果回调
     * @return 请求URI
     */
    public static String getHistoryChatMessage(int msgType,
                                               int pageSize,
                                               String receiveId,
                                               long endTime,
                                               long lastTime,
                                               int reqType,
                                               final ZResponse response) {
        // lastTime and endTime are epoch milliseconds: a value of 0 or below is sent as null, and
        // a positive value is formatted with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ, which gives
        // milliseconds and a four-digit zone offset such as +0800.
        ChatHistoryMessageApply apply = new ChatHistoryMessageApply();

        apply.lastTime = lastTime > 0 ? CalendarUtil.getDateTime(CalendarUtil.getCalendar(lastTime).getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : null;
        apply.endTime = endTime > 0 ? CalendarUtil.getDateTime(CalendarUtil.getCalendar(endTime).getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : null;
        apply.msgType = msgType;
        // The page number is always 1; paging is done by moving the time window and choosing the
        // direction with reqType, not by page index.
        apply.pageNo = 1;
        apply.pageSize = pageSize;
        apply.reqType = reqType;
        apply.receiveId = receiveId;
        // For msgType 1 the sender is left empty, so the private-chat history is looked up by
        // receiver only; for any other type the current user name is the sender.
        apply.sendId = msgType == 1 ? "" : UserMgr.getUserName();
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_HISTORY_MESSAGE, apply, response);
    }

    /**
     * 发送信息
     *
     * @param msg         信息内容
     * @param msgType     消息类型0-默认党支部群聊1-消息秘书私聊发送的信息
     * @param receiveId   接收hash
     * @param receiveName 接收人名称
     * @param zResponse   结果回调
     * @return 请求URI
     */
    public static String setChatMessage(String msg,
                                        int msgType,
                                        String receiveId,
                                        String receiveName,
                                        ZResponse zResponse) {
        // Each call generates a fresh chatId, so calling this twice for the same text creates two
        // distinct messages on the server.
        ChatSendMessageApply apply = new ChatSendMessageApply();
        apply.msgSendtype = "0";//消息类型0-文本1-图片2-语音
        apply.chatId = UUID.randomUUID().toString();
        // createTime is the device's current time in the same pattern used for chat history, so
        // the message is stamped by the client, not the server.
        apply.createTime = CalendarUtil.getDateTime("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        apply.msg = msg;
        apply.msgType = msgType;
        apply.receiveId = receiveId;
        apply.receiveName = receiveName;
        apply.sendId = UserMgr.getUserName();
        apply.sendName = UserMgr.getName();
        // This text send adds the X-Branch-Id header from getRebuildHeader, while setChatPic posts
        // to the same endpoint without any extra header.
        return ZHttp.postJsonWithHeader(NewBrisaNixHttpUrl.BRISANIX_SEND_MESSAGE, getRebuildHeader(), apply,
                new ZStringResponse() {
                    @Override
                    public void onError(int ecode, Call call, Exception e) {
                        ErrorHandler.handleError(e, ecode, zResponse);
                    }

                    @Override
                    public void onSuccess(Response response, String resObj) {
                        // Success is signalled only by a body of exactly "true", and the caller's
                        // onSuccess then receives a null reply object, so callers must not read
                        // fields from it.
                        if ("true".equals(resObj)) {
                            zResponse.onSuccess(response, null);
                        } else {
                            zResponse.onError(-1, "发送失败");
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
     * 发送图片信息
     *
     * @param picPath     图片地址
     * @param msgType     消息类型0-默认党支部群聊1-消息秘书私聊发送的信息
     * @param receiveId   接收hash
     * @param receiveName 接收人名称
     * @param zResponse   结果回调
     * @return 请求URI
     */
    public static String setChatPic(String picPath,
                                    int msgType,
                                    String receiveId,
                                    String receiveName,
                                    ZResponse zResponse) {
        // Two separate UUIDs are made: chatId identifies the message, and attachId identifies the
        // attachment, which points back to the message through belongTypeId.
        ChatSendMessageApply apply = new ChatSendMessageApply();
        String chatId = UUID.randomUUID().toString();
        String attachId = UUID.randomUUID().toString();
        apply.msgSendtype = "1";//消息类型0-文本1-图片2-语音
        apply.chatId = chatId;
        apply.createTime = CalendarUtil.getDateTime("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // The text is empty because a picture message carries its content only in the attachment
        // list.
        apply.msg = "";
        apply.msgType = msgType;
        apply.receiveId = receiveId;
        apply.receiveName = receiveName;
        apply.sendId = UserMgr.getUserName();
        apply.sendName = UserMgr.getName();
        ArrayList<ChatSendMessageApply.Attachment> attachmentList = new ArrayList<>();
        ChatSendMessageApply.Attachment attachment = new ChatSendMessageApply.Attachment();
        attachment.belongTypeId = chatId;
        attachment.attachmentId = attachId;
        attachment.attachmentType = "9";
        // The path or address is sent as given; this method does no uploading, so picPath must
        // already be what the server expects to store.
        attachment.attachmentAddr = picPath;
        attachmentList.add(attachment);
        apply.attachmentList = attachmentList;

        // Same "true" handling as setChatMessage, but posted with ZHttp.postJson and no
        // X-Branch-Id header.
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_SEND_MESSAGE, apply,
                new ZStringResponse() {
                    @Override
                    public void onError(int ecode, Call call, Exception e) {
                        ErrorHandler.handleError(e, ecode, zResponse);
                    }

                    @Override
                    public void onSuccess(Response response, String resObj) {
                        if ("true".equals(resObj)) {
                            zResponse.onSuccess(response, null);
                        } else {
                            zResponse.onError(-1, "发送失败");
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        zResponse.onFinished();
                    }
                });
    }


    //请求token。
    public static void getCode(final ZStringResponse zStringResponse) {
        // A random number is appended as the query string, so no two token requests share a URL
        // and a cached token response cannot be returned. The String result of ZHttp.get is
        // discarded and the method returns nothing.
        String url = NewBrisaNixHttpUrl.BRISANIX_GET_TOKEN + "?" + Math.random();
        ZHttp.get(url, zStringResponse);
    }

    //请求联络人-1
    public static String requestContactList1(String token, final ZResponse<ContactListReply> zResponse) {
        // The request body is just the org id string; a null id is turned into an empty string so
        // the post still has a body.
        String apply = UserMgr.getOrgId();
        apply = apply == null ? "" : apply;
        String url = NewBrisaNixHttpUrl.BRISANIX_USER_LIST;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        try {
            // The token is encrypted with RSACoder and Base64-encoded into text for the header. If
            // encryption throws, the caller gets onError(-1, "数据错误") and "" is returned without
            // any request being sent.
            token = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(token, null)));
        } catch (Exception e) {
            e.printStackTrace();
            zResponse.onError(-1, "数据错误");
            return "";
        }
        // The encrypted token travels only in the X-EZB-TOKEN header; a LinkedHashMap keeps header
        // insertion order.
        map.put("X-EZB-TOKEN", token);
        // This wrapper is a typed ZResponse, so the body is parsed into ContactListReply before
        // onSuccess runs; parse failures reach onError and are passed straight through.
        return ZHttp.postJsonWithHeader(url, map, apply, new ZResponse<ContactListReply>(ContactListReply.class) {

            @Override
            public void onSuccess(Response response, ContactListReply resObj) {
                // Entries are removed in place while iterating by index, and i is stepped back
                // after each removal so the element that shifts into slot i is checked too. For
                // statuses [3, 3, 1]: i=0 removes, i becomes 0 again and removes, then "1" at
                // index 0 is kept, leaving one user.
                if (resObj.users != null && resObj.users.size() > 0) {
                    for (int i = 0; i < resObj.users.size(); i++) {
                        if ("3".equals(resObj.users.get(i).status)) {
                            //去掉状态为 3 的党员
                            resObj.users.remove(i);
                            i--;
                        }
                    }
                }
                // The caller receives the same reply object, with the matching users already
                // removed from its list.
                zResponse.onSuccess(response, resObj);
            }

            @Override
            public void onError(int ecode, String error) {
                zResponse.onError(ecode, error);
            }

            @Override
            public void onFinished() {
                // Unlike the ZStringResponse wrappers, this override does not call
                // super.onFinished() before telling the caller.
                zResponse.onFinished();
            }
        });
    }

    public static String requestContactList2(List<ContactListReply.UsersBean> listUser, final ZResponse<ContactListReply> zResponse) {
        // Only users with a non-empty hash contribute, so the hash list can be shorter than
        // listUser; duplicate hashes are kept, and an empty input sends an empty list.
        List<String> listHash = new ArrayList<>();
        //为了获取到Hash值
        for (ContactListReply.UsersBean userBean : listUser) {
            if (!TextUtils.isEmpty(userBean.hash)) {
                listHash.add(userBean.hash);
            }
        }
        ContactList2Apply apply = new ContactList2Apply();
        apply.hashs = listHash;
        LinkedHashMap<String, String> header = new LinkedHashMap<>();
        // This endpoint is authorised with the SSO access token as a Bearer header instead of the
        // RSA token used by requestContactList1; a null token would be sent as "Bearer null".
        header.put("Authorization", "Bearer " + UserMgr.getSSOAccessToken());
        return ZHttp.postJsonWithHeader(NewBrisaNixHttpUrl.BRISANIX_CONTACT_LIST_2,
                header, apply, new ZStringResponse() {
                    @Override
                    public void onError(int ecode, Call call, Exception e) {
                        ErrorHandler.handleError(e, ecode, zResponse);
                    }

                    @Override
                    public void onSuccess(Response response, String resObj) {
                        try {
                            // The body is a bare JSON array of users, parsed and wrapped into a
                            // new ContactListReply so callers get the same reply type as
                            // requestContactList1.
                            List datalist = GsonUtil.stringToList(resObj, ContactListReply.UsersBean.class);
                            ContactListReply reply = new ContactListReply();
                            reply.users = datalist;
                            zResponse.onSuccess(response, reply);
                        } catch (Exception e) {
                            zResponse.onError(-1, "json conversion failed, code is : " + -1);
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        zResponse.onFinished();
                    }
                });
    }

    //请求联络人-3
    public static String requestContactList3(List<String> listHash, final ZResponse<ContactListReply> zResponse) {
        // Reuses ContactList2Apply but fills idCardHashList instead of hashs, so the two requests
        // send different fields from the same entity class.
        ContactList2Apply apply = new ContactList2Apply();
        apply.idCardHashList = listHash;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_CONTACT_LIST_3, apply, zResponse);
    }


    /**
     * 请求加入离开组织生活
     */
    public static String joinLeaveOrgLife(String meetingId, int type, final String intype, final ZResponse<JoinLeaveOrgLifeReply> zResponse) {
        // meetingEnrollId is a fresh UUID per call, so repeating a join creates a new enrolment id
        // each time; type and inType are passed through unchanged from the caller.
        JoinLeaveOrgLifeApply apply = new JoinLeaveOrgLifeApply();
        apply.branchId = UserMgr.getOrgId();
        apply.meetingEnrollId = UUID.randomUUID().toString();
        apply.meetingId = meetingId;
        apply.personnelId = UserMgr.getUserName();
        apply.personnelName = UserMgr.getName();
        apply.type = type;
        apply.inType = intype;
        return ZHttp.postJson(NewBrisaNixHttpUrl.EBRAND_JOINLEAVE_ORGLIFE, apply,
                new ZStringResponse(zResponse.barActy, zResponse.barMsg) {
                    @Override
                    public void onError(int ecode, Call call, Exception e) {
                        ErrorHandler.handleError(e, ecode, zResponse);
                    }

                    @Override
                    public void onSuccess(Response response, String resObj) {
                        // A body of exactly "true" becomes a reply with success set; anything else
                        // is reported as onError(-1, "请求失败"), never as a reply with success false.
                        if ("true".equals(resObj)) {
                            JoinLeaveOrgLifeReply reply = new JoinLeaveOrgLifeReply();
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
     * 请求投票信息
     */
    public static String requestMeetingVoteList(String meetingVoteId, final ZResponse<MeetingVoteListReply> zResponse) {
        // The argument named meetingVoteId is sent as meetingId, together with the branch id, org
        // code and current user.
        MeetingVoteListApply apply = new MeetingVoteListApply();
        apply.branchId = UserMgr.getOrgId();
        apply.meetingId = meetingVoteId;
        apply.personnelId = UserMgr.getUserName();
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(NewBrisaNixHttpUrl.EBRAND_MEETING_VOTES_LIST, apply,
                new ZStringResponse(zResponse.barActy, zResponse.barMsg) {
                    @Override
                    public void onError(int ecode, Call call, Exception e) {
                        ErrorHandler.handleError(e, ecode, zResponse);
                    }

                    @Override
                    public void onSuccess(Response response, String resObj) {
                        try {
                            // The body is a bare JSON array of MeetingVoteListReply.Result, parsed
                            // and placed in listData of a new reply.
                            List datalist = GsonUtil.stringToList(resObj, MeetingVoteListReply.Result.class);
                            MeetingVoteListReply reply = new MeetingVoteListReply();
                            reply.listData = datalist;
                            zResponse.onSuccess(response, reply);
                        } catch (Exception e) {
                            zResponse.onError(-1, "json conversion failed, code is : " + -1);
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
     * 请求投票
     */
    public static String requestMeetingVote(String meetingVoteId, String resultId, int dealType, final ZResponse<MeetingVoteReply> zResponse) {

        // Exactly one vote result is sent per call: resultId becomes voteId, dealType becomes
        // voteResult, and voteResultId is a new UUID, so resubmitting produces a different result
        // id.
        List<MeetingVoteApply.Result> listResult = new ArrayList<>();
        MeetingVoteApply.Result result = new MeetingVoteApply.Result();
        result.voteId = resultId;
        result.voteResult = dealType;
        result.voteResultId = UUID.randomUUID().toString();
        listResult.add(result);
        MeetingVoteApply apply = new MeetingVoteApply();
        apply.branchId = UserMgr.getOrgId();
        // As in requestMeetingVoteList, the meetingVoteId argument fills the meetingId field.
        apply.meetingId = meetingVoteId;
        apply.personnelId = UserMgr.getUserName();
        apply.personnelName = UserMgr.getName();
        apply.resultVotes = listResult;
        return ZHttp.postJson(NewBrisaNixHttpUrl.EBRAND_MEETING_VOTE, apply,
                new ZStringResponse(zResponse.barActy, zResponse.barMsg) {
                    @Override
                    public void onError(int ecode, Call call, Exception e) {
                        ErrorHandler.handleError(e, ecode, zResponse);
                    }

                    @Override
                    public void onSuccess(Response response, String resObj) {
                        // Only the exact body "true" sets isSuccess; any other body ends in
                        // onError(-1, "请求失败").
                        if ("true".equals(resObj)) {
                            MeetingVoteReply reply = new MeetingVoteReply();
                            reply.isSuccess = true;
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

    public static String getCourseDetail(String courseId, ZResponse<CourseDetailReply> zResponse) {

        // The URL comes from DYJYUrlMgr rather than NewBrisaNixHttpUrl, so this detail request
        // uses that module's resource-detail endpoint with the course id and user name.
        CourseResourceDetailApply apply = new CourseResourceDetailApply();
        apply.courseId = courseId;
        apply.userId = UserMgr.getUserName();
        return ZHttp.postJson(DYJYUrlMgr.getResourceDetail(), apply, zResponse);
    }


    /**
     * 请求支部年度计划详情
     */
    public static String getAnnualPlanDetail(final ZResponse<AnnualPlanDetailReply> response) {
        // The org id is appended straight onto the URL constant with no separator added here, so
        // the constant must already end where the id belongs; a null id is appended as "null".
        return ZHttp.get(NewBrisaNixHttpUrl.EBRAND_ANNUALPLANDETAIL + UserMgr.getOrgId(), null, response);
    }

    /**
     * 消息秘书列表
     */
    public static String getSecretaryMailList(int pageNo, String type, final ZResponse<SecretaryMailListReply> zResponse) {
        // The type argument is sent as status, with a fixed page size of 20 and the branch id from
        // UserMgr.
        SecretaryMailListApply apply = new SecretaryMailListApply();
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        apply.branchId = UserMgr.getOrgId();
        apply.status = type;
        return ZHttp.postJson(NewBrisaNixHttpUrl.EBRAND_SECRETARY_MAIL_LIST, apply, zResponse);
    }

    /**
     * 消息秘书详情
     */
    public static String getSecretaryMailDetail(String mailId, final ZResponse<SecretaryMailDetailReply> response) {
        // The mail id is appended directly to the base URL, and the current time in milliseconds
        // is added as the s parameter so each request URL differs.
        return ZHttp.get(NewBrisaNixHttpUrl.EBRAND_SECRETARY_MAIL_DETAIL + mailId + "?s=" + System.currentTimeMillis(),
                null, response);
    }

    /**
     * 创建信息秘书问
     */
    public static String createSecretaryMailAsk(String blogContent, String blogTitle,
                                                String mailId, final ZResponse<LeaveMessageReply> zResponse) {
        // Sends the question with branch, org and user details and adds the X-Branch-Id header
        // from getRebuildHeader.
        SecretaryMailAskApply apply = new SecretaryMailAskApply();
        apply.blogContent = blogContent;
        apply.blogTitle = blogTitle;
        apply.branchId = UserMgr.getOrgId();
        apply.branchName = UserMgr.getBranchName();
        apply.mailId = mailId;
        apply.orgCode = UserMgr.getOrgCode();
        apply.userId = UserMgr.getUserName();
        return ZHttp.postJsonWithHeader(NewBrisaNixHttpUrl.EBRAND_SECRETARY_MAIL_ASK, getRebuildHeader(), apply, zResponse);
    }

    /**
     * 创建信息秘书答
     */
    public static String createSecretaryMailAnswer(String answerContent, String mailId,
                                                   String version, final ZResponse<SecretaryMailAnswerReply> zResponse) {
        // answerAddr is filled from the user's image, and version is passed through unchanged from
        // the caller together with the mail id.
        SecretaryMailAnswerApply apply = new SecretaryMailAnswerApply();
        apply.answerAddr = UserMgr.getUserImage();
        apply.answerContent = answerContent;
        apply.answerUserId = UserMgr.getUserName();
        apply.mailId = mailId;
        apply.version = version;
        return ZHttp.postJson(NewBrisaNixHttpUrl.EBRAND_SECRETARY_MAIL_ANSWER, apply, zResponse);
    }

    /**
     * 确认信息秘书信息
     */
    public static String confirmSecretary(final ZResponse<ConfirmSecretaryReply> zResponse) {
        // Unlike the other "true" checks, any body other than "true" still reaches onSuccess, with
        // result set to false; only transport errors go to onError.
        ConfirmSecretaryApply apply = new ConfirmSecretaryApply();
        apply.hash = UserMgr.getHash();
        return ZHttp.postJson(NewBrisaNixHttpUrl.EBRAND_SECRETARY_CONFIRM, apply,
                new ZStringResponse() {
                    @Override
                    public void onError(int ecode, Call call, Exception e) {
                        ErrorHandler.handleError(e, ecode, zResponse);
                    }

                    @Override
                    public void onSuccess(Response response, String resObj) {
                        if ("true".equals(resObj)) {
                            ConfirmSecretaryReply reply = new ConfirmSecretaryReply();
                            reply.result = true;
                            zResponse.onSuccess(response, reply);
                        } else {
                            ConfirmSecretaryReply reply = new ConfirmSecretaryReply();
                            reply.result = false;
                            zResponse.onSuccess(response, reply);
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
     * 删除消息秘书回答
     */
    public static String deleteSecretaryReplyMessage(String mailId, String version,
                                                     ZResponse<DeleteSecretaryReplyMessageReply> zResponse) {
        // The user is identified by both hash and user name, and the caller's version is sent with
        // the mail id.
        DeleteSecretaryReplyMessageApply apply = new DeleteSecretaryReplyMessageApply();
        apply.hash = UserMgr.getHash();
        apply.mailId = mailId;
        apply.userId = UserMgr.getUserName();
        apply.version = version;
        return ZHttp.postJson(NewBrisaNixHttpUrl.EBRAND_SECRETARY_DELETE, apply, zResponse);
    }

    /**
     * 荣誉称号列表
     */
    public static String getHonorList(int pageNo, int pageSize, ZResponse<HonorListReply> zResponse) {
        // The caller chooses the page size here, unlike most list requests that fix it at 20;
        // identity is fixed at "0".
        HonorListApply apply = new HonorListApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.branchId = UserMgr.getOrgId();
        apply.branchName = UserMgr.getBranchName();
        apply.identity = "0";
        apply.orgCode = UserMgr.getOrgCode();
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_HONOR_LIST, apply, zResponse);
    }

    /**
     * 荣誉称号详情
     */
    public static String getHonorDetail(String logId, final ZResponse<HonorDetailReply> response) {
        // The log id is appended directly to the URL constant and no headers are sent.
        return ZHttp.get(NewBrisaNixHttpUrl.BRISANIX_HONOR_DETAIL + logId, null, response);
    }

    /**
     * 学习资料-书籍列表查询
     */
    public static String getStudyBookList(int pageNo, ZResponse zResponse) {
        // Books are queried by org code, org id and branch name with a fixed page size of 20.
        StudyBookListApply apply = new StudyBookListApply();
        apply.orgCode = UserMgr.getOrgCode();
        apply.orgId = UserMgr.getOrgId();
        apply.branchName = UserMgr.getBranchName();
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_STUDYBOOK_LIST, apply, zResponse);
    }

    /**
     * 学习资料-书籍详情查询
     */
    public static String getStudyBookDetail(String bookId, final ZResponse<OrgStudyBookDetailReply> response) {
        // The book id is appended directly to the detail URL; a null id becomes the text "null".
        return ZHttp.get(NewBrisaNixHttpUrl.BRISANIX_STUDYBOOK_DETAIL + bookId, null, response);
    }

    /**
     * 构造带默认参数的header
     */
    public static LinkedHashMap<String, String> getRebuildHeader() {
        // A new map is built on every call. When the org id is null the map is empty and the
        // request carries no X-Branch-Id header, but an empty string id is still added.
        // setChatMessage and createSecretaryMailAsk are its callers in this class.
        LinkedHashMap<String, String> mapHeader = new LinkedHashMap<>();
        String barnchId = UserMgr.getOrgId();
        if (barnchId != null) {
            mapHeader.put("X-Branch-Id", barnchId);
        }
        return mapHeader;
    }

    /**
     * 党员明细列表
     */
    public static String getMemberdetailList(String branchPersonalId, int year, String filter, int pageNum,
                                             ZResponse zResponse) {
        // The int year is turned into decimal text by concatenation; filter goes to
        // brPersonalType, and the page size is fixed at 20.
        MemberDetailApply apply = new MemberDetailApply();
        apply.brPersonalId = branchPersonalId;
        apply.branchId = UserMgr.getOrgId();
        apply.year = year + "";
        apply.pageNo = pageNum;
        apply.brPersonalType = filter;
        apply.pageSize = 20;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_MEMBER_DETAIL, apply, zResponse);
    }

    /**
     * 个人会议出席率详情
     */
    public static String getPersonalMeetingRate(String brPersonalId, int year, ZResponse zResponse) {
        // The caller's brPersonalId is sent as personalHash, so callers must pass the personnel
        // hash rather than a user name.
        PersonalMeetingRateApply apply = new PersonalMeetingRateApply();
        apply.personalHash = brPersonalId;
        apply.branchId = UserMgr.getOrgId();
        apply.year = year + "";
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_PERSONAL_MEETING_RATE, apply, zResponse);
    }

    /**
     * 个人会议列表
     */
    public static String getPersonalMeetingList(String brPersonalId, int year, String divtitleKey,
                                                int pageNum, ZResponse zResponse) {
        // divtitleKey is sent as personalStatus to filter the meetings, with the personnel hash,
        // year and a fixed page size of 20.
        PersonalMeetingListApply apply = new PersonalMeetingListApply();
        apply.personalHash = brPersonalId;
        apply.branchId = UserMgr.getOrgId();
        apply.year = year + "";
        apply.personalStatus = divtitleKey;
        apply.pageNo = pageNum;
        apply.pageSize = 20;
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_PERSONAL_MEETING_LIST, apply, zResponse);
    }

    /**
     * 请求升级助手列表
     */
    public static String requestUpgradeAssistant(int pageNo, final ZResponse<UpgradeAssistantListReply> zResponse) {
        // Although named header, this map is the JSON body passed to postJson; the page number is
        // sent as text and the page size is fixed at 10, unlike the 20 used by most lists here.
        LinkedHashMap<String, String> header = new LinkedHashMap<>();
        header.put("pageNo", String.valueOf(pageNo));
        header.put("pageSize", "10");
        // The typed wrapper parses the body into UpgradeAssistantListReply before forwarding it,
        // so parse failures arrive at the caller through onError.
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_UPGRADE_ASSISTANT, header, new ZResponse<UpgradeAssistantListReply>(UpgradeAssistantListReply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantListReply resObj) {
                // A null or empty data list is passed on too; the caller ends paging on it. The
                // wrapper's own onFinished tells the caller when the request ends.
                zResponse.onSuccess(response, resObj);
            }

            @Override
            public void onError(int ecode, String error) {
                zResponse.onError(ecode, error);
            }

            @Override
            public void onFinished() {
                zResponse.onFinished();
            }
        });
    }

    /**
     * 请求升级助手详情
     */
    public static String requestUpgradeAssistantDetail(String announcementId, final ZResponse<UpgradeAssistantDetailApply> zResponse) {
        // The map is again the request body, holding only the announcement id; the reply is parsed
        // into the class UpgradeAssistantDetailApply.
        LinkedHashMap<String, String> header = new LinkedHashMap<>();
        header.put("announcementId", announcementId);
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_UPGRADE_ASSISTANT_DETAIL, header, new ZResponse<UpgradeAssistantDetailApply>(UpgradeAssistantDetailApply.class) {
            // Success, errors and completion are all forwarded to the caller.
            @Override
            public void onSuccess(Response response, UpgradeAssistantDetailApply resObj) {
                zResponse.onSuccess(response, resObj);
            }

            @Override
            public void onError(int code, String error) {
                zResponse.onError(code, error);
            }

            @Override
            public void onFinished() {
                zResponse.onFinished();
            }
        });
    }

    public static String requestChatHistory(final ZResponse<BrisaNixChatHistoryListReplyBean> zResponse) {
        // The body map holds the user name and branch id; a null value is placed in the map as
        // null.
        LinkedHashMap<String, String> header = new LinkedHashMap<>();
        header.put("userId", UserMgr.getUserName());
        header.put("branchId", UserMgr.getOrgId());
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_CHAT_HISTORY, header,
                new ZResponse<BrisaNixChatHistoryListReplyBean>(BrisaNixChatHistoryListReplyBean.class) {
                    @Override
                    public void onSuccess(Response response, BrisaNixChatHistoryListReplyBean resObj) {
                        // When parsing yields null, the caller's onSuccess is not called from this
                        // branch and neither is onError, so the caller's onFinished is the only
                        // signal it gets.
                        if (resObj != null) {
                            zResponse.onSuccess(response, resObj);
                        }

                    }

                    @Override
                    public void onError(int ecode, String error) {

                        zResponse.onError(ecode, error);
                    }

                    @Override
                    public void onFinished() {
                        zResponse.onFinished();
                    }
                });
    }

    public static String getExamDetail(String unifiedId, ZResponse<ExamDetailReply> response) {
        // A TreeMap orders keys, but with the single examId key the order has no effect on the
        // body.
        Map<String, String> params = new TreeMap<>();
        params.put("examId", unifiedId);
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_GET_EXAM_DETAIL, params, response);
    }

    public static String submitExam(ExamDetailReply bean, final String id, String examFlag,
                                    String startExamTime, String endExamTime,
                                    ZResponse<ExamSubmitReply> response) {
        // The exam id comes from the id argument, not from the bean, and the user fields all come
        // from UserMgr at submit time.
        ExamSubmitApply apply = new ExamSubmitApply();
        apply.examId = id;
        apply.userId = UserMgr.getUserName();
        apply.userName = UserMgr.getName();
        apply.userHash = UserMgr.getHash();
        apply.userPhone = UserMgr.getPhone();
        apply.examFlag = examFlag;
        apply.startExamTime = startExamTime;
        apply.submitExamTime = endExamTime;
        apply.examItemOptions = new ArrayList<>();
        // A null data list still submits an apply with an empty examItemOptions list rather than
        // failing.
        List<ExamDetailReply.DataBean> list = bean.data;
        if (list != null) {
            for (ExamDetailReply.DataBean temp : list) {
                // Questions whose option list is null are skipped entirely, so they add no item to
                // the submission.
                if (temp.examItemOptions != null) {
                    for (ExamDetailReply.DataBean.ExamItemOptionsBean option : temp.examItemOptions) {
                        // Each option in the caller's bean is marked chosen "1" or "0" by matching
                        // its optionName against the comma-separated optionId. For optionId "A,C"
                        // and options A, B and C the marks are 1, 0, 1. These marks change the
                        // caller's bean and are not copied into the submitted item.
                        boolean isContain = isIdsContainsId(temp.optionId, option.optionName);
                        option.chosen = isContain ? "1" : "0";
                    }
                    // The submitted item carries only itemId, the raw optionId string, score and
                    // type for the question.
                    ExamSubmitApply.ExamItemOptionsBean item = new ExamSubmitApply.ExamItemOptionsBean();
                    item.itemId = temp.itemId;
                    item.optionId = temp.optionId;
                    item.score = temp.score;
                    item.type = temp.type;
                    apply.examItemOptions.add(item);
                }
            }
        }
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_SUB_EXAM, apply, response);
    }

    /**
     * Splits ids on commas and looks for an exact match with no trimming: "A,C" contains "C", but
     * "A, C" does not, because the second piece is " C". A null or empty ids string, or a null id,
     * always gives false.
     */
    public static boolean isIdsContainsId(String ids, String id) {
        if (!TextUtils.isEmpty(ids)) {
            String[] idsArr = ids.split(",");
            for (String temp : idsArr) {
                if (temp != null && temp.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
