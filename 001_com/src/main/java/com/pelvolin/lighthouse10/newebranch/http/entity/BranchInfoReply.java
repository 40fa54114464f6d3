/*
 * Carries a branch profile under data. The profile holds introduction text, attachments, the
 * member and leader rosters, and the current term. Members and leaders share one nested record
 * type, and the term is a single object.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class BranchInfoReply extends BaseReplyBean85 {

    /**
     * Stays null unless assigned, so callers check it before reading branch fields.
     */
    public DataBean data;

    public static class DataBean {

        public String      branchId;
        public String      branchName;
        public String      branchInfoId;
        public String orgCode;
        public long   transitionTime;
        public String branchIntroduce;
        public String updateBy;
        public int    version;

        /**
         * This AttachmentsBean lacks the attachmentRelName field that the other attachment beans
         * in this package carry.
         */
        public List<AttachmentsBean> attachments;
        public List<MembersBean>     members;
        /**
         * Leaders reuse MembersBean, so a person in both lists is represented by two separate
         * objects with the same fields.
         */
        public List<MembersBean>     leaders;
        public ChangeTermBean        changeTerm;
    }


    public static class AttachmentsBean {

        public String attachmentId;
        public String belongTypeId;
        public String attachmentType;
        public String attachmentAddr;
        public String delFlag;
        public String createBy;
        public long   createTime;
        public String updateBy;
        public long   updateTime;
        public int    version;
    }


    /**
     * Person record shared by the members and leaders lists. It duplicates
     * BranchMemberListReply.MembersBean field for field, but as a separate type. sort is the only
     * int among the string fields, apart from the numeric c05014.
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
     * The current term, with a session number and numeric start and end dates.
     */
    public static class ChangeTermBean {

        public int    session;
        public long   startDate;
        public long   endDate;
        public String fk;
    }
}
