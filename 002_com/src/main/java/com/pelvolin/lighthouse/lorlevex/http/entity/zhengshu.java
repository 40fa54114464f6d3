/*
 * Reply extending BaseReplyBeanLorlevex whose data field carries one certificate record as plain
 * strings, such as ids, names, dates, a person hash and credit hours.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.Serializable;

public class zhengshu extends BaseReplyBeanLorlevex {

    public DataBean data;

    /**
     * Implements Serializable, so a record can go through Java serialization, for example inside
     * an Android Intent or Bundle.
     */
    public static class DataBean implements Serializable {

        public String certUrl;
        public String name;
        public String remarks;
        public String organizationList;
        public String traineeDate;
        public String issuedDate;
        public String id; //证书ID
        public String configId; //证书模板ID
        public String certNo;
        public String userName;     //人员名称
        public String completionId;      //参训记录编号
        public String tbtpName;
        public String idCardHash;    //人员身份哈希值
        public String result;    //证书结果
        public String creditHour;    //学时
    }
}
