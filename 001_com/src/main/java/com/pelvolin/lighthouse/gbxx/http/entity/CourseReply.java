/*
 * Holds one page of courses from a reply. Its paging fields are pagenum, pagesize, pagerealsize,
 * totalpages and totalelements, not the pageNo/pageSize/count used by the other list replies.
 * Every Course field, including the times and creditHour, is a String.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseReply extends BaseReplyBean85 {

    public int pagenum;
    public int pagesize;
    public int pagerealsize;
    public int totalpages;
    public int totalelements;
    public List<Course> datalist;


    public static class Course {

        public String organizationName;
        public String traineeName;
        public String finishTime;
        public String branchName;
        public String courseName;
        public String id;
        public String createUserId;
        public String creditHour;
        public String vendorId;
        public String startTime;

    }
}
