/*
 * Holds listData, a list of Result rows with voteId, voteContent, result and realName; here result
 * is a string, not the int that MeetingVoteApply sends.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class MeetingVoteListReply extends BaseReplyBean85 {

    public List<Result> listData;

    public static class Result {
        public String voteId;
        public String voteContent;
        public String result;
        public String realName;
    }
}
