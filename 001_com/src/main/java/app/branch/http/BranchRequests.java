/*
 * Builds and sends the HTTP requests for branch features: mail to the secretary, meetings and org
 * life, chat, exams, announcements, honors and contacts. Each static method fills an apply object
 * or a map from its arguments and from UserSession values read at call time. It then hands the
 * data to RequestHelper, HttpHeaderUtil or ZHttp with a URL from NewBrisaNixHttpUrl. Some methods
 * pass the caller's ZResponse straight through. Others wrap it in a DialogRequest or ZResponse
 * that turns a bare "true" body or a JSON array into a typed reply, or filters the reply, before
 * calling the caller. The class keeps no state of its own; transport failures in the DialogRequest
 * wrappers go through ErrorHandler.handleError.
 */
package app.branch.http;

import android.text.TextUtils;

import com.pelvolin.lighthouse.common.http.ErrorHandler;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementListApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.BranchInfoApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatHistoryMessageApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatSendMessageApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ConfirmSecretaryApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ConfirmSecretaryReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactList2Apply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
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
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteListApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteListReply;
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
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyMaterialDetailApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.UpgradeAssistantDetailApply;
import com.pelvolin.lighthouse10.newebranch.http.entity.UpgradeAssistantListReply;

import app.launch.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import app.util.RsaUtil2;

import okhttp3.Call;
import okhttp3.Response;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import callback.DialogRequest;

import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;

import app.http.RequestHelper;

import codec.ByteCodec;

import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;

public class BranchRequests {

    /**
     * Requests one page of secretary mail for the session's branch with a fixed page size of 20;
     * msgType is sent as the status filter, and the caller's callback receives the parsed reply
     * unchanged.
     */
    public static String getSecretaryMailList(int pageNo, String msgType, ZResponse<SecretaryMailListReply> callback) {
        SecretaryMailListApply apply = new SecretaryMailListApply();
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        apply.branchId = UserSession.getBranchId();
        apply.status = msgType;
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.EBRAND_SECRETARY_MAIL_LIST, apply, callback);
    }

    /**
     * branchId is sent as an empty string rather than the session branch; getOrgLifeRecordDetail
     * builds the identical apply but posts it to a different URL.
     */
    public static String getOrgLifeDetail(String meetingId, String userId, ZResponse callback) {
        OrgLifeDetailApply apply = new OrgLifeDetailApply();
        apply.branchId = "";
        apply.meetingId = meetingId;
        apply.personnelId = userId;
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_ORGLIFE_DETAIL, apply, callback);
    }

    /**
     * The request is scoped by the session's branch id and org code, and the material is chosen by
     * materialId.
     */
    public static String getStudyMaterialDetail(String materialId, ZResponse callback) {
        StudyMaterialDetailApply apply = new StudyMaterialDetailApply();
        apply.branchId = UserSession.getBranchId();
        apply.orgCode = UserSession.getOrgCode();
        apply.studyMaterialId = materialId;
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_STUDYMATERIALS_DETAIL, apply, callback);
    }

    /**
     * Tests for an exact, case-sensitive match without trimming: answers "A,C" with optionName "C"
     * gives true, but "A, C" gives false because that piece is " C". Null or empty answers give
     * false. submitExam uses this to mark chosen options.
     */
    public static boolean isInCommaList(String answers, String optionName) {
        if (!TextUtils.isEmpty(answers)) {
            String[] options = answers.split(",");
            for (String opt : options) {
                if (opt != null && opt.equals(optionName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Enrolls in or leaves a meeting: joinOrLeave goes to type and leaveReason to inType. The
     * success reply is built locally because this endpoint answers with a bare string, not JSON.
     */
    public static String joinOrgLife(String meetingId, int joinOrLeave, String leaveReason, ZResponse<JoinLeaveOrgLifeReply> callback) {
        JoinLeaveOrgLifeApply apply = new JoinLeaveOrgLifeApply();
        apply.branchId = UserSession.getBranchId();
        // A new random UUID is made on each call, so a repeated call sends a different
        // meetingEnrollId instead of reusing one.
        apply.meetingEnrollId = UUID.randomUUID().toString();
        apply.meetingId = meetingId;
        apply.personnelId = UserSession.getUserId();
        apply.personnelName = UserSession.getUserName();
        apply.type = joinOrLeave;
        apply.inType = leaveReason;
        return RequestHelper.postObjectUrlEncodedWithListener(NewBrisaNixHttpUrl.EBRAND_JOINLEAVE_ORGLIFE, apply, new DialogRequest(callback.barActy, callback.barMsg) {
            @Override
            public void onSuccess(Response response, String result) {
                // Only the exact body "true" counts as success; any other body, such as "TRUE" or
                // a JSON object, is reported as onError(-1) with a request-failed message.
                if ("true".equals(result)) {
                    JoinLeaveOrgLifeReply reply = new JoinLeaveOrgLifeReply();
                    reply.success = true;
                    callback.onSuccess(response, reply);
                } else {
                    callback.onError(-1, "请求失败");
                }
            }

            @Override
            public void onFinished() {
                // super.onFinished runs before the caller's onFinished, so the wrapper's own
                // finishing step always comes first; the other DialogRequest wrappers here keep
                // the same order.
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int errType, Call call, Exception e) {
                // Failures are handed to ErrorHandler together with the caller's callback, which
                // then reports them to the caller.
                ErrorHandler.handleError(e, errType, callback);
            }
        });
    }

    /**
     * 获取E支部聊天记录
     */
    public static String getBrisaNixChatHistory(ZResponse<BrisaNixChatHistoryListReplyBean> callback) {
        // LinkedHashMap keeps the parameters in insertion order, userId before branchId.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String userId = UserSession.getUserId();
        params.put("userId", userId);
        params.put("branchId", UserSession.getBranchId());
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_CHAT_HISTORY, params, new ZResponse<BrisaNixChatHistoryListReplyBean>(BrisaNixChatHistoryListReplyBean.class) {
            @Override
            public void onSuccess(Response response, BrisaNixChatHistoryListReplyBean reply) {
                // A null parsed reply is dropped without an error, so the caller gets only
                // onFinished and neither onSuccess nor onError.
                if (null != reply) {
                    callback.onSuccess(response, reply);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                callback.onError(errorCode, msg);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * Fetches the branch member list and authenticates with an encrypted token header. The branch
     * id, or "" when the session has none, is passed to postJson as its third argument. Members
     * whose status is "3" are removed before the caller sees the reply.
     */
    public static String getContactListWithToken(String token, ZResponse<ContactListReply> callback) {
        String branchId = UserSession.getBranchId();
        if (branchId == null) {
            branchId = "";
        }
        String url = NewBrisaNixHttpUrl.BRISANIX_USER_LIST;
        byte[] encryptedIdCardToken = null;
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        try {
            // The token is encrypted by RsaUtil2.encryptWithPublicKey, and ByteCodec turns the
            // resulting bytes into the string sent as the X-EZB-TOKEN header.
            encryptedIdCardToken = RsaUtil2.encryptWithPublicKey(token, null);
            String tokenBase64 = new String(ByteCodec.encode(encryptedIdCardToken));
            headers.put("X-EZB-TOKEN", tokenBase64);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(-1, "数据错误");
            return "";
        }
        return RequestHelper.postJson(url, headers, branchId,
                new ZResponse<ContactListReply>(ContactListReply.class) {
                    @Override
                    public void onSuccess(Response response, ContactListReply reply) {
                        // A null or empty user list skips the filtering, and the reply is passed
                        // on unchanged.
                        List<ContactListReply.UsersBean> userList = reply.users;
                        if (null != userList && userList.size() > 0) {
                            // 去掉状态为 3 的成员
                            for (int i = 0; i < reply.users.size(); i++) {
                                if ("3".equals(reply.users.get(i).status)) {
                                    reply.users.remove(i);
                                    // Stepping i back after a remove stops the next element, which
                                    // has moved into index i, from being skipped. For statuses
                                    // ["3","3","1"]: remove at 0, i goes to -1 then 0, the second
                                    // "3" is removed, and ["1"] is left.
                                    i--;
                                }
                            }
                        }
                        callback.onSuccess(response, reply);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        callback.onError(errorCode, msg);
                    }

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }
                }
        );
    }

    /**
     * Looks up members by their hashes. Entries with a null or empty hash are left out, so the
     * list sent can be shorter than userList. The apply goes as JSON with a Bearer header built
     * from the session access token.
     */
    public static String getContactListByHashes(List<ContactListReply.UsersBean> userList, ZResponse<ContactListReply> callback) {
        List<String> hashList = new ArrayList<>();
        for (ContactListReply.UsersBean bean : userList) {
            if (!TextUtils.isEmpty(bean.hash)) {
                hashList.add(bean.hash);
            }
        }
        ContactList2Apply apply = new ContactList2Apply();
        apply.hashs = hashList;
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", "Bearer " + UserSession.getAccessToken());
        return RequestHelper.postObjectJsonWithParamsAndListener(NewBrisaNixHttpUrl.BRISANIX_CONTACT_LIST_2, headers, apply, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    // The body must be a bare JSON array of users, which is wrapped into a new
                    // ContactListReply. Any parse exception becomes onError(-1, "json conversion
                    // failed, code is : -1").
                    List<ContactListReply.UsersBean> list = GsonUtil.stringToList(result, ContactListReply.UsersBean.class);
                    ContactListReply reply = new ContactListReply();
                    reply.users = list;
                    callback.onSuccess(response, reply);
                } catch (Exception e) {
                    callback.onError(-1, "json conversion failed, code is : " + (-1));
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int errType, Call call, Exception e) {
                ErrorHandler.handleError(e, errType, callback);
            }
        });
    }

    /**
     * Sends idCardHashList instead of hashs, url-encoded and with no extra headers, and passes the
     * caller's callback straight through.
     */
    public static String getContactListByIdCardHashes(List<String> idCardHashList, ZResponse<ContactListReply> callback) {
        ContactList2Apply apply = new ContactList2Apply();
        apply.idCardHashList = idCardHashList;
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_CONTACT_LIST_3, apply, callback);
    }

    /**
     * Requests the vote list of one meeting for the session's user, branch and org. The
     * DialogRequest gets the caller's barActy and barMsg.
     */
    public static String getMeetingVoteList(String meetingId, ZResponse<MeetingVoteListReply> callback) {
        MeetingVoteListApply apply = new MeetingVoteListApply();
        apply.branchId = UserSession.getBranchId();
        apply.meetingId = meetingId;
        apply.personnelId = UserSession.getUserId();
        apply.orgCode = UserSession.getOrgCode();
        return RequestHelper.postObjectUrlEncodedWithListener(NewBrisaNixHttpUrl.EBRAND_MEETING_VOTES_LIST, apply, new DialogRequest(callback.barActy, callback.barMsg) {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    // Same array-to-reply wrapping as the hash contact lookup, with the list
                    // stored in listData; a parse failure becomes onError(-1).
                    List<MeetingVoteListReply.Result> list = GsonUtil.stringToList(result, MeetingVoteListReply.Result.class);
                    MeetingVoteListReply reply = new MeetingVoteListReply();
                    reply.listData = list;
                    callback.onSuccess(response, reply);
                } catch (Exception e) {
                    callback.onError(-1, "json conversion failed, code is : " + (-1));
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int errType, Call call, Exception e) {
                ErrorHandler.handleError(e, errType, callback);
            }
        });
    }

    //升级助手列表
    public static String getUpgradeAssistantList(int pageIndex, ZResponse<UpgradeAssistantListReply> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The page size is fixed at 10, while the other paged lists in this class use 20 or a
        // caller-supplied size.
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("pageSize", "10");
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_UPGRADE_ASSISTANT, params, new ZResponse<UpgradeAssistantListReply>(UpgradeAssistantListReply.class) {
            @Override
            public void onSuccess(Response response, UpgradeAssistantListReply reply) {
                //没有数据时只结束请求
                List<UpgradeAssistantListReply.UpgradeAssistant> list= reply.data;
                // Only a non-empty data list reaches onSuccess. A null or empty list ends the
                // request with onFinished alone, so the end of the data shows up as a finish with
                // no success call.
                if (null!=list&&list.size()>0){
                    callback.onSuccess(response, reply);
                }else {
                    callback.onFinished();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                callback.onError(errorCode, msg);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    //升级助手详情
    public static String getUpgradeAssistantDetail(String id, ZResponse<UpgradeAssistantDetailApply> callback) {
        // The id is sent under the key announcementId. The wrapper forwards all three callbacks to
        // the caller unchanged.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("announcementId", id);
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_UPGRADE_ASSISTANT_DETAIL, params,
                new ZResponse<UpgradeAssistantDetailApply>(UpgradeAssistantDetailApply.class) {
                    @Override
                    public void onSuccess(Response response, UpgradeAssistantDetailApply reply) {
                        callback.onSuccess(response, reply);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        callback.onError(errorCode, msg);
                    }

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }
                }
        );
    }

    /**
     * Sends a text chat message as JSON with the headers from getBranchHeaders. msgSendtype is "0"
     * here and "1" in sendAttachmentMessage, and the sender fields come from the session.
     */
    public static String sendChatMessage(String msg, int msgType, String receiveId, String receiveName, ZResponse callback) {
        ChatSendMessageApply apply = new ChatSendMessageApply();
        apply.msgSendtype = "0";
        // Each message gets a fresh random chatId.
        apply.chatId = UUID.randomUUID().toString();
        // The pattern gives local time with milliseconds and a numeric zone offset such as +0800;
        // getChatHistory formats its times with the same pattern.
        apply.createTime = DateUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        apply.msg = msg;
        apply.msgType = msgType;
        apply.receiveId = receiveId;
        apply.receiveName = receiveName;
        apply.sendId = UserSession.getUserId();
        apply.sendName = UserSession.getUserName();
        return RequestHelper.postObjectJsonWithParamsAndListener(NewBrisaNixHttpUrl.BRISANIX_SEND_MESSAGE, getBranchHeaders(), apply, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String result) {
                // Success is only the exact body "true", and it calls onSuccess with a null reply,
                // so a handler must not dereference the reply object.
                if ("true".equals(result)) {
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
            public void onError(int errType, Call call, Exception e) {
                ErrorHandler.handleError(e, errType, callback);
            }
        });
    }

    /**
     * Sends an attachment message: msg is empty and one attachment entry carries the address.
     * Unlike sendChatMessage, it is posted url-encoded and without the X-Branch-Id header.
     */
    public static String sendAttachmentMessage(String attachmentAddr, int msgType, String receiveId, String receiveName, ZResponse callback) {
        ChatSendMessageApply apply = new ChatSendMessageApply();
        String chatId = UUID.randomUUID().toString();
        String attachmentId = UUID.randomUUID().toString();
        apply.msgSendtype = "1";
        apply.chatId = chatId;
        apply.createTime = DateUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        apply.msg = "";
        apply.msgType = msgType;
        apply.receiveId = receiveId;
        apply.receiveName = receiveName;
        apply.sendId = UserSession.getUserId();
        apply.sendName = UserSession.getUserName();

        ArrayList<ChatSendMessageApply.Attachment> attachmentList = new ArrayList<>();
        ChatSendMessageApply.Attachment attachment = new ChatSendMessageApply.Attachment();
        // belongTypeId is set to the message's chatId, which links the attachment to this message;
        // attachmentId is a second, independent UUID.
        attachment.belongTypeId = chatId;
        attachment.attachmentId = attachmentId;
        // attachmentType is the fixed value "9" for every attachment sent from here.
        attachment.attachmentType = "9";
        attachment.attachmentAddr = attachmentAddr;
        attachmentList.add(attachment);
        apply.attachmentList = attachmentList;
        return RequestHelper.postObjectUrlEncodedWithListener(NewBrisaNixHttpUrl.BRISANIX_SEND_MESSAGE, apply, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String result) {
                if ("true".equals(result)) {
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
            public void onError(int errType, Call call, Exception e) {
                ErrorHandler.handleError(e, errType, callback);
            }
        });
    }

    /**
     * Builds an exam submission from the loaded exam detail. The identity fields come from
     * UserSession, while startTime and endTime are sent exactly as given.
     */
    public static String submitExam(ExamDetailReply response, String examId, String examFlag, String startTime, String endTime, ZResponse<ExamSubmitReply> callback) {
        ExamSubmitApply apply = new ExamSubmitApply();
        apply.examId = examId;
        apply.userId = UserSession.getUserId();
        apply.userName = UserSession.getUserName();
        apply.userHash = UserSession.getUserHash();
        apply.userPhone = UserSession.getUserPhone();
        apply.examFlag = examFlag;
        apply.startExamTime = startTime;
        apply.submitExamTime = endTime;

        apply.examItemOptions = new ArrayList<>();
        // Null data leaves examItemOptions as an empty list, and that empty submission is still
        // sent.
        if (response.data != null) {
            for (ExamDetailReply.DataBean dataBean : response.data) {
                // Items whose examItemOptions is null are skipped completely and add no entry to
                // the submission.
                if (dataBean.examItemOptions != null) {

                    for (ExamDetailReply.DataBean.ExamItemOptionsBean bean : dataBean.examItemOptions) {
                        // Sets each option's chosen flag in place on the caller's ExamDetailReply.
                        // With optionId "A,C" and options A, B, C, the flags become "1", "0", "1".
                        // The wrapper below copies only itemId, optionId, score and type.
                        bean.chosen = isInCommaList(dataBean.optionId, bean.optionName) ? "1" : "0";
                    }
                    ExamSubmitApply.ExamItemOptionsBean beanWrapper = new ExamSubmitApply.ExamItemOptionsBean();
                    beanWrapper.itemId = dataBean.itemId;
                    beanWrapper.optionId = dataBean.optionId;
                    beanWrapper.score = dataBean.score;
                    beanWrapper.type = dataBean.type;
                    apply.examItemOptions.add(beanWrapper);
                }
            }
        }
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_SUB_EXAM, apply, callback);
    }

    /**
     * Confirms secretary status by the session's user hash. Unlike the other bare-string requests
     * here, a body other than "true" is not an error: it arrives through onSuccess with result
     * false.
     */
    public static String confirmSecretary(ZResponse<ConfirmSecretaryReply> callback) {
        ConfirmSecretaryApply apply = new ConfirmSecretaryApply();
        apply.hash = UserSession.getUserHash();
        return RequestHelper.postObjectUrlEncodedWithListener(NewBrisaNixHttpUrl.EBRAND_SECRETARY_CONFIRM, apply, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String result) {
                if ("true".equals(result)) {
                    ConfirmSecretaryReply replyResult = new ConfirmSecretaryReply();
                    replyResult.result = true;
                    callback.onSuccess(response, replyResult);
                } else {
                    ConfirmSecretaryReply replyResult = new ConfirmSecretaryReply();
                    replyResult.result = false;
                    callback.onSuccess(response, replyResult);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int errType, Call call, Exception e) {
                ErrorHandler.handleError(e, errType, callback);
            }
        });
    }

    /**
     * The status argument is sent as version, the session avatar as answerAddr and the session
     * user id as answerUserId.
     */
    public static String answerSecretaryMail(String content, String mailId, String status, ZResponse<SecretaryMailAnswerReply>
            callback) {
        SecretaryMailAnswerApply apply = new SecretaryMailAnswerApply();
        apply.answerAddr = UserSession.getAvatar();
        apply.answerContent = content;
        apply.answerUserId = UserSession.getUserId();
        apply.mailId = mailId;
        apply.version = status;
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.EBRAND_SECRETARY_MAIL_ANSWER, apply, callback);
    }

    /**
     * Posted as JSON with the X-Branch-Id header. The body carries the branch id and name, the org
     * code and the user id from the session, plus the given mailId.
     */
    public static String askSecretaryMail(String content, String title, String mailId, ZResponse<LeaveMessageReply> callback) {
        SecretaryMailAskApply apply = new SecretaryMailAskApply();
        apply.blogContent = content;
        apply.blogTitle = title;
        apply.branchId = UserSession.getBranchId();
        apply.branchName = UserSession.getBranchName();
        apply.mailId = mailId;
        apply.orgCode = UserSession.getOrgCode();
        apply.userId = UserSession.getUserId();
        return RequestHelper.postObjectJsonWithParams(NewBrisaNixHttpUrl.EBRAND_SECRETARY_MAIL_ASK, getBranchHeaders(), apply, callback);
    }

    /**
     * Deletion is keyed by mailId together with the session's hash and user id; the status
     * argument is sent as version.
     */
    public static String deleteSecretaryReplyMessage(String mailId, String status, ZResponse<DeleteSecretaryReplyMessageReply>
            callback) {
        DeleteSecretaryReplyMessageApply apply = new DeleteSecretaryReplyMessageApply();
        apply.hash = UserSession.getUserHash();
        apply.mailId = mailId;
        apply.userId = UserSession.getUserId();
        apply.version = status;
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.EBRAND_SECRETARY_DELETE, apply, callback);
    }

    /**
     * 公告详情
     */
    public static String getAnnouncementDetail(String announcementId, final ZResponse callback) {
        // The values go into a HashMap, so their order in the body is unspecified. Appending ""
        // turns a null value into the text "null" rather than dropping the key.
        Map<String, String> params = new HashMap<>();
        params.put("announcementId", announcementId + "");
        params.put("personnelHash", UserSession.getUserHash() + "");
        params.put("personnelId", UserSession.getUserId() + "");
        return HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_ANNOUNCEMENT_DETAIL, params, callback);
    }

    /**
     * 公告通知列表
     */
    public static String getAnnouncementList(int pageNo, int pageSize, ZResponse callback) {
        // type is fixed at "0", and the caller picks the page and page size.
        // getFirstAnnouncementPage calls this with page 1 and size 2.
        AnnouncementListApply apply = new AnnouncementListApply();
        apply.branchId = UserSession.getBranchId();
        apply.orgCode = UserSession.getOrgCode();
        apply.type = "0";
        apply.personnelId = UserSession.getUserId();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_ANNOUNCEMENT_LIST, apply, callback);
    }

    public static String getAnnouncementExtra(String announcementId, ZResponse callback) {
        // Takes the same three parameters as getAnnouncementDetail, built the same way, but posts
        // them to the public detail URL.
        Map<String, String> params = new HashMap<>();
        params.put("announcementId", announcementId + "");
        params.put("personnelHash", UserSession.getUserHash() + "");
        params.put("personnelId", UserSession.getUserId() + "");
        return HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_ANNOUNCEMENT_PUBLIC_DETAIL, params, callback);
    }

    public static String getBranchInfo(ZResponse callback) {
        // Posts only the session branch id. getBranchDetail sends the same apply to the branch
        // personnel list URL.
        BranchInfoApply apply = new BranchInfoApply();
        apply.branchId = UserSession.getBranchId();
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_BRANCH_INFO, apply, callback);
    }

    public static String getBranchDetail(ZResponse callback) {
        BranchInfoApply apply = new BranchInfoApply();
        apply.branchId = UserSession.getBranchId();
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_BRANCH_PERSONNEL_LIST, apply, callback);
    }

    /**
     * Returns nothing, unlike the other methods, and takes a raw DialogRequest, so the caller
     * handles the body itself.
     */
    public static void getServerTime(DialogRequest callback) {
        // Math.random() appends a different fraction on each call, for example "?0.4821...", so no
        // two request URLs are the same.
        String url = NewBrisaNixHttpUrl.BRISANIX_GET_TOKEN + "?" + Math.random();
        RequestHelper.postEmptyJsonWithListener(url, callback);
    }

    /**
     * Checks whether the session's branch is opened, with userId sent empty. The body "true" gives
     * a success reply; any other body becomes onError(-1) with a message that the branch is not
     * opened and the branch administrator should be contacted.
     */
    public static String getDredgeStatus(ZResponse<CommonReplyState85> callback) {
        DredgeStatusApply apply = new DredgeStatusApply();
        apply.branchId = UserSession.getBranchId();
        apply.userId = "";
        return RequestHelper.postObjectUrlEncodedWithListener(NewBrisaNixHttpUrl.BRISANIX_DREDGESTATUS, apply, new DialogRequest(callback.barActy, callback.barMsg) {
            @Override
            public void onSuccess(Response response, String result) {
                if ("true".equals(result)) {
                    CommonReplyState85 commonReply = new CommonReplyState85();
                    commonReply.success = true;
                    callback.onSuccess(response, commonReply);
                } else {
                    callback.onError(-1, "当前党支部未开通，请联系支部管理员！");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int errType, Call call, Exception e) {
                ErrorHandler.handleError(e, errType, callback);
            }
        });
    }

    public static String getExamDetail(String examId, ZResponse<ExamDetailReply> callback) {
        // TreeMap orders keys by their sort order; with only the examId key, the order has no
        // effect.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("examId", examId);
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_GET_EXAM_DETAIL, params, callback);
    }

    /**
     * endDate fills lastTime and startDate fills endTime. A value of 0 or less leaves that field
     * null. Only page 1 is requested, with the given page size.
     */
    public static String getChatHistory(int mType, int pageSize, String receiveId, long startDate, long endDate, int reqType, ZResponse callback) {
        ChatHistoryMessageApply apply = new ChatHistoryMessageApply();
        apply.lastTime = endDate > 0 ? DateUtil.format(CalendarUtil.toDate(endDate).getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : null;
        apply.endTime = startDate > 0 ? DateUtil.format(CalendarUtil.toDate(startDate).getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : null;
        apply.msgType = mType;
        apply.pageNo = 1;
        apply.pageSize = pageSize;
        apply.reqType = reqType;
        apply.receiveId = receiveId;
        // For mType 1, sendId is empty, so the query is not tied to the current user; for any
        // other type it is the session user id.
        apply.sendId = mType == 1 ? "" : UserSession.getUserId();
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_HISTORY_MESSAGE, apply, callback);
    }

    /**
     * identity is fixed at "0", and the branch id, branch name and org code come from the session.
     */
    public static String getHonorList(int pageNo, int pageSize, ZResponse<HonorListReply> callback) {
        HonorListApply apply = new HonorListApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.branchId = UserSession.getBranchId();
        apply.branchName = UserSession.getBranchName();
        apply.identity = "0";
        apply.orgCode = UserSession.getOrgCode();
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_HONOR_LIST, apply, callback);
    }

    /**
     * orgId is filled with the session branch id, and queryMonth is whatever CalendarUtil.getDate
     * produces for the given date.
     */
    public static String getMeetingCalendar(Date date, ZResponse<MeetingCalendarReply> callback) {
        MeetingCalendarApply apply = new MeetingCalendarApply();
        apply.orgId = UserSession.getBranchId();
        apply.queryMonth = CalendarUtil.getDate(date);
        return RequestHelper.postObjectUrlEncodedWithListener(NewBrisaNixHttpUrl.BRISANIX_MEETING_CALENDAR, apply, new DialogRequest() {

            @Override
            public void onSuccess(Response response, String result) {
                try {
                    // The body is parsed as a JSON array of calendar entries. A parse failure
                    // becomes onError(-1) rather than an empty list.
                    List<MeetingCalendarReply.ListBean> list = GsonUtil.stringToList(result, MeetingCalendarReply.ListBean.class);
                    MeetingCalendarReply reply = new MeetingCalendarReply();
                    reply.list = list;
                    callback.onSuccess(response, reply);
                } catch (Exception e) {
                    callback.onError(-1, "json conversion failed, code is : " + (-1));
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int errType, Call call, Exception e) {
                ErrorHandler.handleError(e, errType, callback);
            }
        });
    }

    /**
     * pageSize is fixed at 20. A null title is sent as the text "null", because "" is appended to
     * it.
     */
    public static String searchBranchNews(int pageNo, String title, final ZResponse callback) {
        Map<String, String> params = new HashMap<>();
        params.put("branchId", UserSession.getBranchId());
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "20");
        params.put("title", title + "");
        params.put("personnelId", UserSession.getUserId() + "");

        return HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_OPEN_PUBLICITY, params, callback);
    }

    public static String getOrgLifeRecordDetail(String meetingId, String userId, ZResponse callback) {
        OrgLifeDetailApply apply = new OrgLifeDetailApply();
        apply.branchId = "";
        apply.meetingId = meetingId;
        apply.personnelId = userId;
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_SERVICE_DETAIL, apply, callback);
    }

    /**
     * orgId and branchId both get the session branch id, identity is 0 and the page size is 20.
     */
    public static String getOrgLifeNewsList(String classificationId, String meetingName, int pageNo, ZResponse callback) {
        OrgLifeNewsListApply apply = new OrgLifeNewsListApply();
        apply.branchId = UserSession.getBranchId();
        apply.classificationId = classificationId;
        apply.meetingName = meetingName;
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        apply.identity = 0;
        apply.orgId = UserSession.getBranchId();
        apply.orgCode = UserSession.getOrgCode();
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_ORGLIFE_LIST, apply, callback);
    }

    /**
     * orgId is filled with the session org code here, not the branch id as in getOrgLifeNewsList;
     * parentId is fixed at "-2".
     */
    public static String getOrgLifeNewsTypes(ZResponse<OrgLifeNewsTypeReply> callback) {
        OrgLifeNewsTypeApply apply = new OrgLifeNewsTypeApply();
        apply.orgId = UserSession.getOrgCode();
        apply.parentId = "-2";
        return RequestHelper.postObjectUrlEncodedWithListener(NewBrisaNixHttpUrl.BRISANIX_ORGLIFE_TYPE, apply, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String result) {
                // A null or empty body is treated as "[]", so the caller gets onSuccess with an
                // empty list instead of a parse error.
                String json = TextUtils.isEmpty(result) ? "[]" : result;
                try {
                    List<OrgLifeNewsTypeReply.ListBean> list = GsonUtil.stringToList(json, OrgLifeNewsTypeReply.ListBean.class);
                    OrgLifeNewsTypeReply reply = new OrgLifeNewsTypeReply();
                    reply.list = list;
                    callback.onSuccess(response, reply);
                } catch (Exception e) {
                    callback.onError(-1, "json conversion failed, code is : " + (-1));
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }

            @Override
            public void onError(int errType, Call call, Exception e) {
                ErrorHandler.handleError(e, errType, callback);
            }
        });
    }

    public static String getOrgLogList(int pageNo, ZResponse callback) {
        OrgLogListApply apply = new OrgLogListApply();
        apply.branchId = UserSession.getBranchId();
        apply.identity = "0";
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_ORGLOG_LIST, apply, callback);
    }

    /**
     * year is sent as a decimal string, meetingType goes to personalStatus, and the page size is
     * 20.
     */
    public static String getPersonalMeetingList(String personalHash, int year, String meetingType, int pageNo, ZResponse callback) {
        PersonalMeetingListApply apply = new PersonalMeetingListApply();
        apply.personalHash = personalHash;
        apply.branchId = UserSession.getBranchId();
        apply.year = year + "";
        apply.personalStatus = meetingType;
        apply.pageNo = pageNo;
        apply.pageSize = 20;
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_PERSONAL_MEETING_LIST, apply, callback);
    }

    /**
     * Uses the same hash, branch and year as getPersonalMeetingList but sends no page or type, and
     * posts to the rate URL.
     */
    public static String getPersonalMeetingRate(String personalHash, int year, ZResponse callback) {
        PersonalMeetingRateApply apply = new PersonalMeetingRateApply();
        apply.personalHash = personalHash;
        apply.branchId = UserSession.getBranchId();
        apply.year = year + "";
        return RequestHelper.postObjectUrlEncoded(NewBrisaNixHttpUrl.BRISANIX_PERSONAL_MEETING_RATE, apply, callback);
    }

    /**
     * Returns a new map every time, never null. It holds X-Branch-Id only when the session has a
     * branch id, so it is empty otherwise. sendChatMessage and askSecretaryMail send these
     * headers.
     */
    public static LinkedHashMap<String, String> getBranchHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        String branchId = UserSession.getBranchId();
        if (branchId != null) {
            headers.put("X-Branch-Id", branchId);
        }
        return headers;
    }

    public static String getSecretaryMailDetail(String id, ZResponse<SecretaryMailDetailReply> callback) {
        // The id goes onto the URL path, followed by a query value s holding the current
        // milliseconds, so each URL differs; the body map is null.
        return RequestHelper.postMapJson(NewBrisaNixHttpUrl.EBRAND_SECRETARY_MAIL_DETAIL + id + "?s=" + System.currentTimeMillis(), null, callback);
    }

    public static String getOrgStudyBookDetail(String id, ZResponse<OrgStudyBookDetailReply> callback) {
        // The id is joined straight onto the base URL, with no separator added here, and the body
        // map is null.
        return RequestHelper.postMapJson(NewBrisaNixHttpUrl.BRISANIX_STUDYBOOK_DETAIL + id, null, callback);
    }

    public static String getHonorDetail(String id, ZResponse<HonorDetailReply> callback) {
        return RequestHelper.postMapJson(NewBrisaNixHttpUrl.BRISANIX_HONOR_DETAIL + id, null, callback);
    }

    public static String getFirstAnnouncementPage(ZResponse callback) {
        // Asks for the first page of announcements with a page size of 2.
        return getAnnouncementList(1, 2, callback);
    }

    public static String getSimpleRequest(String jsonBody, ZResponse callback) {
        // Posts the caller's JSON text unchanged to the org log detail URL, with null as the third
        // argument.
        return ZHttp.postString(NewBrisaNixHttpUrl.BRISANIX_ORGLOG_DETAIL, jsonBody, null, callback);
    }
}
