/*
 * Carries the detail of one course as the data object of a reply built on
 * BaseReplyBeanCompetitionService.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseReplyBeanCompetitionService;

public class ZaoZhuangCourseDetailReply
        extends BaseReplyBeanCompetitionService {

    public DataBean data;

    /**
     * Shares most fields with ZaoZhuangCourseListReply.DataListBean but also holds
     * manufactureName, shareUrl and specialistName; createTime and update_time are longs and every
     * other value, courseDuration included, is text, and unlike the list entry it is not
     * Parcelable.
     */
    public static class DataBean {
        public String reserve_field1;
        public String reserve_field2;
        public String reserve_field3;
        public String id;
        public String programId;
        public String programName;
        public String columnId;
        public String courseName;
        public String courseDuration;
        public String video_name;
        public String screenshotPath;
        public String sdPath;
        public String isRecommend;
        public String courseDesc;
        public String create_by;
        public long createTime;
        public String update_by;
        public long update_time;
        public String manufactureId;
        public String manufactureName;
        public String shareUrl;
        public String specialistName;
        public String specialist;
        public String del_flag;
    }
}
