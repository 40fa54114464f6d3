/*
 * Reply listing courses in datalist, where every course field, times and creditHour included, is a
 * String.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseReply extends BaseReplyBean85 {

    /**
     * Paging here uses pagenum, pagerealsize, totalelements, totalpages and pagesize instead of
     * the count, pageNo and pageSize trio that several other replies here use.
     */
    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int totalpages;
    public int pagesize;
    public List<Course> datalist;

    public static class Course {

        public String id;
        public String startTime;
        public String courseName;
        public String finishTime;
        public String traineeName;
        public String createUserId;
        public String organizationName;
        public String creditHour;
        public String branchName;
        public String vendorId;
    }
}
