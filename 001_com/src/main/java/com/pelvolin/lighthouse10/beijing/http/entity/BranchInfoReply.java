/*
 * Branch profile reply whose single data object gathers branch text, the current term, leader and
 * member lists, and attachments. Leaders and members share one MembersBean type, so code that
 * renders a person works for either list. All nested objects and lists stay null unless filled in.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class BranchInfoReply extends BaseReplyBean85 {

    public DataBean data;

    public static class DataBean {
        public String branchId;
        public String branchIntroduce;
        public String branchName;
        public String branchInfoId;
        public String orgCode;
        public String updateBy;
        public long transitionTime;
        public int version;

        /**
         * startDate and endDate are longs and session is an int, so an unset term reads 0 for all
         * three.
         */
        public ChangeTermBean changeTerm;
        public List<MembersBean> leaders;
        public List<MembersBean> members;
        public List<AttachmentsBean> attachments;
    }

    public static class ChangeTermBean {
        public long startDate;
        public String fk;
        public long endDate;
        public int session;
    }

    /**
     * The code-named fields are kept as they stand; c05014 is the only long among them and sort
     * the only int, so those two read 0 when unset rather than null.
     */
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

    /**
     * Unlike the announcement attachment types, this one has no attachmentRelName field.
     */
    public static class AttachmentsBean {
        public String attachmentId;
        public String createBy;
        public long createTime;
        public String delFlag;
        public String updateBy;
        public long updateTime;
        public int version;
        public String belongTypeId;
        public String attachmentType;
        public String attachmentAddr;

    }
}
