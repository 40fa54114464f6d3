package com.pelvolin.lighthouse.brisanix.http;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingVoteListReply;

/**
 * The branch (支部) requests under the names the older branch screens call them by. Everything
 * is sent by {@link NewBrisaNixApiMgr}: the requests whose names are the same there
 * (getOrgLogDetail, getMeetingCalendar ...) are inherited as they are, the others are passed on
 * below. Each returns the request's tag for {@link com.pelvolin.frame.http.RequestCanceller}.
 */
public class BrisaNixApi extends NewBrisaNixApiMgr {

    /**
     * Detail of one organisation-life meeting as seen by the given member (his sign-up and leave
     * state come with it).
     */
    public static String getMeetingDetail(String meetingId, String userId, ZResponse zResponse) {
        return getOrgLifeDeatail(meetingId, userId, zResponse);
    }

    /**
     * The votes held in a meeting.
     */
    public static String getVoteList(String meetingId, ZResponse<MeetingVoteListReply> zResponse) {
        return requestMeetingVoteList(meetingId, zResponse);
    }

    /**
     * One page (from 1) of the branch's organisation-life meetings of a type ("" for all) whose
     * name contains the keyword.
     */
    public static String searchOrgLife(String type, String keyword, int page, ZResponse zResponse) {
        return getOrgLifeList(type, keyword, page, zResponse);
    }
}
