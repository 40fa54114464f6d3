/*
 * Builds and sends HTTP requests for a branch's secretary mail, org-life meetings and votes,
 * exams, chat, contacts, announcements, honors and logs. Each static method fills a request bean
 * or map from its arguments and from identity values read at call time from UserSession and
 * UserInfoHolder. It then passes that data, with an endpoint constant from BJHttpUrl, to
 * RequestHelper or HttpHeaderUtil and returns the String that helper returns. Replies reach the
 * caller's ZResponse either directly or through an adapter that turns a raw body ("true" or a JSON
 * array) into a reply bean and forwards onSuccess, onError and onFinished, while transport
 * failures go through ErrorHandler.handleError. The class holds no fields, and checkDredgeStatus
 * is the only method here that writes shared state, through UserInfoHolder.setUserInfo.
 */
package app.brisanix.api;

import android.text.TextUtils;

import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.AnnouncementListApply;
import com.pelvolin.lighthouse.beijing.http.entity.BJUserInfo;
import com.pelvolin.lighthouse.beijing.http.entity.BranchInfoApply;
import com.pelvolin.lighthouse.beijing.http.entity.ChatHistoryMessageApply;
import com.pelvolin.lighthouse.beijing.http.entity.ChatSendMessageApply;
import com.pelvolin.lighthouse.beijing.http.entity.ConfirmSecretaryApply;
import com.pelvolin.lighthouse.beijing.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse.beijing.http.entity.ContactList2Apply;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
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
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingVoteListApply;
import com.pelvolin.lighthouse10.beijing.http.entity.MeetingVoteListReply;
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
import com.pelvolin.lighthouse.beijing.http.entity.StudyMaterialDetailApply;
import com.pelvolin.lighthouse.beijing.http.entity.UpgradeAssistantDetailApply;
import com.pelvolin.lighthouse.beijing.http.entity.UpgradeAssistantListReply;
import com.pelvolin.lighthouse.common.http.ErrorHandler;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;

import app.launch.UserSession;

import app.http.RequestHelper;

import app.util.RsaUtil2;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;

import com.pelvolin.frame.util.GsonUtil;

import codec.ByteCodec;

import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;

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

/**
 * Static-only request façade whose methods keep nothing between calls, so two calls with the same
 * arguments can still send different data if the session user or branch changes in between.
 */
public class BrisaNixApi {
    /**
     * Requests one page of secretary mail for the current branch, filtered by the status string as
     * given, with a fixed page size of 20; the typed callback receives the reply straight from
     * RequestHelper.
     */
    public static String getSecretaryMailList(int pageNo, String status, ZResponse<SecretaryMailListReply>   callback) {
        SecretaryMailListApply requestDataBean = new SecretaryMailListApply();
        requestDataBean.branchId = UserInfoHolder.getOrgId();
        requestDataBean.pageNo = pageNo;
        requestDataBean.status = status;
        requestDataBean.pageSize = 20 ;
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.EBRAND_SECRETARY_MAIL_LIST, requestDataBean, callback );
    }

    /**
     * Uses the same request bean and fields as getOrgLifeDetail but sends them to the
     * service-detail endpoint; branchId is set to an empty string, not to the current org id.
     */
    public static String getOrgLifeDetailForService(String meetingId, String personnelId , ZResponse callback) {
        OrgLifeDetailApply requestDataBean = new OrgLifeDetailApply();
        requestDataBean.branchId = "";
        requestDataBean.meetingId = meetingId;
        requestDataBean.personnelId = personnelId;
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_SERVICE_DETAIL, requestDataBean, callback);
    }
    /**
     * Sends the study material id together with the current org id as branchId and the user code
     * as orgCode.
     */
    public static String getStudyMaterialDetail(String studyMaterialId , ZResponse callback) {
        StudyMaterialDetailApply studyMaterialDetailApply = new StudyMaterialDetailApply();
        studyMaterialDetailApply.branchId = UserInfoHolder.getOrgId();
        studyMaterialDetailApply.orgCode = UserInfoHolder.getUserCode();
        studyMaterialDetailApply.studyMaterialId = studyMaterialId;
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_STUDYMATERIALS_DETAIL, studyMaterialDetailApply, callback);
    }

    /**
     * Tells whether id is one of the comma-separated entries of optionId, comparing each piece by
     * exact equality with no trimming. For example, optionId "A,C" with id "C" gives true, but "A,
     * C" with "C" gives false because that piece is " C". A null or empty optionId gives false,
     * and a null id never matches.
     */
    public static boolean containsId(String optionId, String id) {
        if (TextUtils.isEmpty(optionId)) {
            return false;
        }
        // String.split drops trailing empty pieces, so "A,," yields only "A". An empty id can
        // therefore match only an empty piece that comes before a non-empty one, as in ",A".
        String[] split = optionId.split(",");
        for (String string : split) {
            if (string != null && string.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Enrolls the current user in a meeting or withdraws them from it, with type and inType passed
     * through unchanged. The reply is a bare body, so a DialogRequest built from the caller's
     * barActy and barMsg reads the raw text and maps it to a JoinLeaveOrgLifeReply.
     */
    public static String joinLeaveOrgLife(String meetingId, int type, String inType, ZResponse<JoinLeaveOrgLifeReply> callback) {
        JoinLeaveOrgLifeApply requestDataBean = new JoinLeaveOrgLifeApply();
        requestDataBean.branchId = UserInfoHolder.getOrgId();
        // A fresh random UUID is generated on every call, so a repeated call sends a different
        // meetingEnrollId.
        requestDataBean.meetingEnrollId = UUID.randomUUID().toString();
        requestDataBean.meetingId = meetingId;
        requestDataBean.personnelId = UserSession.getUserId();
        requestDataBean.personnelName = UserSession.getUserName();
        requestDataBean.type = type;
        requestDataBean.inType = inType;
        return RequestHelper.postObjectUrlEncodedWithListener(BJHttpUrl.EBRAND_JOINLEAVE_ORGLIFE, requestDataBean, new DialogRequest(callback.barActy, callback.barMsg) {
            @Override
            public void onSuccess(Response response, String body) {
                // Only the exact body "true" counts as success. Any other text, including "TRUE"
                // or "true" with surrounding whitespace, becomes onError with code -1 and a fixed
                // message.
                if ("true".equals(body)) {
                    JoinLeaveOrgLifeReply responseDataBean = new JoinLeaveOrgLifeReply();
                    responseDataBean.success = true;
                    callback.onSuccess(response, responseDataBean);
                } else {
                    callback.onError(-1, "请求失败");
                }

            }

            @Override
            public void onFinished() {
                // super.onFinished runs before the caller's onFinished, so the DialogRequest's own
                // finish handling happens first.
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int whatError, Call call, Exception e) {
                // Failures are not reported to the caller directly here; ErrorHandler.handleError
                // turns the exception and whatError into a call on the caller's ZResponse.
                ErrorHandler.handleError(e, whatError, callback);
            }
        });
    }
    /**
     * Fetches chat history for the current user and branch through a wrapper that forwards every
     * event. The exception is a null parsed bean, which is dropped: neither onSuccess nor onError
     * reaches the caller for it, and only onFinished follows if the wrapper receives it.
     */
    public static String getChatHistory(ZResponse<BrisaNixChatHistoryListReplyBean> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("branchId", UserInfoHolder.getOrgId());
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_CHAT_HISTORY, params, new ZResponse<BrisaNixChatHistoryListReplyBean>(BrisaNixChatHistoryListReplyBean.class) {
            @Override
            public void onSuccess(Response response, BrisaNixChatHistoryListReplyBean responseDataBean) {
                if (responseDataBean != null) {
                    callback.onSuccess(response, responseDataBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }
    /**
     * Fetches the contact list for the current branch. If token encryption throws, the method
     * calls onError(-1) and returns an empty string; in that case it sends nothing and does not
     * call onFinished.
     */
    public static String getContactList(String token, final ZResponse<ContactListReply> callback) {
        String orgId = UserInfoHolder.getOrgId();
        // A missing org id is sent as an empty string instead of null.
        if (orgId == null) {
            orgId = "";
        }
        String url = BJHttpUrl.BRISANIX_USER_LIST;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // the token is sent encrypted and encoded in the X-EZB-TOKEN header
        try {
            // The token variable is overwritten with the output of RsaUtil2.encryptWithPublicKey,
            // passed through ByteCodec.encode and turned into a String using the platform default
            // charset.
            token = new String(ByteCodec.encode(RsaUtil2.encryptWithPublicKey(token,null)));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(-1, "数据错误");
            return "";
        }
        params.put("X-EZB-TOKEN", token);
        return RequestHelper.postJson(url, params, orgId, new ZResponse<ContactListReply>(ContactListReply.class) {
            @Override
            public void onSuccess(Response response, ContactListReply responseDataBean) {
                // Users whose status is "3" are removed from the reply in place before the caller
                // sees it.
                if (responseDataBean.users != null && responseDataBean.users.size() > 0) {
                       for(int i = 0 ; i < responseDataBean.users.size() ; i ++){
                             if("3".equals(responseDataBean.users.get(i).status)){
                                 // After a removal the next element shifts down into index i, so i
                                 // is stepped back to check that slot again. For statuses
                                 // "1","3","3","2": at i=1 the first "3" is removed, i returns to
                                 // 0 and then 1, the second "3" is found and removed, and "1","2"
                                 // remain.
                                 responseDataBean.users.remove(i);
                                 i --;
                             }
                       }

                }
                callback.onSuccess(response, responseDataBean);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }
    /**
     * Looks up full contact records by the hash values of the given users. Users with a null or
     * empty hash are skipped, and if none remain an empty hash list is still sent. The request
     * carries a Bearer Authorization header built from the session access token.
     */
    public static String getContactListByHash(List<ContactListReply.UsersBean> users, ZResponse<ContactListReply> callback) {
        List<String> list = new ArrayList<>();
        for(ContactListReply.UsersBean bean : users){
            if(!TextUtils.isEmpty(bean.hash)){
                list.add(bean.hash);
            }
        }
        ContactList2Apply requestDataBean = new ContactList2Apply();
        requestDataBean.hashs = list;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Authorization", "Bearer " + UserSession.getAccessToken());
        return RequestHelper.postObjectJsonWithParamsAndListener(BJHttpUrl.BRISANIX_CONTACT_LIST_2, params, requestDataBean, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String body) {
                try {
                    // The body is parsed as a JSON array of UsersBean and wrapped in a new
                    // ContactListReply. A parse exception becomes onError(-1) and does not go
                    // through ErrorHandler.
                    List<ContactListReply.UsersBean> list = GsonUtil.stringToList(body, ContactListReply.UsersBean.class);
                    ContactListReply contactListReply = new ContactListReply();
                    contactListReply.users = list;
                    callback.onSuccess(response, contactListReply);
                } catch (Exception e) {
                    callback.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int whatError, Call call, Exception e) {
                ErrorHandler.handleError(e, whatError, callback);
            }
        });
    }
    /**
     * Loads the vote list for a meeting for the current user, branch and org code. The body is a
     * bare JSON array, so the DialogRequest parses it into MeetingVoteListReply.listData, and a
     * parse failure becomes onError(-1).
     */
    public static String getMeetingVoteList(String meetingId, ZResponse<MeetingVoteListReply> callback) {
        MeetingVoteListApply requestDataBean = new MeetingVoteListApply();
        requestDataBean.branchId = UserInfoHolder.getOrgId();
        requestDataBean.meetingId = meetingId;
        requestDataBean.personnelId = UserSession.getUserId();
        requestDataBean.orgCode = UserInfoHolder.getUserCode();
        return RequestHelper.postObjectUrlEncodedWithListener(BJHttpUrl.EBRAND_MEETING_VOTES_LIST, requestDataBean, new DialogRequest(callback.barActy,callback.barMsg) {
            @Override
            public void onSuccess(Response response, String body) {
                try {
                    List<MeetingVoteListReply.Result> list = GsonUtil.stringToList(body, MeetingVoteListReply.Result.class);
                    MeetingVoteListReply meetingVoteListReply = new MeetingVoteListReply();
                    meetingVoteListReply.listData = list;
                    callback.onSuccess(response, meetingVoteListReply);
                } catch (Exception e) {
                    callback.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();

            }

            @Override
            public void onError(int whatError, Call call, Exception e) {
                ErrorHandler.handleError(e, whatError, callback);
            }
        });

    }
    /**
     * Requests one page of upgrade-assistant entries with ten items per page; pageNo and pageSize
     * are sent as strings.
     */
    public static String getUpgradeAssistantList(int pageNo, ZResponse<UpgradeAssistantListReply> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "10");
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_UPGRADE_ASSISTANT, params, new ZResponse<UpgradeAssistantListReply>(UpgradeAssistantListReply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantListReply responseDataBean) {
                // A reply whose data list is null or empty never reaches onSuccess; the caller's
                // onFinished is called in its place.
                if (responseDataBean.data != null && responseDataBean.data.size() > 0) {
                    callback.onSuccess(response, responseDataBean);
                } else {
                    callback.onFinished();
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });

    }
    /**
     * Requests one announcement's detail by id; the reply is typed as UpgradeAssistantDetailApply.
     */
    public static String getUpgradeAssistantDetail(String announcementId, ZResponse<UpgradeAssistantDetailApply> callback) {
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("announcementId", announcementId);
        // onSuccess, onError and onFinished are forwarded to the caller.
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_UPGRADE_ASSISTANT_DETAIL, param, new ZResponse<UpgradeAssistantDetailApply>(UpgradeAssistantDetailApply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantDetailApply responseDataBean) {
                callback.onSuccess(response, responseDataBean);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });

    }
    /**
     * Sends a text chat message from the current user as a JSON body with the header from
     * buildBranchHeaders. msgSendtype is "0" here and "1" in sendAttachmentMessage, which
     * otherwise fills the same message fields.
     */
    public static String sendChatMessage(String chatMessage, int msgType, String receiveUserId, String receiveUserName, ZResponse callback) {
        ChatSendMessageApply chatSendMessageApply = new ChatSendMessageApply();
        chatSendMessageApply.msgSendtype = "0";
        // Each message gets a new random chatId and a createTime taken from the current clock in
        // the pattern shown, whose trailing Z adds the zone offset.
        chatSendMessageApply.chatId = UUID.randomUUID().toString();
        chatSendMessageApply.createTime = (DateUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        chatSendMessageApply.msg = (chatMessage);
        chatSendMessageApply.msgType = msgType;
        chatSendMessageApply.receiveId = receiveUserId;
        chatSendMessageApply.receiveName = receiveUserName;
        chatSendMessageApply.sendId = UserSession.getUserId();
        chatSendMessageApply.sendName = UserSession.getUserName();
        LinkedHashMap<String, String> headers = buildBranchHeaders();
        return RequestHelper.postObjectJsonWithParamsAndListener(BJHttpUrl.BRISANIX_SEND_MESSAGE, headers, chatSendMessageApply, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String body) {
                // The reply is a bare body. "true" calls onSuccess with a null bean, so callers
                // get no reply object, and any other text calls onError(-1) with a fixed message.
                if ("true".equals(body)) {
                    callback.onSuccess(response, null);
                } else {
                    callback.onError(-1, "发送失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();

            }

            @Override
            public void onError(int whatError, Call call, Exception e) {
                ErrorHandler.handleError(e, whatError, callback);
            }
        });
    }
    /**
     * Sends a message whose only content is one attachment at url. It posts to the same endpoint
     * as sendChatMessage, but URL-encoded and without the branch header.
     */
    public static String sendAttachmentMessage(String url, int msgType, String receiveUserId, String receiveUserName, ZResponse callback) {
        ChatSendMessageApply chatSendMessageApply = new ChatSendMessageApply();
        String random = UUID.randomUUID().toString();
        String attachId = UUID.randomUUID().toString();
        chatSendMessageApply.msgSendtype = "1";
        chatSendMessageApply.chatId = random;
        chatSendMessageApply.createTime = (DateUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        chatSendMessageApply.msg = ("");
        chatSendMessageApply.msgType = msgType;
        chatSendMessageApply.receiveId = receiveUserId;
        chatSendMessageApply.receiveName = receiveUserName;
        chatSendMessageApply.sendId = UserSession.getUserId();
        chatSendMessageApply.sendName = UserSession.getUserName();
        ArrayList<ChatSendMessageApply.Attachment> list = new ArrayList<>();
        ChatSendMessageApply.Attachment bean = new ChatSendMessageApply.Attachment();
        // belongTypeId reuses the message's chatId, which links the attachment to this message.
        // attachmentId is a separate UUID, and attachmentType is fixed at "9".
        bean.belongTypeId = random;
        bean.attachmentId = attachId;
        bean.attachmentType = "9";
        bean.attachmentAddr = url;
        list.add(bean);
        chatSendMessageApply.attachmentList = (list);
        return RequestHelper.postObjectUrlEncodedWithListener(BJHttpUrl.BRISANIX_SEND_MESSAGE, chatSendMessageApply, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String body) {
                if ("true".equals(body)) {
                    callback.onSuccess(response, null);
                } else {
                    callback.onError(-1, "发送失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();

            }

            @Override
            public void onError(int whatError, Call call, Exception e) {
                ErrorHandler.handleError(e, whatError, callback);
            }
        });
    }
    /**
     * Builds an exam submission for the current user from the answered exam detail. examFlag and
     * both time strings are passed through unchanged, and each question's answers are sent as its
     * comma-separated optionId.
     */
    public static String submitExam(ExamDetailReply responseDataBean, String examId, String examFlag, String startExamTime, String submitExamTime, ZResponse<ExamSubmitReply> callback) {
        ExamSubmitApply requestDataBean = new ExamSubmitApply();
        requestDataBean.examId = examId;
        requestDataBean.userId = UserSession.getUserId();
        requestDataBean.userName = UserSession.getUserName();
        requestDataBean.userHash = UserSession.getUserHash();
        requestDataBean.userPhone = UserSession.getUserPhone();
        requestDataBean.examFlag = examFlag;
        requestDataBean.startExamTime = startExamTime;
        requestDataBean.submitExamTime = submitExamTime;
        requestDataBean.examItemOptions = new ArrayList<>();
        // A null data list gives an empty examItemOptions list, and any question whose
        // examItemOptions is null is left out of the submission.
        if (responseDataBean.data != null) {
            for (ExamDetailReply.DataBean dataBean : responseDataBean.data) {
                if (dataBean.examItemOptions != null) {
                    for (ExamDetailReply.DataBean.ExamItemOptionsBean optionsBean : dataBean.examItemOptions) {
                        // Sets each option's chosen flag to "1" or "0" in the caller's own
                        // ExamDetailReply, looking up the option name in optionId. This changes
                        // the passed object, and the flags are not copied into the submission
                        // bean. For example, optionId "A,C" with options A, B and C gives 1, 0, 1.
                        optionsBean.chosen = (containsId(dataBean.optionId, optionsBean.optionName) ? "1" : "0");
                    }
                    ExamSubmitApply.ExamItemOptionsBean bean = new ExamSubmitApply.ExamItemOptionsBean();
                    bean.itemId = (dataBean.itemId);
                    bean.optionId = (dataBean.optionId);
                    bean.score = (dataBean.score);
                    bean.type = (dataBean.type);
                    requestDataBean.examItemOptions.add(bean);
                }
            }
        }
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_SUB_EXAM, requestDataBean, callback);
    }
    /**
     * Asks whether the current user, identified by hash, is confirmed as secretary. Both outcomes
     * arrive through onSuccess, with result true only for the exact body "true", so callers must
     * read result rather than wait for onError.
     */
    public static String confirmSecretary(final ZResponse<ConfirmSecretaryReply> callback) {
        ConfirmSecretaryApply requestDataBean = new ConfirmSecretaryApply();
        requestDataBean.hash = UserSession.getUserHash();
        return RequestHelper.postObjectUrlEncodedWithListener(BJHttpUrl.EBRAND_SECRETARY_CONFIRM, requestDataBean, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String body) {
                if ("true".equals(body)) {
                    ConfirmSecretaryReply confirmSecretaryReply = new ConfirmSecretaryReply();
                    confirmSecretaryReply.result = true;
                    callback.onSuccess(response, confirmSecretaryReply);
                } else {
                    ConfirmSecretaryReply responseDataBean = new ConfirmSecretaryReply();
                    responseDataBean.result = false;
                    callback.onSuccess(response, responseDataBean);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int whatError, Call call, Exception e) {
                ErrorHandler.handleError(e, whatError, callback);
            }
        });
    }
    /**
     * Posts an answer to a secretary mail, stamped with the session user's id and address; version
     * is passed through unchanged.
     */
    public static String answerSecretaryMail(String msg, String mailId, String version, final ZResponse<SecretaryMailAnswerReply> callback) {
        SecretaryMailAnswerApply requestDataBean = new SecretaryMailAnswerApply();
        requestDataBean.answerAddr = UserSession.getUserAddr();
        requestDataBean.answerContent = msg;
        requestDataBean.answerUserId = UserSession.getUserId();
        requestDataBean.mailId = mailId;
        requestDataBean.version = version;
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.EBRAND_SECRETARY_MAIL_ANSWER, requestDataBean, callback);
    }
    /**
     * Posts a new message to the secretary as a JSON body. It carries the current branch id and
     * name, org code and user id, plus an X-Branch-Id header when an org id exists.
     */
    public static String askSecretaryMail(String msg, String blogTitle, String mailId, ZResponse<LeaveMessageReply> callback) {
        SecretaryMailAskApply requestDataBean = new SecretaryMailAskApply();
        requestDataBean.blogContent = msg;
        requestDataBean.blogTitle = blogTitle;
        requestDataBean.branchId = UserInfoHolder.getOrgId();
        requestDataBean.branchName = UserInfoHolder.getOrgName();
        requestDataBean.mailId = mailId;
        requestDataBean.orgCode = UserInfoHolder.getUserCode();
        requestDataBean.userId = UserSession.getUserId();
        // 请求头
        LinkedHashMap<String, String> headers = buildBranchHeaders();
        return RequestHelper.postObjectJsonWithParams(BJHttpUrl.EBRAND_SECRETARY_MAIL_ASK, headers, requestDataBean, callback);
    }

    /**
     * Deletes a reply on a secretary mail at the given version, identifying the current user by
     * both hash and id.
     */
    public static String deleteSecretaryReply(String mailId, String version, ZResponse<DeleteSecretaryReplyMessageReply> callback) {
        DeleteSecretaryReplyMessageApply requestDataBean = new DeleteSecretaryReplyMessageApply();
        requestDataBean.hash = (UserSession.getUserHash());
        requestDataBean.mailId = (mailId);
        requestDataBean.userId = (UserSession.getUserId());
        requestDataBean.version = (version);
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.EBRAND_SECRETARY_DELETE, requestDataBean, callback);
    }
    /**
     * Posts the announcement id and the current user's hash and id as JSON through HttpHeaderUtil
     * instead of RequestHelper. Concatenating with "" turns any null value into the text "null"
     * instead of leaving it empty.
     */
    public static String getAnnouncementDetail(String announcementId, final ZResponse callback) {
        Map<String, String> params = new HashMap<>();
        params.put("announcementId", "" + announcementId);
        params.put("personnelHash", UserSession.getUserHash() + "");
        params.put("personnelId", UserSession.getUserId() + "");
        return HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_ANNOUNCEMENT_DETAIL, params, callback);
    }

    /**
     * Requests a page of type "0" announcements for the current branch, org code and user, with
     * page index and size sent as given.
     */
    public static String getAnnouncementList(int pageIndex, int pageSize, final ZResponse callback) {
        AnnouncementListApply requestDataBean = new AnnouncementListApply();
        requestDataBean.branchId = UserInfoHolder.getOrgId();
        requestDataBean.orgCode = UserInfoHolder.getUserCode();
        requestDataBean.type = "0";
        requestDataBean.personnelId = UserSession.getUserId();
        requestDataBean.pageNo = pageIndex;
        requestDataBean.pageSize = pageSize;
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_ANNOUNCEMENT_LIST, requestDataBean, callback);
    }
    /**
     * Shortcut for the first page of announcements, fixed at 15 items.
     */
    public static String getAnnouncementFirstPage(final ZResponse callback) {
        return getAnnouncementList(1 ,15, callback);
    }
    /**
     * Sends the same parameters as getAnnouncementDetail, including "null" text for null values,
     * to the public-detail endpoint.
     */
    public static String getPublicAnnouncementDetail(String announcementId, final ZResponse callback) {
        Map<String, String> params = new HashMap<>();
        params.put("announcementId", "" + announcementId);
        params.put("personnelHash", UserSession.getUserHash() + "");
        params.put("personnelId", UserSession.getUserId() + "");
        return HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_ANNOUNCEMENT_PUBLIC_DETAIL, params, callback);
    }
    /**
     * Requests information about the current branch, identified only by org id.
     */
    public static String getBranchInfo(final ZResponse callback) {
        BranchInfoApply requestDataBean = new BranchInfoApply();
        requestDataBean.branchId = UserInfoHolder.getOrgId();
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_BRANCH_INFO, requestDataBean, callback);
    }
    /**
     * Sends BranchInfoApply with its single branchId field to the branch's personnel-list
     * endpoint.
     */
    public static String getBranchPersonnelList(final ZResponse callback) {
        BranchInfoApply requestDataBean = new BranchInfoApply();
        requestDataBean.branchId = UserInfoHolder.getOrgId();
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_BRANCH_PERSONNEL_LIST, requestDataBean, callback);
    }
    /**
     * Requests a token with an empty JSON body. The result reaches only the given listener, and
     * nothing is returned.
     */
    public static void getToken(DialogRequest listener) {
        // A random double in [0, 1) is appended as the query string, for example "?0.4183", so
        // each call's URL differs.
        String timestamp = BJHttpUrl.BRISANIX_GET_TOKEN + "?" + Math.random();
        RequestHelper.postEmptyJsonWithListener(timestamp, listener);
    }
    /**
     * Checks the current user's status by hash and parses the raw body as BJUserInfo. The comment
     * below explains how status values and failures are mapped.
     */
    public static String checkDredgeStatus(final ZResponse<CommonReplyState85> callback) {
        DredgeStatusApply requestDataBean = new DredgeStatusApply();
        requestDataBean.hash = UserSession.getUserHash();
        return RequestHelper.postObjectUrlEncodedWithListener(BJHttpUrl.BRISANIX_DREDGESTATUS, requestDataBean, new DialogRequest(callback.barActy, callback.barMsg) {
            @Override
            public void onSuccess(Response response, String body) {
                try {
                    final BJUserInfo bjUserInfo = GsonUtil.stringToBean(body, BJUserInfo.class);
                    // User info is stored only when brisanixStatus is 1. Other statuses and
                    // unparsable bodies both give the same "not opened" error, and the stored info
                    // is left unchanged.
                    if (bjUserInfo.brisanixStatus == 1) {
                        // The user info is stored before the caller's onSuccess runs, so that
                        // callback already sees UserInfoHolder updated.
                        UserInfoHolder.setUserInfo(bjUserInfo);
                        CommonReplyState85 commonReplyState85 = new CommonReplyState85();
                        commonReplyState85.success = true;
                        callback.onSuccess(response, commonReplyState85);
                    } else {
                        callback.onError(-1, "当前党支部未开通，请联系支部管理员！");
                    }
                } catch (Exception e) {
                    callback.onError(-1, "当前党支部未开通，请联系支部管理员！");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();

            }

            @Override
            public void onError(int whatError, Call call, Exception e) {
                ErrorHandler.handleError(e, whatError, callback);
            }
        });

    }
    /**
     * Requests an exam's detail by id. The map is a TreeMap, which keeps keys sorted, though here
     * it holds only examId.
     */
    public static String getExamDetail(String examId, final ZResponse<ExamDetailReply> callback) {
        Map<String, String> params = new TreeMap();
        params.put("examId", examId);
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_GET_EXAM_DETAIL, params, callback);
    }
    /**
     * Requests chat history between the current user and userId. pageNo is always sent as 1, so
     * which messages come back depends on lastTime, endtime and reqType.
     */
    public static String getChatHistoryMessage(int msgType, int pageSize, String userId, long endtime, long lastTime, int reqType, final ZResponse callback) {
        ChatHistoryMessageApply requestDataBean = new ChatHistoryMessageApply();

        // A time of zero or below is sent as null. Positive values go through CalendarUtil.toDate
        // and are formatted with the same pattern as sendChatMessage.
        requestDataBean.lastTime = lastTime > 0 ? DateUtil.formatTime(CalendarUtil.toDate(lastTime).getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : null;
        requestDataBean.endTime = endtime > 0 ? DateUtil.formatTime(CalendarUtil.toDate(endtime).getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : null;
        requestDataBean.msgType = (msgType);
        requestDataBean.pageNo = (1);
        requestDataBean.pageSize = (pageSize);
        requestDataBean.reqType = (reqType);
        requestDataBean.receiveId = (userId);
        // For msgType 1 the sender id is sent empty, so only the receiver is named. For every
        // other type the current user is the sender.
        requestDataBean.sendId = (msgType == 1 ? "" : UserSession.getUserId());
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_HISTORY_MESSAGE, requestDataBean, callback);
    }
    /**
     * Requests a page of honors for the current branch, sending its id and name, the org code, and
     * identity "0".
     */
    public static String getHonorList(int pageIndex, int pageSize, ZResponse<HonorListReply> callback) {
        HonorListApply requestDataBean = new HonorListApply();
        requestDataBean.pageNo = (pageIndex);
        requestDataBean.pageSize = (pageSize);
        requestDataBean.branchId = (UserInfoHolder.getOrgId());
        requestDataBean.branchName = (UserInfoHolder.getOrgName());
        requestDataBean.identity = "0";
        requestDataBean.orgCode = UserInfoHolder.getUserCode();
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_HONOR_LIST, requestDataBean, callback);
    }
    /**
     * Loads the meeting calendar for the current org, with queryMonth taken from
     * CalendarUtil.getDate(date). The bare JSON array body is wrapped in
     * MeetingCalendarReply.list, and a parse failure becomes onError(-1).
     */
    public static String getMeetingCalendar(Date date, final ZResponse<MeetingCalendarReply> callback) {
        MeetingCalendarApply requestDataBean = new MeetingCalendarApply();
        requestDataBean.orgId = (UserInfoHolder.getOrgId());
        requestDataBean.queryMonth = (CalendarUtil.getDate(date));
        return RequestHelper.postObjectUrlEncodedWithListener(BJHttpUrl.BRISANIX_MEETING_CALENDAR, requestDataBean, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String body) {
                try {
                    List<MeetingCalendarReply.ListBean> list = GsonUtil.stringToList(body, MeetingCalendarReply.ListBean.class);
                    MeetingCalendarReply meetingCalendarReply = new MeetingCalendarReply();
                    meetingCalendarReply.list = list;
                    callback.onSuccess(response, meetingCalendarReply);
                } catch (Exception e) {
                    callback.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int whatError, Call call, Exception e) {
                ErrorHandler.handleError(e, whatError, callback);
            }
        });
    }
    /**
     * Requests a page of 20 open-publicity entries for the branch, filtered by title. A null title
     * is sent as the text "null", not left out.
     */
    public static String getOpenPublicity(int pageNo, String title, final ZResponse callback) {
        Map<String, String> params = new HashMap<>();
        params.put("branchId", UserInfoHolder.getOrgId());
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "20");
        params.put("title", title + "");
        params.put("personnelId", UserSession.getUserId() + "");
        return HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_OPEN_PUBLICITY, params, callback);
    }
    /**
     * Sends the same request as getOrgLifeDetailForService to the org-life detail endpoint:
     * branchId empty, meetingId and personnelId as given.
     */
    public static String getOrgLifeDetail(String meetingId, String personnelId, ZResponse callback) {
        OrgLifeDetailApply requestDataBean = new OrgLifeDetailApply();
        requestDataBean.branchId = "";
        requestDataBean.meetingId = meetingId;
        requestDataBean.personnelId = personnelId;
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_ORGLIFE_DETAIL, requestDataBean, callback);
    }
    /**
     * Requests a page of 20 org-life entries for the given classification and name filter. The
     * current org id fills both branchId and orgId, and meetingNam is sent as meetingName.
     */
    public static String getOrgLifeNewsList(String classificationId, String meetingNam, int pageIndex, ZResponse callback) {
        OrgLifeNewsListApply requestDataBean = new OrgLifeNewsListApply();
        requestDataBean.branchId = UserInfoHolder.getOrgId();
        requestDataBean.classificationId = classificationId;
        requestDataBean.meetingName = meetingNam;
        requestDataBean.pageNo = pageIndex;
        requestDataBean.pageSize = 20;
        requestDataBean.identity = 0;
        requestDataBean.orgId = UserInfoHolder.getOrgId();
        requestDataBean.orgCode = UserInfoHolder.getUserCode();
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_ORGLIFE_LIST, requestDataBean, callback);
    }
    /**
     * Loads the org-life categories. orgId is filled from the user code, not from getOrgId, and
     * parentId is the fixed "-2".
     */
    public static String getOrgLifeNewsType(ZResponse<OrgLifeNewsTypeReply> callback) {
        OrgLifeNewsTypeApply requestDataBean = new OrgLifeNewsTypeApply();
        requestDataBean.orgId = (UserInfoHolder.getUserCode());
        requestDataBean.parentId = ("-2");
        return RequestHelper.postObjectUrlEncodedWithListener(BJHttpUrl.BRISANIX_ORGLIFE_TYPE, requestDataBean, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String body) {
                // A null or empty body is replaced by "[]" before parsing, so it is handled as an
                // empty array rather than as unparsable text.
                if (TextUtils.isEmpty(body))
                    body = "[]";
                try {
                    List<OrgLifeNewsTypeReply.ListBean> list = GsonUtil.stringToList(body, OrgLifeNewsTypeReply.ListBean.class);
                    OrgLifeNewsTypeReply orgLifeNewsTypeReply = new OrgLifeNewsTypeReply();
                    orgLifeNewsTypeReply.list = list;
                    callback.onSuccess(response, orgLifeNewsTypeReply);
                } catch (Exception e) {
                    callback.onError(-1, "json conversion failed, code is : -1");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();

            }

            @Override
            public void onError(int whatError, Call call, Exception e) {
                ErrorHandler.handleError(e, whatError, callback);
            }
        });

    }
    /**
     * Requests a page of 20 org log entries for the current branch, with identity "0".
     */
    public static String getOrgLogList(int pageNo, ZResponse callback) {
        OrgLogListApply requestDataBean = new OrgLogListApply();
        requestDataBean.branchId = (UserInfoHolder.getOrgId());
        requestDataBean.identity = "0";
        requestDataBean.pageNo = (pageNo);
        requestDataBean.pageSize = (20);
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_ORGLOG_LIST, requestDataBean, callback);
    }
    /**
     * Requests a page of 20 meetings for the person with the given hash in the given year,
     * filtered by personalStatus; year is sent as its decimal text.
     */
    public static String getPersonalMeetingList(String personalHash, int year, String personalStatus, int pageNo, ZResponse callback) {
        PersonalMeetingListApply requestDataBean = new PersonalMeetingListApply();
        requestDataBean.personalHash = (personalHash);
        requestDataBean.branchId = (UserInfoHolder.getOrgId());
        requestDataBean.year = (year + "");
        requestDataBean.personalStatus = (personalStatus);
        requestDataBean.pageNo = (pageNo);
        requestDataBean.pageSize = (20);
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_PERSONAL_MEETING_LIST, requestDataBean, callback);
    }

    /**
     * Requests the meeting rate for the given person hash and year within the current branch.
     */
    public static String getPersonalMeetingRate(String personalHash, int year, ZResponse callback) {
        PersonalMeetingRateApply requestDataBean = new PersonalMeetingRateApply();
        requestDataBean.personalHash = (personalHash);
        requestDataBean.branchId = (UserInfoHolder.getOrgId());
        requestDataBean.year = (year + "");
        return RequestHelper.postObjectUrlEncoded(BJHttpUrl.BRISANIX_PERSONAL_MEETING_RATE, requestDataBean, callback);
    }

    /**
     * Fetches one mail with no body. mailId is appended directly to the endpoint path, and "?s="
     * plus the current time in milliseconds makes each call's URL different.
     */
    public static String getSecretaryMailDetail(final String mailId, final ZResponse<SecretaryMailDetailReply> callback) {
        return RequestHelper.postMapJson(BJHttpUrl.EBRAND_SECRETARY_MAIL_DETAIL + mailId + "?s=" + System.currentTimeMillis(), null, callback);
    }

    /**
     * The study book id is appended directly to the endpoint with no separator added here, and no
     * body is sent.
     */
    public static String getStudyBookDetail(String studyBookId, final ZResponse<OrgStudyBookDetailReply> callback) {
        return RequestHelper.postMapJson(BJHttpUrl.BRISANIX_STUDYBOOK_DETAIL + studyBookId, null, callback);

    }
    /**
     * Follows the same pattern as getStudyBookDetail, using an honor id.
     */
    public static String getHonorDetail(String honorId, final ZResponse<HonorDetailReply> callback) {
        return RequestHelper.postMapJson(BJHttpUrl.BRISANIX_HONOR_DETAIL + honorId, null, callback);

    }
    /**
     * Passes branchId to RequestHelper.postJsonSimple as its own argument, with a null third
     * argument, instead of putting it inside a bean.
     */
    public static String getOrgLogDetail(String branchId, final ZResponse callback) {
        return RequestHelper.postJsonSimple(BJHttpUrl.BRISANIX_ORGLOG_DETAIL, branchId, null, callback);
    }
    /**
     * Builds a new insertion-ordered header map on each call. It holds X-Branch-Id set to the
     * current org id, or nothing when that id is null; an empty id is still added.
     */
    public static LinkedHashMap<String, String> buildBranchHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        String branchId = UserInfoHolder.getOrgId();
        if (branchId != null) {
            headers.put("X-Branch-Id", branchId);
        }
        return headers;
    }
}
