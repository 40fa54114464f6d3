/*
 * Holds one page of course resources, with paging numbers on the outer object and one DataBean per
 * course in data.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class CourseResourceListReply extends BaseReplyBean85 {

    /**
     * count : 414
     * data : [{"classificationId":485,"classificationName":null,"compulsoryFlag":"1","courseDuration":0,"courseHour":1,"courseId":64896,"courseName":"化解金融风险","createTime":1497494400000,"examFlag":"0","publishTime":null,"screenShotPath":"20170615/86014ad3da6c43898b7cb199a55275c7.png","siteClicks":7,"studyStatus":"0","versionCourse":1,"versionStatistics":1497888279293,"versionStudyRecord":null,"versionUser":1497888279293}]
     * pageNo : 1
     * pageSize : 20
     */

    public int count;
    public int pageNo;
    public int pageSize;
    /**
     * Stays null unless the reply includes data; the sample reports count 414 with pageSize 20, so
     * the total far exceeds one page.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * classificationId : 485
         * classificationName : null
         * compulsoryFlag : 1
         * courseDuration : 0
         * courseHour : 1
         * courseId : 64896
         * courseName : 化解金融风险
         * createTime : 1497494400000
         * examFlag : 0
         * publishTime : null
         * screenShotPath : 20170615/86014ad3da6c43898b7cb199a55275c7.png
         * siteClicks : 7
         * studyStatus : 0
         * versionCourse : 1
         * versionStatistics : 1497888279293
         * versionStudyRecord : null
         * versionUser : 1497888279293
         */

        public long classificationId;
        public String classificationName;
        public String compulsoryFlag;
        public double courseDuration;
        public double courseHour;
        public long courseId;
        public String courseName;
        public long createTime;
        public String examFlag;
        /**
         * A primitive long, so the sample's null cannot be held; when nothing is assigned it reads
         * as 0.
         */
        public long publishTime;
        public String screenShotPath;
        public long siteClicks;
        /**
         * A number here, though the sample sends it as the text "0".
         */
        public int studyStatus;
        public long versionCourse;
        /**
         * Text, while the other three version fields are longs.
         */
        public String versionStatistics;
        public long versionStudyRecord;
        public long versionUser;

    }

}
