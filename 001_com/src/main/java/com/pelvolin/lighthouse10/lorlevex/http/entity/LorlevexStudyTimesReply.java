/*
 * Reply with one summary object. All of its fields are Strings, totals, hours and course counts
 * included, so any numeric use needs parsing.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class LorlevexStudyTimesReply extends BaseReplyBeanLorlevex {

    public DataBean data;

    public static class DataBean {

        public String totalHours;
        public String studingCourse;
        public String leaderHour;
        public String userName;
        public String nickName;
        public String studiedCourse;
        public String studyInfo;
    }
}
