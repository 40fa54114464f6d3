/*
 * Holds one page of a class's course list: the paging numbers sit on the outer object and each
 * course is a DataBean in data.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ClassCourseListReply extends BaseReplyBean85 {

    /**
     * count : 1
     * data : [{"compulsoryFlag":"0","courseDuration":27,"courseHours":1.4,"courseId":910,"courseName":"线上测试课程2","createTime":1539744000000,"examFlag":"0","screenshotPath":"20181017/7007d5a934a34c419f3697904866d469.png","siteClicks":0,"studyStatus":"100%","versionCourse":1,"versionStatistics":1,"versionStudyRecord":null,"versionUser":1}]
     * pageNo : 1
     * pageSize : 20
     */

    public int count;
    public int pageNo;
    public int pageSize;
    /**
     * Stays null unless the reply supplies a data list.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * compulsoryFlag : 0
         * courseDuration : 27
         * courseHours : 1.4
         * courseId : 910
         * courseName : 线上测试课程2
         * createTime : 1539744000000
         * examFlag : 0
         * screenshotPath : 20181017/7007d5a934a34c419f3697904866d469.png
         * siteClicks : 0
         * studyStatus : 100%
         * versionCourse : 1
         * versionStatistics : 1
         * versionStudyRecord : null
         * versionUser : 1
         */

        public String compulsoryFlag;
        /**
         * Held as a double though the sample sends whole numbers such as 27, so fractional values
         * also fit.
         */
        public double courseDuration;
        public double courseHours;
        public long courseId;
        public String courseName;
        public long createTime;
        public String examFlag;
        public String screenshotPath;
        public int siteClicks;
        /**
         * Text with a percent sign, for example "100%", so the sign must be removed before numeric
         * use.
         */
        public String studyStatus;
        public int versionCourse;
        public int versionStatistics;
        /**
         * Typed as Object because the sample sends null here, so any JSON value is accepted and a
         * reader must check its type.
         */
        public Object versionStudyRecord;
        public int versionUser;
    }
}
