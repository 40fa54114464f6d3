/*
 * Holds a list of member records; each record is a set of public text fields with no accessors or
 * logic, and only the nested record type is Serializable.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class BranchMemberListBean {


    /**
     * Null until assigned, so check it before iterating.
     */
    public List<BranchMemberBean> datalist;

    public static class BranchMemberBean implements Serializable {

        public String hash;
        public String userName;
        public String birthday;
        public String domainType;
        public String idCard;
        public String tel;
        public String idCardHash;
        public String sex;
        public String logo;

        public String interName;
    }

}
