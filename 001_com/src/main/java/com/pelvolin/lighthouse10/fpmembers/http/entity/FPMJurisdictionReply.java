/*
 * Models the jurisdiction reply for the current organisation. data gives its identity, type,
 * contact person and phone, and whether it and its parent hold provincial transfer rights, each
 * right sent as a String rather than a boolean.
 */
package com.pelvolin.lighthouse10.fpmembers.http.entity;

import com.pelvolin.lighthouse10.fpmembers.http.BaseReplyBeanFpartyMember;

import java.io.Serializable;

/**
 * 流动党员权限
 */

public class FPMJurisdictionReply extends BaseReplyBeanFpartyMember implements Serializable {

    public Data data;

    public static class Data {

        public String contactMobile;        //联系电话
        public String contacts;        //联系人
        public String orgCode;        //组织代码
        public String orgId;        //组织ID
        public String orgName;        //组织名称
        public String orgType;        //组织类型
        public String parentOrgTransAuth;        //当前组织的父级是否有省级交流转接权限
        public String secretary;        //组织联络人姓名
        public String transAuth;        //当前组织是否有省级交流转接权限
    }
}
