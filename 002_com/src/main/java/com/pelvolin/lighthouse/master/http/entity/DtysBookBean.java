package com.pelvolin.lighthouse.master.http.entity;

import java.util.List;

/**
 * Not derived from a base reply; data is a plain String next to datalist.
 */
public class DtysBookBean {

    /**
     * del : false
     * resourceId : null
     * num : 1
     * lastUpdateDatetime : 2017-11-02 10:04:26
     * maker : admin
     * audioName : 《论摆脱贫困》
     * courseId : D371D4458E404C379CCAD2BAF3ADE52C
     * audioPath :
     * audioHours : .
     * lastUpdateUserId : admin
     * playTimes : 0
     * createUserId : 1
     * audioDesc : 音频简介1
     * id : 2C9091A55EB02A07015EB05688760002
     * createDatetime : 2017-11-02 09:57:49
     * readTimes : 0
     * detailId : 04C45E956F3E4EEBB75E5D1D4FBA30FA
     * frontPath :
     * audioTime : .
     */

    public String data;
    public List<DtysMusic> datalist;

    public static class DtysMusic {
        public boolean del;
        /**
         * Declared Object because the sample value is null.
         */
        public Object resourceId;
        /**
         * num, playTimes and readTimes are numeric in the sample but held as String.
         */
        public String num;
        /**
         * Dates are text in the form 2017-11-02 10:04:26.
         */
        public String lastUpdateDatetime;
        public String maker;
        public String audioName;
        public String courseId;
        public String audioPath;
        public String audioHours;
        public String lastUpdateUserId;
        public String playTimes;
        public String createUserId;
        public String audioDesc;
        public String id;
        public String createDatetime;
        public String readTimes;
        public String detailId;
        public String frontPath;
        public String audioTime;
    }
}
