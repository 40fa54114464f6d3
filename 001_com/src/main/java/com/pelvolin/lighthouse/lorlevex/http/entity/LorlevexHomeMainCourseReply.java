/*
 * Reply listing home page courses in data. Each DataBean mixes string and numeric fields:
 * courseDuration and courseHours are doubles, likeCount and playCount are ints, and sort is a
 * string.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexHomeMainCourseReply extends BaseReplyBeanLorlevex {

    /**
     * data : [{"studyGoal":"导语","speaker":"测试讲师","publishMonth":"2018-07","createDatetime":"2018-07-17 09:06:54","createUserId":"188fae1f470747c888761d929f1f67bc","sort":1,"courseDuration":2,"delFlag":"0","screenshotPath":"dddd","publishTime":"2018-07-15 10:57:51","likeCount":0,"studyClaim":"导语","playCount":1,"id":"402881e967c46b930167c73903c83e6e","lastUpdateDatetime":"2018-07-17 09:06:54","courseHours":1,"lastUpdateUserId":"188fae1f470747c888761d929f1f67bc","eduCourseId":"402881e967eaafd00167eb28ca420006","sdPath":null,"publishFlag":"1","courseName":"2018年7月份讲座测试123"}]
     */

    public List<DataBean> data;

    /**
     * One course entry; sdPath can be null, as in the sample.
     */
    public static class DataBean {
        /**
         * studyGoal : 导语
         * speaker : 测试讲师
         * publishMonth : 2018-07
         * createDatetime : 2018-07-17 09:06:54
         * createUserId : 188fae1f470747c888761d929f1f67bc
         * sort : 1
         * courseDuration : 2.0
         * delFlag : 0
         * screenshotPath : dddd
         * publishTime : 2018-07-15 10:57:51
         * likeCount : 0
         * studyClaim : 导语
         * playCount : 1
         * id : 402881e967c46b930167c73903c83e6e
         * lastUpdateDatetime : 2018-07-17 09:06:54
         * courseHours : 1.0
         * lastUpdateUserId : 188fae1f470747c888761d929f1f67bc
         * eduCourseId : 402881e967eaafd00167eb28ca420006
         * sdPath : null
         * publishFlag : 1
         * courseName : 2018年7月份讲座测试123
         */
        public String courseDesc;
        public String studyGoal;
        public String speaker;
        public String publishMonth;
        public String createDatetime;
        public String createUserId;
        /**
         * sort is a string, so sorting by it compares text, and "10" orders before "2".
         */
        public String sort;
        /**
         * This is a double, so a whole value such as 2 is held as 2.0.
         */
        public double courseDuration;
        public String delFlag;
        public String screenshotPath;
        public String publishTime;
        /**
         * The counts are 0 when missing from the reply.
         */
        public int likeCount;
        public String studyClaim;
        public int playCount;
        public String id;
        public String lastUpdateDatetime;
        public double courseHours;
        public String lastUpdateUserId;
        public String eduCourseId;
        /**
         * This is null in the sample reply, so check it before use.
         */
        public String sdPath;
        public String publishFlag;
        public String courseName;
    }
}
