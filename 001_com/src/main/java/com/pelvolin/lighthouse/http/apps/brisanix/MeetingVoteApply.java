package com.pelvolin.lighthouse.http.apps.brisanix;

import java.util.List;

public class MeetingVoteApply {

    /**
     * branchId : 支部id
     * meetingId : 组织生活id
     * personnelId : 政岗id
     * personnelName : 党员姓名
     * resultVotes : [{"voteId":"投票列表id","voteResultId":"投票id","voteResult":"1:赞成  2：反对  3：弃权"}]
     */

    public String branchId;
    public String meetingId;
    public String personnelId;
    public String personnelName;
    public List<Result> resultVotes;

    public static class Result {
        public String voteId;
        public String voteResultId;
        /**
         * 1 approves, 2 opposes and 3 abstains. Other values are not checked here.
         */
        public int voteResult;
    }
}
