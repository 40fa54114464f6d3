package com.pelvolin.lighthouse.biz;

import android.text.TextUtils;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.lighthouse.common.http.ErrorHandler;
import com.pelvolin.lighthouse.http.apps.brisanix.MeetingCalendarApply;
import com.pelvolin.lighthouse.http.apps.brisanix.MeetingCalendarReply;
import com.pelvolin.lighthouse.http.apps.brisanix.MemberListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactList2Apply;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Requests of the older branch screens (amodule.apps.brisanix) to the e-branch service.
 */
public class BrisanixApi {

    /**
     * The meetings planned by the signed-in user's branch in the month of the date. The service
     * answers with a bare JSON array, given to the callback as the reply's list.
     */
    public static String getMeetingCalendar(Date date, final ZResponse<MeetingCalendarReply> callback) {
        MeetingCalendarApply apply = new MeetingCalendarApply();
        apply.orgId = UserMgr.getOrgId();
        apply.queryMonth = CalendarUtil.getDate(date);
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_MEETING_CALENDAR, apply, new ZStringResponse() {
            @Override
            public void onError(int code, Call call, Exception e) {
                ErrorHandler.handleError(e, code, callback);
            }

            @Override
            public void onSuccess(Response response, String body) {
                MeetingCalendarReply reply = new MeetingCalendarReply();
                try {
                    reply.list = GsonUtil.stringToList(body, MeetingCalendarReply.ListBean.class);
                } catch (Exception e) {
                    callback.onError(-1, "会议日历解析失败");
                    return;
                }
                callback.onSuccess(response, reply);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });
    }

    /**
     * The members of the signed-in user's branch as the branch service keeps them (name, hash,
     * political status...), asked by the branch's org id.
     */
    public static String getMembers(final ZResponse<MemberListReply> callback) {
        LinkedHashMap<String, String> apply = new LinkedHashMap<>();
        String orgId = UserMgr.getOrgId();
        apply.put("orgId", orgId == null ? "" : orgId);
        return ZHttp.postJson(NewBrisaNixHttpUrl.BRISANIX_CONTACT_LIST_1, apply, callback);
    }

    /**
     * The platform's user records (id, account, logo) of the given members, asked of the sign-on
     * service by their hashes. The service answers with a bare JSON array, given to the callback as
     * the reply's users.
     */
    public static String updateMembers(List<MemberListReply.UsersBean> users, final ZResponse<MemberListReply> callback) {
        ContactList2Apply apply = new ContactList2Apply();
        apply.hashs = new ArrayList<>();
        for (MemberListReply.UsersBean user : users) {
            if (!TextUtils.isEmpty(user.hash)) {
                apply.hashs.add(user.hash);
            }
        }
        LinkedHashMap<String, String> header = new LinkedHashMap<>();
        header.put("Authorization", "Bearer " + UserMgr.getSSOAccessToken());
        return ZHttp.postJsonWithHeader(NewBrisaNixHttpUrl.BRISANIX_CONTACT_LIST_2, header, apply, new ZStringResponse() {
            @Override
            public void onError(int code, Call call, Exception e) {
                ErrorHandler.handleError(e, code, callback);
            }

            @Override
            public void onSuccess(Response response, String body) {
                MemberListReply reply = new MemberListReply();
                try {
                    reply.users = GsonUtil.stringToList(body, MemberListReply.UsersBean.class);
                } catch (Exception e) {
                    callback.onError(-1, "党员信息解析失败");
                    return;
                }
                callback.onSuccess(response, reply);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                callback.onFinished();
            }
        });
    }
}
