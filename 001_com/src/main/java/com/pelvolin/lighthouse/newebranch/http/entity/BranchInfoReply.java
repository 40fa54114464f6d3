/*
 * Holds the reply describing a branch: its introduction, organization code, transition time,
 * current term, attachments and two member lists. Leaders and members share one member type, so
 * code that reads either list handles the same fields. These nested types have the same names as
 * those in BranchMemberListReply but are distinct classes, and values cannot be moved between the
 * two without copying.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class BranchInfoReply extends BaseReplyBean85 {

    public DataBean data;

    public static class DataBean {

        public long transitionTime;
        public String branchIntroduce;
        public String branchId;
        public int version;
        public String orgCode;
        public String updateBy;
        /**
         * Left null unless assigned, so callers must check it before reading the term's dates or
         * session.
         */
        public ChangeTermBean changeTerm;
        public String branchName;
        public String branchInfoId;
        public List<AttachmentsBean> attachments;
        public List<MembersBean> leaders;
        public List<MembersBean> members;

    }

    public static class ChangeTermBean {

        /**
         * Start and end are longs and stay 0 when never assigned, so 0 rather than null marks a
         * missing date.
         */
        public long startDate;
        public String fk;
        public int session;
        public long endDate;

    }

    public static class AttachmentsBean {

        public String belongTypeId;
        public String attachmentId;
        public long updateTime;
        public String attachmentAddr;
        public String attachmentType;
        public String updateBy;
        public long createTime;
        public String delFlag;
        public String createBy;
        public int version;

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
        public String dutyName;
        public String busiStatus;
        public String orgCode;
        public String political;
        public String fk;
        public String isFlow;
        public String isRegister;
        public String isUncontact;
        public String userName;
    }


}
