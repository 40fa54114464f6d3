/*
 * Plain data holder with no logic: result is a list of AudioBean records, and each record is a
 * flat set of public fields read and written directly.
 */
package com.pelvivel.biz2.bean.home;

import java.util.List;

public class AudioRecYeWu {

    public List<AudioBean> result;

    public static class AudioBean {

        public String id;
        public String recommendFlag;
        public String courseName;
        public String courseDesc;
        /**
         * Object-typed fields, like courseHours, auditingStatus and rotationimgPath, accept any
         * value; readers must check its type before casting.
         */
        public Object courseHours;
        public String courseType;
        /**
         * Boxed Integer and Boolean fields default to null rather than 0 or false, so unboxing an
         * unset one throws NullPointerException.
         */
        public Integer num;
        public Object auditingStatus;
        public Integer siteClicks;
        public String publishFlag;
        public String publishTime;
        public String maker;
        public String appUrl;
        public String screenshotPath;
        public String createUserId;
        public String createDatetime;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public Boolean del;
        public Object rotationimgPath;
    }
}
