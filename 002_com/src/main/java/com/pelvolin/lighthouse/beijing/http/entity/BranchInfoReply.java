/*
 * Describes one branch inside a nested DataBean under the shared BaseReplyBean85 fields: its ids,
 * introduction, term and attachment files. Members and leaders are both lists of the same
 * MembersBean type, so one row view can show either kind of person. The term's start and end dates
 * are longs held in ChangeTermBean. Each list and nested object is null until set, so a missing
 * section needs a null check rather than an empty-list check.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class BranchInfoReply extends BaseReplyBean85 {

    public DataBean data;

    public static class DataBean {

        public String branchId;
        public String branchName;
        public String branchInfoId;
        public String orgCode;
        public long transitionTime;
        public ChangeTermBean changeTerm;
        public int version;
        public String branchIntroduce;
        public String updateBy;

        public List<AttachmentsBean> attachments;
        public List<MembersBean> members;
        /**
         * Leaders reuse MembersBean, so a leader row carries exactly the same fields as a member
         * row.
         */
        public List<MembersBean> leaders;

    }

    public static class MembersBean {

        public String orgCode;
        public String a01001;
        public String a01085;
        public String userName;
        public String isUncontact;
        public String idCard;
        public String interName;
        public String d03052;
        public String isRegister;
        public String nation;
        public String birthday;
        public String orgId;
        public String busiStatus;
        public String userId;
        public String dutyName;
        public String political;
        public String isFlow;
        public String sex;
        public String telephone;
        public String joinPartyDate;
        public long c05014;
        public String status;
        public String fk;

        public String hash;

        public int sort;
        public String domainType;

      }

    /**
     * Holds the int session with its start and end dates as long values, plus an fk String.
     */
    public static class ChangeTermBean {

        public String fk;
        public long endDate;
        public int session;
        public long startDate;

    }

    public static class AttachmentsBean {

        public String attachmentId;
        public String attachmentType;
        public String belongTypeId;
        public String createBy;
        public long createTime;
        public String updateBy;
        public long updateTime;
        public int version;
        public String attachmentAddr;
        public String delFlag;

    }
}
