/*
 * Carries a branch's leaders, members and current term under data, without the profile fields of
 * BranchInfoReply.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class BranchMemberListReply extends BaseReplyBean85 {

    public DataBean data;

    /**
     * leaders and members are independent lists of the same record type.
     */
    public static class DataBean {

        public List<MembersBean> leaders;
        public List<MembersBean> members;
        public ChangeTermBean    changeTerm;
    }


    /**
     * Same fields as BranchInfoReply.MembersBean but a distinct class, so lists from the two
     * replies are not interchangeable without copying.
     */
    public static class MembersBean {

        public String a01085;
        public long   c05014;
        public String orgId;
        public String orgCode;
        public String joinPartyDate;//成为预备党员时间
        public String userId;
        public String userName;
        public String fk;
        public String birthday;//生日
        public String hash;
        public String interName;
        public String idCard;//身份证
        public String nation;
        public String political;//政治面貌
        public String dutyName;
        public String status;
        public String a01001;
        public String telephone;//电话
        public String d03052;

        public String domainType;
        public String isFlow;
        public String isRegister;
        public String isUncontact;
        public String sex;
        public int    sort;
        public String busiStatus;


    }

    /**
     * Term record duplicated from BranchInfoReply.ChangeTermBean, with session, numeric dates and
     * fk.
     */
    public static class ChangeTermBean {

        public int    session;
        public long   startDate;
        public long   endDate;
        public String fk;
    }
}
