package com.pelvolin.lighthouse.biz;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.lighthouse.common.http.ErrorHandler;
import com.pelvolin.lighthouse.http.apps.brisanix.MeetingCalendarApply;
import com.pelvolin.lighthouse.http.apps.brisanix.MeetingCalendarReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;

import java.util.Date;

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
}
