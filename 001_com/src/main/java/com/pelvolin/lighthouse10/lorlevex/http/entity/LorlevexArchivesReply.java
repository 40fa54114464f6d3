/*
 * Holds a learner's archive summary in one DataBean: hours and scores under plain, finish and good
 * prefixes, plus certificate ids, URLs and exam status strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

/**
 * Uses BaseReplyBeanMaster2 as its base, not the lorlevex reply base used by its neighbours.
 */
public class LorlevexArchivesReply extends BaseReplyBeanMaster2 {

    public DataBean data;

    public static class DataBean {

        /**
         * Hours and scores are doubles, while isGraduation and isGood are Strings, so compare
         * those as text, not as booleans.
         */
        public double totalHours;
        public String nickName;
        public double eleHours;
        public String tbtpCoverUrl;
        public double comHours;
        public String isGraduation;
        public String isGood;
        public String finishUrl;
        public double finishEleHours;
        public String goodUrl;
        public String goodCertId;
        public double finishScore;
        public double goodEleHours;
        public double finishComHours;
        public double goodScore;
        public double goodComHours;

        public String certId;
        public double score;
        public String examStatus;
        public String examResultStatus;
    }
}
