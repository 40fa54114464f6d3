/*
 * Paged reply of study records, one per course, with course details, study and finish status,
 * start and end times, organization and audit fields. Every record field is a String, including
 * times, counts and hours, so callers convert them themselves.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktClassHourRecord extends BaseReplyBeanDtdkt {

    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalpages;
    /**
     * Text, unlike the int paging counters beside it.
     */
    public String totalelements;
    public List<DtdktClassHourBean> data;

    public static class DtdktClassHourBean {

        public String userId;
        public String courseId;
        public String courseName;
        public String courseType;
        public String courseDuration;
        public String studyTimes;
        public String studyStatus;
        public String finishStatus;
        public String startTime;
        public String endTime;
        public String orgId;
        public String orgCode;
        public String orgName;
        public String partitionId;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public String delFlag;
        public String recordId;
        public String courseHours;
    }


}
