/*
 * Study-time reply: on top of the inherited base fields, data holds the user names, total and
 * leader hours, and course progress, all as plain strings.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexStudyTimesReply  extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        public String userName;
        public String nickName;
        public String totalHours;
        public String leaderHour;
        public String studingCourse;
        public String studiedCourse;
        public String studyInfo;
    }
}
