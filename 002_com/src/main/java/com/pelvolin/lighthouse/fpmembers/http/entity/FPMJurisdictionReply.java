/*
 * Models a reply whose data object describes one organization. It holds the organization's id,
 * code, name and type, its contact and secretary details, and two transfer-authority strings for
 * the organization and its parent.
 */
package com.pelvolin.lighthouse.fpmembers.http.entity;

import com.pelvolin.lighthouse.fpmembers.http.BaseReplyBeanFpartyMember;

import java.io.Serializable;

public class FPMJurisdictionReply extends BaseReplyBeanFpartyMember implements Serializable {

    public Data data;

    public static class Data {

        public String contactMobile;
        public String transAuth;
        public String orgCode;
        public String orgId;
        public String parentOrgTransAuth;
        public String secretary;
        public String orgName;
        public String orgType;
        public String contacts;
    }
}
