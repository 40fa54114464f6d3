/*
 * Reply whose listData holds one Result per vote: an id, the content text, a realName and the
 * result. The result is a string here, while MeetingVoteApply sends an int voteResult.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 名称:查询会议投票响应实体类<br>
 */

public class MeetingVoteListReply extends BaseReplyBean85{

    public List<Result> listData;

    public static class Result {
        public String voteId;
        public String voteContent;
        public String realName;
        public String result;
    }
}
