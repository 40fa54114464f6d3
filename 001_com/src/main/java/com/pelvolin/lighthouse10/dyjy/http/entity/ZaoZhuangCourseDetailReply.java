/*
 * Holds a reply with one course's detail: its names, description, paths, share link, column,
 * program, manufacturer and specialist ids and names, and times.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseReplyBeanCompetitionService;

public class ZaoZhuangCourseDetailReply extends BaseReplyBeanCompetitionService{

    public DataBean data;

    public static class DataBean {

        /**
         * Every field is a String except the two times, so unlike the banner reply no value here
         * is typed Object.
         */
        public String del_flag;
        public String create_by;
        public String manufactureName;
        public String shareUrl;
        public String courseDesc;
        public String columnId;
        public String video_name;
        public String isRecommend;
        public String programId;
        /**
         * courseDuration is a String here, while update_time and createTime are longs.
         */
        public String courseDuration;
        public String reserve_field1;
        public String reserve_field2;
        public String courseName;
        public String screenshotPath;
        public String reserve_field3;
        public String id;
        public String specialist;
        public String update_by;
        public String manufactureId;
        public long update_time;
        public String sdPath;
        public String specialistName;
        public long createTime;
        public String programName;
    }
}
