/*
 * Builds and sends the branch-side HTTP requests. Each public static method fills a request bean
 * or a map from three sources: the current user from UserMgr, the current branch from BJUserMgr,
 * and the caller's arguments. It then posts or gets through ZHttp or HttpHeaderUtil to a BJHttpUrl
 * endpoint and returns the String that call gives back. Some endpoints answer with a bare JSON
 * array or a literal true; for those, an anonymous ZStringResponse turns the body into the typed
 * reply, forwards success to the caller's ZResponse, sends transport errors through ErrorHandler
 * and passes onFinished on. The other methods hand the caller's ZResponse straight to ZHttp. The
 * class holds no fields, so user and branch values are read from the managers at call time.
 */
package com.pelvolin.lighthouse.beijing.biz;

import android.text.TextUtils;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.AnnouncementListApply;
import com.pelvolin.lighthouse.beijing.http.entity.AnnualPlanDetailReply;
import com.pelvolin.lighthouse.beijing.http.entity.BJUserInfo;
import com.pelvolin.lighthouse.beijing.http.entity.BranchInfoApply;
import com.pelvolin.lighthouse.beijing.http.entity.BranchInfoWorkApply;
import com.pelvolin.lighthouse.beijing.http.entity.ChatHistoryMessageApply;
import com.pelvolin.lighthouse.beijing.http.entity.ChatSendMessageApply;
import com.pelvolin.lighthouse.beijing.http.entity.ConfirmSecretaryApply;
import com.pelvolin.lighthouse.beijing.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse.beijing.http.entity.ContactList2Apply;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.beijing.http.entity.CourseDetailReply;
import com.pelvolin.lighthouse.beijing.http.entity.CourseResourceListApply;
import com.pelvolin.lighthouse.beijing.http.entity.DeleteSecretaryReplyMessageApply;
import com.pelvolin.lighthouse.beijing.http.entity.DeleteSecretaryReplyMessageReply;
import com.pelvolin.lighthouse.beijing.http.entity.DredgeStatusApply;
import com.pelvolin.lighthouse10.beijing.http.entity.BrisaNixChatHistoryListReplyBean;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamSubmitApply;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamSubmitReply;
import com.pelvolin.lighthouse10.beijing.http.entity.HonorDetailReply;
import com.pelvolin.lighthouse10.beijing.http.entity.HonorListApply;
import com.pelvolin.lighthouse10.beijing.http.entity.HonorListReply;
import com.pelvolin.lighthouse10.beijing.http.entity.JoinLeaveOrgLifeApply;
import com.pelvolin.lighthouse10.beijing.http.entity.JoinLeaveOrgLifeReply;
import com.pelvolin.lighthouse10.beijing.http.entity.LeaveMessageReply;
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingCalendarApply;
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingCalendarReply;
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingVoteApply;
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingVoteListApply;
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingVoteListReply;
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingVoteReply;
import com.pelvolin.lighthouse10.beijing.http.entity.MemberDetailApply;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeDetailApply;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsListApply;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsTypeApply;
import com.pelvolin.lighthouse.beijing.http.entity.OrgLifeNewsTypeReply;
import com.pelvolin.lighthouse.beijing.http.entity.OrgLogListApply;
import com.pelvolin.lighthouse.beijing.http.entity.OrgStudyBookDetailReply;
import com.pelvolin.lighthouse.beijing.http.entity.PersonalMeetingListApply;
import com.pelvolin.lighthouse.beijing.http.entity.PersonalMeetingRateApply;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailAnswerApply;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailAnswerReply;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailAskApply;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailDetailReply;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailListApply;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailListReply;
import com.pelvolin.lighthouse.beijing.http.entity.StudyBookListApply;
import com.pelvolin.lighthouse.beijing.http.entity.StudyMaterialDetailApply;
import com.pelvolin.lighthouse.beijing.http.entity.StudyMaterialListApply;
import com.pelvolin.lighthouse.beijing.http.entity.UpgradeAssistantDetailApply;
import com.pelvolin.lighthouse.beijing.http.entity.UpgradeAssistantListReply;
import com.pelvolin.lighthouse.common.http.ErrorHandler;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.common.util.RSACoder;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceDetailApply;
import com.pelvolin.lighthouse.master.biz.UserMgr;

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

public class BJEBranchApiMgr {

    /**
     * 描述: 检测当前客户端用户所在的支部是否开通了党员E支部
     */

    public static String getDredgeStatus(final ZResponse<CommonReplyState85> zResponse) {
        // The request carries only the current user's hash from UserMgr.
        DredgeStatusApply dredgeStatusApply = new DredgeStatusApply();
        dredgeStatusApply.hash = UserMgr.getHash();
        // The string wrapper is given the caller's barActy and barMsg. Success is decided from a
        // field of the parsed body, so the raw string is taken and parsed here.
        return ZHttp.postJson(BJHttpUrl.BRISANIX_DREDGESTATUS, dredgeStatusApply, new ZStringResponse(zResponse.barActy, zResponse.barMsg) {
            @Override
            public void onSuccess(Response response, String resObj) {
                try {
                    // Two more cases land in the catch below: parsing throws, or the result is
                    // null so reading its field throws. Both give the caller the same not-opened
                    // message as a status other than 1.
                    BJUserInfo result = GsonUtil.stringToBean(resObj, BJUserInfo.class);

                    // Only an brisanixStatus of exactly 1 counts as opened. Every other value is
                    // reported through onError with the not-opened message.
                    if (result.brisanixStatus == 1) {
                        // The parsed user is handed to BJUserMgr only on this path. A not-opened
                        // answer or a parse failure leaves BJUserMgr untouched by this call.
                        BJUserMgr.setBjUser(result);
                        // The caller gets a new CommonReplyState85 with success set, not the
                        // parsed BJUserInfo.
                        CommonReplyState85 replyState85 = new CommonReplyState85();
                        replyState85.success = true;
                        zResponse.onSuccess(response, replyState85);
                    } else {
                        zResponse.onError(-1, "当前党支部未开通，请联系支部管理员！");
                    }
                } catch (Exception e) {
                    zResponse.onError(-1, "当前党支部未开通，请联系支部管理员！");
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                // Transport and HTTP failures are translated for the caller by ErrorHandler and
                // never reach the parsing code above.
                ErrorHandler.handleError(e, code, zResponse);
            }

            @Override
            public void onFinished() {
                // super.onFinished runs before the caller's onFinished. Every ZStringResponse
                // wrapper in this class keeps the same order.
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /* ************************************** 公告信息 **************************************************/

    /**
     * 描述: 首页最新的公告数据
     */

    public static String getNewMainPageAnnouncements(ZResponse response) {
        // A fixed slice for the home page: always page 1 with 15 entries.
        return getAnnouncementList(1, 15, response);
    }

    /**
     * 描述:  获得公告信息列表
     *
     * @param pageNo 当前页
     */

    public static String getAnnouncementList(int pageNo, int pageSize, ZResponse response) {
        AnnouncementListApply apply = new AnnouncementListApply();
        apply.branchId = BJUserMgr.getOrgId();
        apply.orgCode = BJUserMgr.getOrgCode();
        // type is always "0", so this method fetches only that one announcement type. personnelId
        // is the login user name, not the hash.
        apply.type = "0";
        apply.personnelId = UserMgr.getUserName();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;

        return ZHttp.postJson(BJHttpUrl.BRISANIX_ANNOUNCEMENT_LIST, apply, response);
    }

    /**
     * 描述: 获取公示信息列表
     *
     * @param pageNo 当前页
     */

    public static String getOpenpublicList(
            final int pageNo,
            final String titleSearch,
            final ZResponse response) {

        // A plain String map sent through HttpHeaderUtil instead of a request bean, so pageNo has
        // to be turned into text.
        Map<String, String> parmas = new HashMap<>();

        parmas.put("branchId", BJUserMgr.getOrgId());
        parmas.put("pageNo", pageNo + "");
        // The page size is fixed at 20; callers choose only the page and the title filter.
        parmas.put("pageSize", "20");
        // The empty-string concatenation turns a null titleSearch into the text "null" instead of
        // a null value. The same holds for personnelId on the next line.
        parmas.put("title", "" + titleSearch);
        parmas.put("personnelId", "" + UserMgr.getUserName());
        return HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_OPEN_PUBLICITY, parmas, response);

    }

    /* ************************************** 组织活动 **************************************************/

    /**
     * 描述: 获取组织活动列表
     *
     * @param pageNo 当前页
     */

    public static String getOrgLogList(int pageNo, ZResponse response) {
        OrgLogListApply request = new OrgLogListApply();
        request.branchId = BJUserMgr.getOrgId();
        // identity is sent as "0" and the page size is fixed at 20. The private overload below
        // builds the same request with a caller-chosen page size.
        request.identity = "0";
        request.pageNo = pageNo;
        request.pageSize = 20;
        return ZHttp.postJson(BJHttpUrl.BRISANIX_ORGLOG_LIST, request, response);
    }

    /**
     * Same request as the public overload except that pageSize comes from the argument.
     */
    private static String getOrgLogList(int pageNo, int pageSize, ZResponse response) {
        OrgLogListApply request = new OrgLogListApply();
        request.branchId = BJUserMgr.getOrgId();
        request.identity = "0";
        request.pageNo = pageNo;
        request.pageSize = pageSize;
        return ZHttp.postJson(BJHttpUrl.BRISANIX_ORGLOG_LIST, request, response);
    }
    /* ************************************** 课程资源 **************************************************/

    /**
     * 描述: 首页部分课程资源
     */

    public static String getMainPageCourseResourceList(ZResponse response) {
        // Home page slice: page 1, four items, brisanixFlag "1" and ebrancType "0".
        return getCourseResourceList(1, 4, "1", "0", response);
    }

    /**
     * 描述: 课程资源列表
     *
     * @param brisanixFlag 开通标识
     */

    public static String getCourseResourceList(int pageNo, String brisanixFlag, String ebrancType, ZResponse response) {
        // Fixes the page size at 20 and delegates to the private overload, which builds the
        // request.
        return getCourseResourceList(pageNo, 20, brisanixFlag, ebrancType, response);
    }

    private static String getCourseResourceList(int pageNo, int pageSize, String brisanixFlag, String ebrancType, ZResponse response) {
        CourseResourceListApply apply = new CourseResourceListApply();
        apply.brisanixFlag = brisanixFlag;
        // userId is the login user name from UserMgr. No branch field is sent for course
        // resources, unlike most requests here.
        apply.userId = UserMgr.getUserName();
        apply.pageSize = pageSize;
        apply.pageNo = pageNo;
        apply.ebrancType = ebrancType;
        return ZHttp.postJson(BJHttpUrl.BRISANIX_COURSERESOURCE_LIST, apply, response);
    }

    /* ************************************** 支部管理 **************************************************/

    /**
     * 描述: 获得支部信息
     */

    public static String getBranchInfo(ZResponse response) {
        BranchInfoApply apply = new BranchInfoApply();
        // Only the branch id is sent. getBranchPersonnelList below sends the same bean and differs
        // only in the endpoint.
        apply.branchId = BJUserMgr.getOrgId();
        return ZHttp.postJson(BJHttpUrl.BRISANIX_BRANCH_INFO, apply, response);
    }

    public static String getBranchPersonnelList(ZResponse response) {
        BranchInfoApply apply = new BranchInfoApply();
        apply.branchId = BJUserMgr.getOrgId();
        return ZHttp.postJson(BJHttpUrl.BRISANIX_BRANCH_PERSONNEL_LIST, apply, response);
    }

    /**
     * 描述: 获得支部信息汇总
     */

    public static String getBranchInfoWork(String year, ZResponse response) {
        BranchInfoWorkApply apply = new BranchInfoWorkApply();
        apply.branchId = BJUserMgr.getOrgId();
        // year is passed through as the caller's string, together with the current branch id.
        apply.year = year;
        return ZHttp.postJson(BJHttpUrl.BRISANIX_BRANCHINFOWork, apply, response);
    }

    /* ************************************** 主题党日日历 **************************************************/

    /**
     * 描述: 支部生活主题党日月历
     */

    public static String getMeetingCalendar(Date date, final ZResponse<MeetingCalendarReply> zResponse) {
        MeetingCalendarApply apply = new MeetingCalendarApply();
        apply.orgId = BJUserMgr.getOrgId();
        // CalendarUtil.getDate formats the caller's date into queryMonth; the branch is sent as
        // orgId.
        apply.queryMonth = CalendarUtil.getDate(date);
        // Uses the no-argument ZStringResponse, so the caller's barActy and barMsg are not passed
        // on here, unlike getDredgeStatus. The body is parsed as a JSON array and wrapped into
        // MeetingCalendarReply.list.
        return ZHttp.postJson(BJHttpUrl.BRISANIX_MEETING_CALENDAR, apply, new ZStringResponse() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    List<MeetingCalendarReply.ListBean> listBeans = GsonUtil.stringToList(result, MeetingCalendarReply.ListBean.class);
                    MeetingCalendarReply reply = new MeetingCalendarReply();
                    reply.list = listBeans;
                    zResponse.onSuccess(response, reply);
                } catch (Exception e) {
                    // Any parse failure becomes code -1 with a fixed message, and the raw body is
                    // dropped.
                    zResponse.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                ErrorHandler.handleError(e, code, zResponse);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });

    }

    /* ************************************** 公告详情及公告评论接口 **************************************************/

    /**
     * 描述: 获取公告详情及评论信息
     *
     * @param announcementId 公告id
     */

    public static String getAnnouncementDetail(String announcementId, ZResponse response) {

        // Sends both the user hash and the login name with the announcement id. Null values become
        // the text "null" through the string concatenation, as in getOpenpublicList.
        Map<String, String> parmas = new HashMap<>();

        parmas.put("announcementId", "" + announcementId);
        parmas.put("personnelHash", "" + UserMgr.getHash());
        parmas.put("personnelId", "" + UserMgr.getUserName());
        return HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_ANNOUNCEMENT_DETAIL, parmas, response);
    }

    /**
     * 描述: 获取公示信息详情
     *
     * @param announcementId 公告id
     */

    public static String getAnnouncementPublicDetail(String announcementId, ZResponse response) {

        // Same three parameters as getAnnouncementDetail; only the endpoint differs.
        Map<String, String> parmas = new HashMap<>();

        parmas.put("announcementId", "" + announcementId);
        parmas.put("personnelHash", "" + UserMgr.getHash());
        parmas.put("personnelId", "" + UserMgr.getUserName());
        return HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_ANNOUNCEMENT_PUBLIC_DETAIL, parmas, response);
    }

    /**
     * 描述: 组织活动详情
     *
     * @param logId 组织活动id
     */

    public static String getOrgLogDetail(String logId, ZResponse response) {
        // The log id itself is passed as the string body, with null as ZHttp.postString's third
        // argument, instead of being wrapped in a JSON object.
        return ZHttp.postString(BJHttpUrl.BRISANIX_ORGLOG_DETAIL, logId, null, response);
    }

    /**
     * 描述: 支部生活分类接口
     *
     * @param zResponse 网络回调
     */

    public static String getOrgLifeType(final ZResponse<OrgLifeNewsTypeReply> zResponse) {

        OrgLifeNewsTypeApply orgLifeNewsTypeApply = new OrgLifeNewsTypeApply();
        // orgId is filled from BJUserMgr.getOrgCode, not getOrgId, and parentId is the fixed value
        // "-2".
        orgLifeNewsTypeApply.orgId = BJUserMgr.getOrgCode();
        orgLifeNewsTypeApply.parentId = "-2";

        return ZHttp.postJson(BJHttpUrl.BRISANIX_ORGLIFE_TYPE, orgLifeNewsTypeApply, new ZStringResponse() {
            @Override
            public void onSuccess(Response response, String resObj) {
                // An empty or null body is replaced by an empty JSON array, so the caller gets an
                // empty list instead of a parse error. The other array parsers in this class do
                // not do this.
                if (TextUtils.isEmpty(resObj)) {
                    resObj = "[]";
                }
                try {
                    List<OrgLifeNewsTypeReply.ListBean> listBeans = GsonUtil.stringToList(resObj, OrgLifeNewsTypeReply.ListBean.class);
                    OrgLifeNewsTypeReply reply = new OrgLifeNewsTypeReply();
                    reply.list = listBeans;
                    zResponse.onSuccess(response, reply);
                } catch (Exception e) {
                    zResponse.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                ErrorHandler.handleError(e, code, zResponse);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /* ********************** 支部生活 ************************* */

    /**
     * 描述: 支部生活列表
     */

    public static String getOrgLifeList(String classificationId, String meetingName, int pageNo, ZResponse response) {
        // branchId and orgId both get BJUserMgr.getOrgId, and orgCode gets the branch code.
        // identity 0 and page size 20 are fixed; paging and the two filters come from the caller.
        OrgLifeNewsListApply orgLifeNewsListApply = new OrgLifeNewsListApply();
        orgLifeNewsListApply.branchId = BJUserMgr.getOrgId();
        orgLifeNewsListApply.classificationId = classificationId;
        orgLifeNewsListApply.meetingName = meetingName;
        orgLifeNewsListApply.pageNo = pageNo;
        orgLifeNewsListApply.pageSize = 20;
        orgLifeNewsListApply.identity = 0;
        orgLifeNewsListApply.orgId = BJUserMgr.getOrgId();
        orgLifeNewsListApply.orgCode = BJUserMgr.getOrgCode();

        return ZHttp.postJson(BJHttpUrl.BRISANIX_ORGLIFE_LIST, orgLifeNewsListApply, response);

    }

    /**
     * 描述: 组织活动列表
     */
    public static String getOrgPlanList(String classificationId, String meetingName, int pageNo, ZResponse response) {
        // Builds the same request as getOrgLifeList, field for field; only the endpoint
        // BRISANIX_OR_PLAN_LIST differs.
        OrgLifeNewsListApply orgLifeNewsListApply = new OrgLifeNewsListApply();

        orgLifeNewsListApply.branchId = BJUserMgr.getOrgId();
        orgLifeNewsListApply.classificationId = classificationId;
        orgLifeNewsListApply.meetingName = meetingName;
        orgLifeNewsListApply.pageNo = pageNo;
        orgLifeNewsListApply.pageSize = 20;
        orgLifeNewsListApply.identity = 0;
        orgLifeNewsListApply.orgId = BJUserMgr.getOrgId();
        orgLifeNewsListApply.orgCode = BJUserMgr.getOrgCode();

        return ZHttp.postJson(BJHttpUrl.BRISANIX_OR_PLAN_LIST, orgLifeNewsListApply, response);

    }

    /**
     * 描述: 支部生活详情  详情 or 报名签到
     *
     * @param meetingId 主题党日的ID  orgLifeNewsListReply里面的
     * @param uuId      人员id
     */

    public static String getOrgLifeDeatail(String meetingId, String uuId, ZResponse response) {
        OrgLifeDetailApply orgLifeDetailApply = new OrgLifeDetailApply();
        // branchId is sent as an empty string. The meeting is picked by meetingId and the person
        // by the caller's uuId, not by the login user.
        orgLifeDetailApply.branchId = "";
        orgLifeDetailApply.meetingId = meetingId;
        orgLifeDetailApply.personnelId = uuId;
        return ZHttp.postJson(BJHttpUrl.BRISANIX_ORGLIFE_DETAIL, orgLifeDetailApply, response);
    }

    /**
     * 描述: 组织活动详情  详情 or 报名签到
     *
     * @param meetingId 主题党日的ID  orgLifeNewsListReply里面的
     * @param uuId      人员id
     */

    public static String getServiceDeatail(String meetingId, String uuId, ZResponse response) {
        // Same empty branchId and the same fields as getOrgLifeDeatail, posted to the service
        // detail endpoint instead.
        OrgLifeDetailApply orgLifeDetailApply = new OrgLifeDetailApply();
        orgLifeDetailApply.branchId = "";
        orgLifeDetailApply.meetingId = meetingId;
        orgLifeDetailApply.personnelId = uuId;
        return ZHttp.postJson(BJHttpUrl.BRISANIX_SERVICE_DETAIL, orgLifeDetailApply, response);
    }


    /* ************************************** 学习资料 ************************************************************/

    /**
     * 描述: 资料列表
     */

    public static String getStudyMaterialList(int pageNo, String openState, ZResponse response) {
        // Fixes the page size at 20; openState travels to the server as brisanixFlag.
        return getStudyMaterialList(pageNo, 20, openState, response);
    }

    public static String getStudyMaterialList(int pageNo, int pageSize, String openState, ZResponse response) {
        StudyMaterialListApply apply = new StudyMaterialListApply();
        apply.branchId = BJUserMgr.getOrgId();
        apply.brisanixFlag = openState;
        // identity is fixed at "0", and orgId repeats the value of branchId.
        apply.identity = "0";
        apply.orgCode = BJUserMgr.getOrgCode();
        apply.orgId = BJUserMgr.getOrgId();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;

        return ZHttp.postJson(BJHttpUrl.BRISANIX_STUDYMATERIALS_LIST, apply, response);
    }

    /**
     * 描述: 获取资料详情
     */
    public static String getStudyMaterialDetail(String studyMaterialId, ZResponse response) {
        StudyMaterialDetailApply apply = new StudyMaterialDetailApply();
        // The detail request also sends the current branch id and code next to the material id.
        apply.branchId = BJUserMgr.getOrgId();
        apply.orgCode = BJUserMgr.getOrgCode();
        apply.studyMaterialId = studyMaterialId;
        return ZHttp.postJson(BJHttpUrl.BRISANIX_STUDYMATERIALS_DETAIL, apply, response);
    }

    /* ********************************** 聊天室 *****************************************/

    /**
     * 描述: 获取聊天室的历史消息
     *
     * @param msgType   消息类型
     * @param pageSize  每页条数
     * @param receiveId 接收者
     */

    public static String getHistoryChatMessage(int msgType, int pageSize, String receiveId,
                                               long endTime, long lastTime, int reqType, ZResponse response) {
        ChatHistoryMessageApply apply = new ChatHistoryMessageApply();
        // Each time bound is sent only when it is positive. The millisecond timestamp is turned
        // into a Calendar and formatted with milliseconds and a numeric zone offset such as +0800.
        // Zero or a negative value leaves the field null.
        apply.lastTime = lastTime > 0 ? CalendarUtil.getDateTime(CalendarUtil.getCalendar(lastTime).getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : null;
        apply.endTime = endTime > 0 ? CalendarUtil.getDateTime(CalendarUtil.getCalendar(endTime).getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : null;
        apply.msgType = msgType;
        // The page number is always 1, so which messages come back is chosen by pageSize, the two
        // time bounds and reqType.
        apply.pageNo = 1;
        apply.pageSize = pageSize;
        apply.reqType = reqType;
        apply.receiveId = receiveId;
        // For msgType 1 the sender is left as an empty string, so the query is not tied to the
        // current user. Any other type sends the login user name as sendId.
        apply.sendId = msgType == 1 ? "" : UserMgr.getUserName();
        return ZHttp.postJson(BJHttpUrl.BRISANIX_HISTORY_MESSAGE, apply, response);
    }

    public static String setChatMessage(String message, int msgType, String toUserId, String toUserName, final ZResponse zResponse) {
        ChatSendMessageApply apply = new ChatSendMessageApply();

        // Text messages go out with msgSendtype "0"; setChatPic below uses "1".
        apply.msgSendtype = "0";//1 表示图片
        // Each message gets a new random UUID as its chat id, made on the client. createTime uses
        // the same time format as the history query.
        apply.chatId = UUID.randomUUID().toString();
        apply.createTime = CalendarUtil.getDateTime("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        apply.msg = message;
        apply.msgType = msgType;
        apply.receiveId = toUserId;
        apply.receiveName = toUserName;
        apply.sendId = UserMgr.getUserName();
        apply.sendName = UserMgr.getName();

        // Text messages carry the X-Branch-Id header from getRebuildHeader; setChatPic posts to
        // the same endpoint without it.
        return ZHttp.postJsonWithHeader(BJHttpUrl.BRISANIX_SEND_MESSAGE, getRebuildHeader(), apply, new ZStringResponse() {
            @Override
            public void onSuccess(Response response, String result) {
                // Success means the body is exactly the text true, and the caller's onSuccess then
                // receives null as the result. Any other body, including an empty one, is reported
                // as a send failure with code -1.
                if ("true".equals(result)) {
                    zResponse.onSuccess(response, null);
                } else {
                    zResponse.onError(-1, "发送失败");
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                ErrorHandler.handleError(e, code, zResponse);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /**
     * 描述: 发送图片
     *
     * @param imageUrl 服务器地址
     */

    public static String setChatPic(String imageUrl, int msgType, String toUserId, String toUserName, final ZResponse zResponse) {
        ChatSendMessageApply apply = new ChatSendMessageApply();

        // Two separate UUIDs. chatId names the message and is also written into the attachment's
        // belongTypeId, which ties the single attachment to it. attachmentId names the attachment.
        String chatId = UUID.randomUUID().toString();
        String attachmentId = UUID.randomUUID().toString();

        apply.msgSendtype = "1";//1 表示图片
        apply.chatId = chatId;
        apply.createTime = CalendarUtil.getDateTime("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // msg stays empty; the picture travels only as the attachment's address.
        apply.msg = "";
        apply.msgType = msgType;
        apply.receiveId = toUserId;
        apply.receiveName = toUserName;
        apply.sendId = UserMgr.getUserName();
        apply.sendName = UserMgr.getName();


        ArrayList<ChatSendMessageApply.Attachment> listAttach = new ArrayList<>();
        ChatSendMessageApply.Attachment attachment = new ChatSendMessageApply.Attachment();
        attachment.belongTypeId = chatId;
        attachment.attachmentId = attachmentId;
        // Every picture attachment is sent with attachmentType "9".
        attachment.attachmentType = "9";
        attachment.attachmentAddr = imageUrl;
        listAttach.add(attachment);

        apply.attachmentList = listAttach;
        return ZHttp.postJson(BJHttpUrl.BRISANIX_SEND_MESSAGE, apply, new ZStringResponse() {
            @Override
            public void onSuccess(Response response, String result) {
                if ("true".equals(result)) {
                    zResponse.onSuccess(response, null);
                } else {
                    zResponse.onError(-1, "发送失败");
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                ErrorHandler.handleError(e, code, zResponse);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /* *****************************  联系人************************************/

    public static void getCode(ZStringResponse zStringResponse) {
        // A random number is appended as the query string, so each call requests a different URL.
        // The caller's ZStringResponse gets the raw body, and this method returns nothing.
        String str = BJHttpUrl.BRISANIX_GET_TOKEN + "?" + Math.random();
        ZHttp.get(str, zStringResponse);
    }

    public static String requestContactList1(final String keyStr, final ZResponse<ContactListReply> zResponse) {
        // A null branch id is replaced by an empty string before it is handed to ZHttp as the body
        // argument.
        String orgIdStr = BJUserMgr.getOrgId();
        if (orgIdStr == null) {
            orgIdStr = "";
        }
        String urlStr = BJHttpUrl.BRISANIX_USER_LIST;
        LinkedHashMap<String, String> mapHeaer = new LinkedHashMap<>();

        String header = "";
        try {
            // The caller's key string is RSA-encrypted through RSACoder, with null as the second
            // argument, and the bytes are Base64-encoded into the X-EZB-TOKEN header value. If
            // this throws, the caller gets onError with code -1 and an empty string is returned
            // without sending. The caller's onFinished is not called on that path.
            header = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(keyStr, null)));
        } catch (Exception e) {
            e.printStackTrace();
            zResponse.onError(-1, "数据错误");
            return "";
        }

        mapHeaer.put("X-EZB-TOKEN", header);
        // The wrapper is a ZResponse built with ContactListReply.class, so it receives a typed
        // result. Errors arrive as code and text and are passed on without ErrorHandler.
        return ZHttp.postJsonWithHeader(urlStr, mapHeaer, orgIdStr, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, ContactListReply result) {

                if (result.users != null && result.users.size() > 0) {
                    for (int i = 0; i < result.users.size(); i++) {
                        // Users whose status is "3" are removed in place. After a removal, i steps
                        // back so the element shifted into slot i is checked too. Statuses 1,3,3,2
                        // become 1,2, with both 3s removed.
                        if ("3".equals(result.users.get(i).status)) {
                            result.users.remove(i);
                            i--;
                        }
                    }

                }
                // The filtered reply goes to the caller even when users was null or empty.
                zResponse.onSuccess(response, result);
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

    public static String requestContactList2(List<ContactListReply.UsersBean> listUser, final ZResponse<ContactListReply> zResponse) {
        List<String> listHash = new ArrayList<>();
        // Users with a null or empty hash are skipped, so the request carries only non-empty
        // hashes in their original order. An empty listUser sends an empty list.
        for (ContactListReply.UsersBean usersBean : listUser) {
            if (TextUtils.isEmpty(usersBean.hash)) {
                continue;
            }
            listHash.add(usersBean.hash);

        }
        ContactList2Apply contactList2Apply = new ContactList2Apply();
        contactList2Apply.hashs = listHash;

        LinkedHashMap<String, String> mapHeaer = new LinkedHashMap<>();
        // This endpoint is authorized with the SSO access token as a Bearer header, not the RSA
        // token that requestContactList1 uses.
        mapHeaer.put("Authorization", "Bearer " + UserMgr.getSSOAccessToken());

        return ZHttp.postJsonWithHeader(BJHttpUrl.BRISANIX_CONTACT_LIST_2, mapHeaer, contactList2Apply, new ZStringResponse() {
            @Override
            public void onSuccess(Response response, String resObj) {
                try {
                    // The body is a JSON array of users, wrapped here into a new ContactListReply.
                    List<ContactListReply.UsersBean> listBeans = GsonUtil.stringToList(resObj, ContactListReply.UsersBean.class);
                    ContactListReply reply = new ContactListReply();
                    reply.users = listBeans;
                    zResponse.onSuccess(response, reply);
                } catch (Exception e) {
                    zResponse.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                ErrorHandler.handleError(e, code, zResponse);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });

    }

    /* *****************************  e支部************************************/

    /**
     * 描述: 报名/参加 主题党日
     */

    public static String joinLeaveOrgLife(final String meetingId, final int type, final String intype, final ZResponse<JoinLeaveOrgLifeReply> zResponse) {
        JoinLeaveOrgLifeApply request = new JoinLeaveOrgLifeApply();
        request.branchId = BJUserMgr.getOrgId();
        // Each sign-up gets a new client-side UUID as meetingEnrollId. type and inType are passed
        // through as given.
        request.meetingEnrollId = UUID.randomUUID().toString();
        request.meetingId = meetingId;
        request.personnelId = UserMgr.getUserName();
        request.personnelName = UserMgr.getName();
        request.type = type;
        request.inType = intype;
        return ZHttp.postJson(BJHttpUrl.EBRAND_JOINLEAVE_ORGLIFE, request, new ZStringResponse(zResponse.barActy, zResponse.barMsg) {
            @Override
            public void onSuccess(Response response, String resObj) {
                // As with the chat senders, success means the body is exactly true. Anything else
                // becomes code -1 with a fixed request-failed message.
                if ("true".equals(resObj)) {
                    JoinLeaveOrgLifeReply reply = new JoinLeaveOrgLifeReply();
                    reply.success = true;
                    zResponse.onSuccess(response, reply);
                } else {
                    zResponse.onError(-1, "请求失败");
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                ErrorHandler.handleError(e, code, zResponse);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /**
     * 描述: 获取投票列表
     */

    public static String requestMeetingVoteList(String meetingId, final ZResponse<MeetingVoteListReply> zResponse) {
        MeetingVoteListApply request = new MeetingVoteListApply();
        request.branchId = BJUserMgr.getOrgId();
        request.meetingId = meetingId;
        request.personnelId = UserMgr.getUserName();
        request.orgCode = BJUserMgr.getOrgCode();
        return ZHttp.postJson(BJHttpUrl.EBRAND_MEETING_VOTES_LIST, request, new ZStringResponse(zResponse.barActy, zResponse.barMsg) {
            @Override
            public void onSuccess(Response response, String resObj) {
                try {
                    // A JSON array of vote entries is parsed into MeetingVoteListReply.listData;
                    // parse errors become code -1.
                    List<MeetingVoteListReply.Result> list = GsonUtil.stringToList(resObj, MeetingVoteListReply.Result.class);
                    MeetingVoteListReply reply = new MeetingVoteListReply();
                    reply.listData = list;
                    zResponse.onSuccess(response, reply);
                } catch (Exception e) {
                    zResponse.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                ErrorHandler.handleError(e, code, zResponse);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /**
     * 描述: 投票
     */

    public static String requestMeetingVote(String meetingId, String voteId, int dealType, final ZResponse<MeetingVoteReply> zResponse) {

        // Each call submits exactly one vote: a single result holding voteId, dealType as
        // voteResult, and a new random voteResultId.
        List<MeetingVoteApply.Result> listResult = new ArrayList<>();
        MeetingVoteApply.Result result = new MeetingVoteApply.Result();
        result.voteId = voteId;
        result.voteResult = dealType;
        result.voteResultId = UUID.randomUUID().toString();
        listResult.add(result);

        MeetingVoteApply request = new MeetingVoteApply();
        request.branchId = BJUserMgr.getOrgId();
        request.meetingId = meetingId;
        request.personnelId = UserMgr.getUserName();
        request.personnelName = UserMgr.getName();
        request.resultVotes = listResult;

        return ZHttp.postJson(BJHttpUrl.EBRAND_MEETING_VOTE, request, new ZStringResponse(zResponse.barActy, zResponse.barMsg) {
            @Override
            public void onSuccess(Response response, String resObj) {
                // Success only on a body of exactly true, as in joinLeaveOrgLife.
                if ("true".equals(resObj)) {
                    MeetingVoteReply reply = new MeetingVoteReply();
                    reply.isSuccess = true;
                    zResponse.onSuccess(response, reply);
                } else {
                    zResponse.onError(-1, "请求失败");
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                ErrorHandler.handleError(e, code, zResponse);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /**
     * 描述: 课程详情
     *
     * @param courseId 课程id
     */
    public static String getCourseDetail(String courseId, final ZResponse<CourseDetailReply> zResponse) {
        // The URL and the request type come from DYJYUrlMgr, not BJHttpUrl. The caller's ZResponse
        // receives the CourseDetailReply directly.
        CourseResourceDetailApply apply = new CourseResourceDetailApply();
        apply.courseId = courseId;
        apply.userId = UserMgr.getUserName();
        return ZHttp.postJson(DYJYUrlMgr.getResourceDetail(), apply, zResponse);
    }

    /**
     * 描述: 获取年度计划详情
     */
    public static String getAnnualPlanDetail(ZResponse<AnnualPlanDetailReply> response) {
        // The branch id is appended to the URL with no separator added here, and null is passed
        // where parameters would go.
        return ZHttp.get(BJHttpUrl.EBRAND_ANNUALPLANDETAIL + BJUserMgr.getOrgId(), null, response);
    }

    /* 党务信箱 */

    /**
     * 描述: 党务信箱列表
     */

    public static String getSecretaryMailList(int pageNo, String type, final ZResponse<SecretaryMailListReply> zResponse) {
        SecretaryMailListApply apply = new SecretaryMailListApply();
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        apply.branchId = BJUserMgr.getOrgId();
        apply.status = type;
        // The caller's type is sent as status; the page size is fixed at 20.
        return ZHttp.postJson(BJHttpUrl.EBRAND_SECRETARY_MAIL_LIST, apply, zResponse);
    }

    /**
     * 描述: 党务信箱详情
     */
    public static String getSecretaryMailDetail(String mailId, ZResponse<SecretaryMailDetailReply> response) {
        // The current time in milliseconds is added as query parameter s, so repeated detail
        // requests use different URLs.
        return ZHttp.get(BJHttpUrl.EBRAND_SECRETARY_MAIL_DETAIL + mailId + "?s=" + System.currentTimeMillis(), null, response);
    }

    /**
     * 描述: 党务信箱问/评论
     */

    public static String createSecretaryMailAsk(String blogContent, String blogTitle, String mailId,
                                                ZResponse<LeaveMessageReply> zResponse) {

        SecretaryMailAskApply secretaryMailAskApply = new SecretaryMailAskApply();
        secretaryMailAskApply.blogContent = blogContent;
        secretaryMailAskApply.blogTitle = blogTitle;
        secretaryMailAskApply.branchId = BJUserMgr.getOrgId();
        secretaryMailAskApply.branchName = BJUserMgr.getBranchName();
        secretaryMailAskApply.mailId = mailId;
        secretaryMailAskApply.orgCode = BJUserMgr.getOrgCode();
        secretaryMailAskApply.userId = UserMgr.getUserName();

        // Questions are posted with the X-Branch-Id header from getRebuildHeader; answers below go
        // without it.
        return ZHttp.postJsonWithHeader(BJHttpUrl.EBRAND_SECRETARY_MAIL_ASK, getRebuildHeader(), secretaryMailAskApply, zResponse);
    }

    /**
     * 描述: 党务信箱回复
     */

    public static String createSecretaryMailAnswer(String blogContent, String mailId, String version,
                                                   ZResponse<SecretaryMailAnswerReply> zResponse) {

        SecretaryMailAnswerApply secretaryMailAskApply = new SecretaryMailAnswerApply();
        // The answer carries the current user's image as answerAddr and the caller's version
        // string. deleteSecretaryReplyMessage takes a version string too.
        secretaryMailAskApply.answerAddr = UserMgr.getUserImage();
        secretaryMailAskApply.answerContent = blogContent;
        secretaryMailAskApply.answerUserId = UserMgr.getUserName();
        secretaryMailAskApply.mailId = mailId;
        secretaryMailAskApply.version = version;

        return ZHttp.postJson(BJHttpUrl.EBRAND_SECRETARY_MAIL_ANSWER, secretaryMailAskApply, zResponse);
    }

    /**
     * 描述: 确实回复了
     */

    public static String confirmSecretary(final ZResponse<ConfirmSecretaryReply> zResponse) {
        ConfirmSecretaryApply confirmSecretaryApply = new ConfirmSecretaryApply();
        confirmSecretaryApply.hash = UserMgr.getHash();

        // Both branches reach onSuccess: a body of exactly true gives result true, and anything
        // else gives false. The caller sees onError only for failures handled by ErrorHandler.
        return ZHttp.postJson(BJHttpUrl.EBRAND_SECRETARY_CONFIRM, confirmSecretaryApply, new ZStringResponse() {
            @Override
            public void onSuccess(Response response, String result) {
                if ("true".equals(result)) {
                    ConfirmSecretaryReply confirmSecretaryReply = new ConfirmSecretaryReply();
                    confirmSecretaryReply.result = true;
                    zResponse.onSuccess(response, confirmSecretaryReply);
                } else {
                    ConfirmSecretaryReply confirmSecretaryReply = new ConfirmSecretaryReply();
                    confirmSecretaryReply.result = false;
                    zResponse.onSuccess(response, confirmSecretaryReply);
                }
            }

            @Override
            public void onError(int code, Call call, Exception e) {
                ErrorHandler.handleError(e, code, zResponse);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zResponse.onFinished();
            }
        });
    }

    /**
     * 描述: 删除回复
     */

    public static String deleteSecretaryReplyMessage(String mailId, String version, final ZResponse<DeleteSecretaryReplyMessageReply> zResponse) {
        DeleteSecretaryReplyMessageApply secretaryReplyMessageApply = new DeleteSecretaryReplyMessageApply();
        // Identifies the user twice, by hash and by login name, together with the mail id and
        // version.
        secretaryReplyMessageApply.hash = UserMgr.getHash();
        secretaryReplyMessageApply.mailId = mailId;
        secretaryReplyMessageApply.userId = UserMgr.getUserName();
        secretaryReplyMessageApply.version = version;

        return ZHttp.postJson(BJHttpUrl.EBRAND_SECRETARY_DELETE, secretaryReplyMessageApply, zResponse);
    }

    /**
     * 描述: 激励列表
     */

    public static String getHonorList(int pageNo, int pageSize, final ZResponse<HonorListReply> zResponse) {
        HonorListApply apply = new HonorListApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        // Sends the branch id, name and code with identity "0"; page and size come from the
        // caller.
        apply.branchId = BJUserMgr.getOrgId();
        apply.branchName = BJUserMgr.getBranchName();
        apply.identity = "0";
        apply.orgCode = BJUserMgr.getOrgCode();

        return ZHttp.postJson(BJHttpUrl.BRISANIX_HONOR_LIST, apply, zResponse);
    }

    /**
     * 描述: 激励详情
     */

    public static String getHonorDetail(String logId, ZResponse<HonorDetailReply> response) {
        // logId is appended to the detail URL and fetched with GET, with null for parameters.
        return ZHttp.get(BJHttpUrl.BRISANIX_HONOR_DETAIL + logId, null, response);
    }

    /* ********************************** 党员名册 *****************************************/

    public static String getStudyBookList(int pageNo, ZResponse response) {

        // Page size fixed at 20; branch code, id and name come from BJUserMgr.
        StudyBookListApply apply = new StudyBookListApply();
        apply.orgCode = BJUserMgr.getOrgCode();
        apply.orgId = BJUserMgr.getOrgId();
        apply.branchName = BJUserMgr.getBranchName();
        apply.pageNo = pageNo;
        apply.pageSize = 20;

        return ZHttp.postJson(BJHttpUrl.BRISANIX_STUDYBOOK_LIST, apply, response);
    }

    /**
     * 描述: 获取资料详情
     */
    public static String getStudyBookDetail(String bookId, ZResponse<OrgStudyBookDetailReply> response) {
        // bookId is appended to the detail URL and fetched with GET.
        return ZHttp.get(BJHttpUrl.BRISANIX_STUDYBOOK_DETAIL + bookId, null, response);
    }

    /**
     * 描述: 重设Header
     */

    public static LinkedHashMap<String, String> getRebuildHeader() {
        // A new map is built on each call, so one caller's changes do not reach another.
        // X-Branch-Id is added only when BJUserMgr has a branch id; otherwise the map stays empty
        // and callers still post with it.
        LinkedHashMap<String, String> mapHeader = new LinkedHashMap<>();
        String orgId = BJUserMgr.getOrgId();
        if (orgId != null) {
            mapHeader.put("X-Branch-Id", orgId);
        }

        return mapHeader;
    }

    /* ********************************** 党员名册 *****************************************/

    /**
     * 描述: 缴纳详情
     */

    public static String getMemberdetailList(String brPersonalId, int year, String brPersonalType, int pageNo, ZResponse response) {
        // year is sent as text. The member is chosen by brPersonalId and brPersonalType, not by
        // the login user.
        MemberDetailApply apply = new MemberDetailApply();
        apply.brPersonalId = brPersonalId;
        apply.branchId = BJUserMgr.getOrgId();
        apply.year = year + "";
        apply.pageNo = pageNo;
        apply.brPersonalType = brPersonalType;
        apply.pageSize = 20;

        return ZHttp.postJson(BJHttpUrl.BRISANIX_MEMBER_DETAIL, apply, response);
    }

    /* ********************************** 党员主题党日参加情况 *****************************************/

    /**
     * 描述: 参加主题党日的统计和 党员的参与率
     */

    public static String getPersonalMeetingRate(String personalHash, int year, ZResponse response) {
        PersonalMeetingRateApply apply = new PersonalMeetingRateApply();
        // Asks for one member's figures, by the given hash, within the current branch for one
        // year.
        apply.personalHash = personalHash;
        apply.branchId = BJUserMgr.getOrgId();
        apply.year = year + "";

        return ZHttp.postJson(BJHttpUrl.BRISANIX_PERSONAL_MEETING_RATE, apply, response);
    }

    /**
     * 描述: 党员参加主题党日的列表
     */

    public static String getPersonalMeetingList(String personalHash, int year, String personalStatus, int pageNo, ZResponse response) {
        // personalStatus filters the list; the page size is fixed at 20.
        PersonalMeetingListApply apply = new PersonalMeetingListApply();
        apply.personalHash = personalHash;
        apply.branchId = BJUserMgr.getOrgId();
        apply.year = year + "";
        apply.personalStatus = personalStatus;
        apply.pageNo = pageNo;
        apply.pageSize = 20;

        return ZHttp.postJson(BJHttpUrl.BRISANIX_PERSONAL_MEETING_LIST, apply, response);
    }

    /* ********************************** 我的助手 *****************************************/
    /* ********************************** 上级联系人 *****************************************/

    /**
     * 描述: 首页获取 上级联系人
     */

    public static String requestUpgradeAssistant(int pageNo, final ZResponse<UpgradeAssistantListReply> zResponse) {
        // This map is passed to ZHttp.postJson as the body, not as HTTP headers. pageNo and a
        // fixed page size of 10 go in as strings.
        LinkedHashMap<String, String> mapHeader = new LinkedHashMap<>();
        mapHeader.put("pageNo", String.valueOf(pageNo));
        mapHeader.put("pageSize", "10");
        // The wrapper is a ZResponse built with UpgradeAssistantListReply.class, so it receives a
        // typed result.
        return ZHttp.postJson(BJHttpUrl.BRISANIX_UPGRADE_ASSISTANT, mapHeader, new ZResponse<UpgradeAssistantListReply>(UpgradeAssistantListReply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantListReply result) {
                // A null or empty data list is passed on too; the caller ends paging on it. The
                // wrapper's own onFinished tells the caller when the request ends.
                zResponse.onSuccess(response, result);

            }

            @Override
            public void onError(int code, String error) {
                // Errors arrive already as code and text and are passed on without ErrorHandler.
                zResponse.onError(code, error);

            }

            @Override
            public void onFinished() {
                zResponse.onFinished();

            }
        });

    }

    /**
     * 描述: 首页获取 上级联系人详情
     */

    public static String requestUpgradeAssistantDetail(String typeId, final ZResponse<UpgradeAssistantDetailApply> zResponse) {
        LinkedHashMap<String, String> mapHeader = new LinkedHashMap<>();
        // The caller's typeId is posted in the body under the key announcementId.
        mapHeader.put("announcementId", typeId);
        // Success, errors and the end of this request are all forwarded to zResponse.
        return ZHttp.postJson(BJHttpUrl.BRISANIX_UPGRADE_ASSISTANT_DETAIL, mapHeader, new ZResponse<UpgradeAssistantDetailApply>(UpgradeAssistantDetailApply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantDetailApply result) {
                zResponse.onSuccess(response, result);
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

    /**
     * 描述: 获取聊天列表中历史对话用户列表
     */

    public static String requestChatHistory(final ZResponse<BrisaNixChatHistoryListReplyBean> zResponse) {
        LinkedHashMap<String, String> mapHeader = new LinkedHashMap<>();
        // The body holds the login user name as userId and the current branch id as branchId.
        mapHeader.put("userId", UserMgr.getUserName());
        mapHeader.put("branchId", BJUserMgr.getOrgId());

        return ZHttp.postJson(BJHttpUrl.BRISANIX_CHAT_HISTORY, mapHeader, new ZResponse<BrisaNixChatHistoryListReplyBean>(BrisaNixChatHistoryListReplyBean.class) {
            @Override
            public void onSuccess(Response response, BrisaNixChatHistoryListReplyBean result) {

                if (result != null) {
                    zResponse.onSuccess(response, result);
                }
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

    /**
     * 描述: 获取考试测试题
     *
     * @param unifiedId 考试ID
     */

    public static String getExamDetail(String unifiedId, ZResponse<ExamDetailReply> response) {
        // A TreeMap keeps keys sorted; with the single examId key the body holds just that one
        // entry.
        Map<String, String> params = new TreeMap<>();
        params.put("examId", unifiedId);
        return ZHttp.postJson(BJHttpUrl.BRISANIX_GET_EXAM_DETAIL, params, response);
    }

    /**
     * 描述: 提交考试测试题答案
     *
     * @param replyBean 题目信息
     * @param unifiedId 考试ID
     * @param examFlag  考试标识
     * @param timeStart 开始考试时间
     * @param timeEnd   结束考试时间
     * @param response  回调
     */

    public static String submitExam(ExamDetailReply replyBean, String unifiedId, String examFlag, String timeStart, String timeEnd, ZResponse<ExamSubmitReply> response) {
        // The user is identified four ways from UserMgr. The start and end times are the caller's
        // strings as given.
        ExamSubmitApply submitApply = new ExamSubmitApply();
        submitApply.examId = unifiedId;
        submitApply.userId = UserMgr.getUserName();
        submitApply.userName = UserMgr.getName();
        submitApply.userHash = UserMgr.getHash();
        submitApply.userPhone = UserMgr.getPhone();
        submitApply.examFlag = examFlag;
        submitApply.startExamTime = timeStart;
        submitApply.submitExamTime = timeEnd;

        // The option list starts empty, so a reply with null data submits no items.
        submitApply.examItemOptions = new ArrayList<>();
        if (replyBean.data != null) {
            for (ExamDetailReply.DataBean data : replyBean.data) {
                // Items whose examItemOptions is null are skipped entirely and not submitted.
                if (data.examItemOptions != null) {
                    for (ExamDetailReply.DataBean.ExamItemOptionsBean examItemOption : data.examItemOptions) {
                        // An option is chosen when its optionName appears among the item's
                        // comma-separated optionId values; optionId "A,C" with options A, B and C
                        // gives "1", "0", "1". The flags are written into replyBean itself, so the
                        // caller's object changes. The submitted entry copies only itemId,
                        // optionId, score and type.
                        boolean isCheck = isIdsContainsId(data.optionId, examItemOption.optionName);
                        examItemOption.chosen = isCheck ? "1" : "0";
                    }

                    ExamSubmitApply.ExamItemOptionsBean examItemOptionsBean = new ExamSubmitApply.ExamItemOptionsBean();
                    examItemOptionsBean.itemId = data.itemId;
                    examItemOptionsBean.optionId = data.optionId;
                    examItemOptionsBean.score = data.score;
                    examItemOptionsBean.type = data.type;
                    submitApply.examItemOptions.add(examItemOptionsBean);
                }
            }
        }

        return ZHttp.postJson(BJHttpUrl.BRISANIX_SUB_EXAM, submitApply, response);
    }

    /**
     * Splits strIds on commas and compares each part for exact equality with id.
     * isIdsContainsId("A,C", "C") is true. "A, C" with "C" is false, because the part is " C". A
     * null or empty strIds gives false, and a null id never matches.
     */
    public static boolean isIdsContainsId(String strIds, String id) {
        if (!TextUtils.isEmpty(strIds)) {
            String strs[] = strIds.split(",");
            for (String s : strs) {
                if (s != null && s.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

}
