package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

/**
 * 我的荣誉
 */
public class LorlevexMyHonorBean extends BaseReplyBeanLorlevex {


    public int totalelements;
    public int totalpages;
    public int pagenum;
    public int pagesize;
    public int pagerealsize;

    /**
     * Certificates are in datalist here, while LorlevexHonorBean uses data.
     */
    public List<LorlevexHonorBean> datalist;

    /**
     * One certificate. This nested class shadows the top-level LorlevexHonorBean inside this file,
     * so qualify the name when both are needed.
     */
    public static class LorlevexHonorBean {
        /**
         * id : 2778
         * orgId :
         * issuedDate : 2018-07-31
         * hours :
         * orgName : 党支部
         * hash : 6bc2e5f71144cb05cc199c73f0dbf86deb39098e
         * userRank :
         * publishMonth : 2018-07
         * remarks :
         * peopleName : 张三
         * examTime : 2018-07-31
         * birthday : 2018-07-31
         * scores :
         * peopleId : 70d32d3c0e05426381f410a2bb0f87c2
         * orgCode : ORG_0000040001
         * certUrl : https://cert.example/1111111.JPG
         */

        public String id;
        /**
         * Fields may be empty strings, as orgId, hours and scores are in the sample.
         */
        public String orgId;
        /**
         * 发证日期
         */
        public String issuedDate;
        public String hours;
        public String orgName;
        public String hash;
        public String userRank;
        public String publishMonth;
        public String remarks;
        public String peopleName;
        public String examTime;
        public String birthday;
        public String scores;
        public String peopleId;
        public String orgCode;
      /**  * 证书URL  */
        public String certUrl;
        public String name;
        /** NC_PERFECT: 优秀学员证书, NC_CERT: 结业证书. */
        public String certificateType;
        public String completionId;
        public String tbtpName;

    }
}
