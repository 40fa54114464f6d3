/*
 * Request body sending votes for one meeting on behalf of one person: meeting, branch and
 * personnel ids, the person's name, and resultVotes.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import java.util.List;

/**
 * 名称:会议投票请求实体类<br>
 */

public class MeetingVoteApply {

    public String meetingId;
    public String branchId;
    public String personnelId;
    public String personnelName;

    public List<Result> resultVotes;

    public static class Result {
        public String voteId; // 问题id
        /**
         * Each answer pairs this int result with a string voteResultId.
         */
        public int voteResult;
        public String voteResultId;
    }
}
