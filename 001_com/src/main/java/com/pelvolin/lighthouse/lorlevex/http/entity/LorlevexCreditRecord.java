/*
 * Paged reply of study records held in datalist, with the paging numbers beside it. Every record
 * field is a string, so numeric and code values keep the text form the server sent and must be
 * parsed or compared as text.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexCreditRecord extends BaseReplyBeanLorlevex {

    /**
     * pagerealsize : 1
     * datalist : [{"studyStatus":"0","userId":"7.4655899762292E15","createTime":"2018-09-16 14:27:23","name":"“振聋发聩的民族“觉醒”知识竞答","startDate":"2018-08-30","endTime":"2018-09-06","creditHour":"5.0","courseDuration":"5","recordId":28,"studyTimes":"1","orgCode":"ORG_0000010024","score":"0.0","finishStatus":"3","idCardHash":"db102c56f371e8d1bbb9e1389cb50a96fe60812c","resourceType":"0","examFlag":"0"}]
     * totalpages : 1
     * pagenum : 1
     * pagesize : 10
     * totalelements : 1
     */

    public int pagerealsize;
    public int totalpages;
    public int pagenum;
    public int pagesize;
    /**
     * This is a string while the other four paging fields are ints, so parse it before doing any
     * arithmetic.
     */
    public String totalelements;
    public List<DtdktClassHourBean> datalist;

    /**
     * One study record. Codes such as studyStatus, finishStatus and examFlag are compared as text,
     * and numbers such as a creditHour of 5.0 need parsing.
     */
    public static class DtdktClassHourBean {
        /**
         * studyStatus : 0
         * userId : 7.4655899762292E15
         * createTime : 2018-09-16 14:27:23
         * name : “振聋发聩的民族“觉醒”知识竞答
         * startDate : 2018-08-30
         * endTime : 2018-09-06
         * creditHour : 5.0
         * courseDuration : 5
         * recordId : 28
         * studyTimes : 1
         * orgCode : ORG_0000010024
         * score : 0.0
         * finishStatus : 3
         * idCardHash : db102c56f371e8d1bbb9e1389cb50a96fe60812c
         * resourceType : 0
         * examFlag : 0
         */

        public String studyStatus;
        /**
         * Kept as text; the sample value is in exponent form, which a string field preserves
         * exactly as received.
         */
        public String userId;
        public String createTime;
        public String name;
        public String startDate;
        public String endTime;
        public String creditHour;
        public String courseDuration;
        public String recordId;
        public String studyTimes;
        public String orgCode;
        public String score;
        public String finishStatus;
        public String idCardHash;
        public String resourceType;
        public String examFlag;

        /**
         * These fields are not in the sample reply above and stay null when the server omits them.
         */
        public String versionCourse;
        public String versionStatistics;
        public String versionStudyRecord;
        public String versionUser;
        public String courseId;
        public String totalNum;
        public String finishDate;
    }
}
