/*
 * Reply listing votes for a meeting: each Result pairs a voter's realName and result with the
 * vote's id and content.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

public class MeetingVoteListReply extends WebHttpBaseReplyBean {

    public List<Result> listData;

    public static class Result {

        public String realName;
        public String result;
        public String voteContent;
        public String voteId;
    }
}
