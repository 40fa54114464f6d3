/*
 * Holds one blessing template as result: title, subtitle, message, reminder, sign and brand text,
 * with pictures and audit fields typed loosely as Object.
 */
package com.pelvivel.biz2.bean.politicalbirthday;

import java.io.Serializable;

public class BlessGiftBean implements Serializable {

    public ResultBean result;

    public static class ResultBean implements Serializable {

        public Object backgroundPic;
        public String brand;
        public Object createDatetime;
        public Object createUserId;
        public Boolean del;
        public Object iconPic;
        /**
         * A Double, so a whole id such as 12 reads back as 12.0 when turned into text.
         */
        public Double id;
        public Object lastUpdateDatetime;
        public Object lastUpdateUserId;
        public String message;
        public String reminder;
        public String sign;
        public String signDate;
        public String subtitle;
        public String templateCode;
        public String title;

    }
}
