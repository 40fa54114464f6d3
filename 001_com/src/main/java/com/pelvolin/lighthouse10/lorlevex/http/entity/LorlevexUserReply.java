/*
 * Reply with one user record: identity fields, organization id, code and name, registration state
 * and audit timestamps.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexUserReply extends BaseReplyBeanLorlevex {

    public LorlevexUser data;

    public static class LorlevexUser {

        /**
         * birthday, gabrz, celaSync, nation and tags are typed Object, so a reader must check or
         * cast their runtime type before using them.
         */
        public Object birthday;
        public Object gabrz;
        public Object celaSync;
        public String createDatetime;
        public String lastUpdateDatetime;
        public String sex;
        public String hash;
        public String orgId;
        public Object nation;
        public String orgCode;
        public String status;
        public String idCardHash;
        public String createUserId;
        public String lastUpdateUserId;
        public String id;
        public String idCard;
        public Object tags;
        public String name;
        public String mobile;
        public String isRegist;
        public String registDate;
        public String ssoAccount;
        public String mutiId;
        /**
         * del is the only boolean on the record; status and isRegist are Strings.
         */
        public boolean del;
        public String orgName;
        public String realName;
    }
}
