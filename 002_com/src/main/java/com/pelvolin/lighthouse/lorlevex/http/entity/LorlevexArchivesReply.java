/*
 * Reply holding one summary of hours and scores in plain, finish and good variants, along with
 * certificate ids, graduation and exam status strings, and three URLs.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

/**
 * Extends BaseReplyBeanMaster2, unlike the Lorlevex replies beside it.
 */
public class LorlevexArchivesReply extends BaseReplyBeanMaster2 {

    public DataBean data;

    public static class DataBean {
        public String nickName;
        /**
         * Hours and scores are doubles, so a fractional value such as 1.5 keeps its fraction. The
         * status fields below are strings.
         */
        public double eleHours;
        public double comHours;
        public double totalHours;
        public double score;
        public double finishEleHours;
        public double finishComHours;
        public double finishScore;
        public String goodCertId;
        public double goodEleHours;
        public double goodComHours;
        public double goodScore;
        /**
         * isGood and isGraduation are Strings, not booleans, so test them by comparing their text.
         */
        public String isGood;
        public String isGraduation;
        public String certId;
        public String examResultStatus;
        public String examStatus;
        public String tbtpCoverUrl;
        public String finishUrl;
        public String goodUrl;
    }
}
