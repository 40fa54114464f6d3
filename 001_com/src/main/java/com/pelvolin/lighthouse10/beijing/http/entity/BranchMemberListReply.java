/*
 * Member list reply whose data holds the current term plus separate members and leaders lists,
 * both typed with one MembersBean. It repeats BranchInfoReply's nested types field for field but
 * declares its own, so an object from one reply cannot be passed where the other's type is
 * expected without copying.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class BranchMemberListReply extends BaseReplyBean85 {

    public DataBean data;

    public static class DataBean {

        /**
         * Either list may be null rather than empty when not filled in.
         */
        public ChangeTermBean changeTerm;
        public List<MembersBean> members;
        public List<MembersBean> leaders;
    }

    public static class ChangeTermBean {
        public long startDate;
        public String fk;
        public long endDate;
        public int session;
    }

    public static class MembersBean {
        public String nation;
        public String domainType;
        public String birthday;
        public String a01001;
        public String status;
        public String a01085;
        public String political;
        public String isFlow;
        public String isRegister;
        public String isUncontact;
        public String hash;
        public String dutyName;
        public String orgId;
        public String orgCode;
        public String userId;
        public String sex;
        public String telephone;
        public String idCard;
        public String userName;
        public String joinPartyDate;
        public String interName;
        public int sort;
        public String d03052;
        public long c05014;
        public String fk;
        public String busiStatus;
    }
}
