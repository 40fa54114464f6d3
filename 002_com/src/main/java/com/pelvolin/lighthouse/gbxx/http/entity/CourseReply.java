/*
 * Holds one page of course records: paging counters on the outer object and a list of Course
 * entries whose values all arrive as text.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseReply extends BaseReplyBean85 {


    /**
     * pagenum : 1
     * totalelements : 8
     * datalist : [{"vendorId":"TB00AA86CB27024CEF9Z1zzx","traineeName":"sample.user","organizationName":"prd","creditHour":"20","createUserId":"sample.user","id":"TB0098311C9C7E4487ABzzxx","courseName":"职务管理1","branchName":"总公司","startTime":"2017-02-21 00:00","finishTime":"2017-03-22 00:00"},{"vendorId":"TB00AA86CB27024CEF9Z1zzx","traineeName":"sample.user","organizationName":"prd","creditHour":"20","createUserId":"sample.user","id":"TB00A3CC0B586D4FBA90zzxx","courseName":"职务管理1","branchName":"总公司","startTime":"2017-02-21 00:00","finishTime":"2017-03-22 00:00"},{"vendorId":"TB00AA86CB27024CEF9Z1zzx","traineeName":"sample.user","organizationName":"prd","creditHour":"20","createUserId":"sample.user","id":"TB00A0BA35A6F4486486zzxx","courseName":"职务管理1","branchName":"总公司","startTime":"2017-02-21 00:00","finishTime":"2017-03-22 00:00"},{"vendorId":"TB00AA86CB27024CEF9Z1zzx","traineeName":"sample.user","organizationName":"prd","creditHour":"20","createUserId":"sample.user","id":"TB00A1C45EEA6E432996zzxx","courseName":"职务管理1","branchName":"总公司","startTime":"2017-02-21 00:00","finishTime":"2017-03-22 00:00"},{"vendorId":"TB00AA86CB27024CEF9Z1zzx","traineeName":"sample.user","organizationName":"prd","creditHour":"20","createUserId":"sample.user","id":"TB008B7806759C4B21B2zzxx","courseName":"职务管理1","branchName":"总公司","startTime":"2017-02-21 00:00","finishTime":"2017-03-22 00:00"},{"vendorId":"TB00AA86CB27024CEF9Z1zzx","traineeName":"sample.user","organizationName":"prd","creditHour":"20","createUserId":"sample.user","id":"TB00B40305907649D99Azzxx","courseName":"职务管理1","branchName":"总公司","startTime":"2017-02-21 00:00","finishTime":"2017-03-22 00:00"},{"vendorId":"TB00AA86CB27024CEF9Z1zzx","traineeName":"sample.user","organizationName":"prd","creditHour":"20","createUserId":"sample.user","id":"TB00B81F7003144E65B1zzxx","courseName":"职务管理1","branchName":"总公司","startTime":"2017-02-21 00:00","finishTime":"2017-03-22 00:00"},{"vendorId":"TB00AA86CB27024CEF9Z1zzx","traineeName":"sample.user","organizationName":"prd","creditHour":"20","createUserId":"sample.user","id":"TB00C157129BFB4008A2zzxx","courseName":"职务管理1","branchName":"总公司","startTime":"2017-02-21 00:00","finishTime":"2017-03-22 00:00"}]
     * pagerealsize : 8
     * pagesize : 20
     * totalpages : 1
     */

    public int pagenum;
    public int totalelements;
    /**
     * Number of entries actually on this page, which may be below pagesize; the sample has 8 of
     * 20.
     */
    public int pagerealsize;
    public int pagesize;
    /**
     * Taken from the reply rather than computed here; in the sample 8 records with a pagesize of
     * 20 give 1 page, since 8 divided by 20 rounds up to 1.
     */
    public int totalpages;
    /**
     * Stays null unless the reply includes datalist.
     */
    public List<Course> datalist;

    /**
     * Every field is a String, including hours and times, so sorting or summing needs parsing
     * first.
     */
    public static class Course {
        /**
         * vendorId : TB00AA86CB27024CEF9Z1zzx
         * traineeName : sample.user
         * organizationName : prd
         * creditHour : 20
         * createUserId : sample.user
         * id : TB0098311C9C7E4487ABzzxx
         * courseName : 职务管理1
         * branchName : 总公司
         * startTime : 2017-02-21 00:00
         * finishTime : 2017-03-22 00:00
         */
        public String vendorId;
        public String traineeName;
        public String organizationName; //组织机构名称
        /**
         * Text such as "20"; convert it with Double.parseDouble before adding hours together.
         */
        public String creditHour; //课程学时
        public String createUserId; //创建人id
        /**
         * The record's own id; in the sample each entry has a distinct id while vendorId repeats
         * across all of them.
         */
        public String id;
        public String courseName;
        public String branchName; //分公司名称
        /**
         * A time given as text rather than a number, so comparing two values as strings orders
         * them correctly only while both keep the same fixed-width pattern.
         */
        public String startTime;
        public String finishTime;
    }

}
