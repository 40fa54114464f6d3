/*
 * Returns a branch's term with its members and leaders inside a nested DataBean under the shared
 * BaseReplyBean85 fields. Members and leaders share one MembersBean type. Its fields match the
 * MembersBean in BranchInfoReply, but the two classes are distinct, so moving a person between
 * them means copying field by field. Each list and nested bean stays null until set.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class BranchMemberListReply extends BaseReplyBean85 {

    public DataBean data;


    public static class DataBean {

        public ChangeTermBean changeTerm;
        public List<MembersBean> members;
        public List<MembersBean> leaders;

    }

    public static class ChangeTermBean {

        public String fk;
        public long endDate;
        public int session;
        public long startDate;

    }

    public static class MembersBean {

        public long c05014;
        public String a01001;
        public String a01085;
        public String orgId;
        public String userId;
        public String userName;
        public String birthday;
        public String busiStatus;
        public String sex;
        public String interName;
        public String dutyName;
        public String telephone;
        public String political;
        public String orgCode;
        public String idCard;
        public String isFlow;
        public String d03052;
        public String domainType;
        public String isUncontact;
        public String hash;
        public String isRegister;
        public String nation;
        public String joinPartyDate;
        public String status;
        public String fk;

        public int sort;

    }
}
