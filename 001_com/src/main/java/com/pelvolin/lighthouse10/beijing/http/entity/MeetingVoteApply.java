/*
 * Vote submission: meeting and personnel identifiers plus a list of Result entries, each pairing
 * voteId and voteResultId with an int voteResult.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import java.util.List;

public class MeetingVoteApply {

    public String branchId;
    public String personnelName;
    public String meetingId;
    public String personnelId;
    public List<Result> resultVotes;

    public static class Result{
        public String voteId;
        public String voteResultId;
        public int voteResult;
    }
}
