/*
 * Holds the reply listing a branch's current term, leaders and members, without the introduction
 * or attachments that BranchInfoReply carries. Its member type has the same fields as
 * BranchInfoReply's, in a different order, but the two are separate classes and cannot be assigned
 * to each other.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class BranchMemberListReply extends BaseReplyBean85 {

    public DataBean data;
    /**
     * Leaders and members use one element type, so the same code can read either list.
     */
    public static class DataBean {

        public ChangeTermBean changeTerm;
        public List<MembersBean> leaders;
        public List<MembersBean> members;

    }

    public static class ChangeTermBean {

        public long startDate;
        public String fk;
        public int session;
        public long endDate;
    }

    public static class MembersBean {

        public String interName;
        public String a01001;
        public String a01085;
        public String sex;
        public String telephone;
        public long c05014;
        public String userId;
        public String hash;
        public String nation;
        public String idCard;
        public String domainType;
        public String birthday;
        public String status;
        public String joinPartyDate;
        public String orgId;
        public String d03052;
        public int sort;
        public String busiStatus;
        public String orgCode;
        public String fk;
        public String isFlow;
        public String isRegister;
        public String isUncontact;
        public String userName;
        public String dutyName;
        public String political;
    }
}
