/*
 * Lists gift records with an int total; each entry names the gift, its message, and the giver and
 * receiver with their org ids and codes, plus read and delete flags.
 */
package com.pelvivel.biz2.bean.politicalbirthday;

import java.io.Serializable;
import java.util.List;

public class SendGiftListBean implements Serializable {

    public int total;
    public List<ListBean> list;

    public static class ListBean  implements Serializable{

        public String id;
        public String particularYear;
        /**
         * A Double, so a whole id such as 7 becomes 7.0 when printed.
         */
        public Double giftId;
        public String giftName;
        public String giftUrl;
        public String congratulation;
        public String giftCode;
        public String receiverId;
        public String receiverName;
        public String receiverOrgId;
        public String receiverOrgCode;
        public String giverId;
        public String giverName;
        public String giverOrgId;
        public String giverOrgCode;
        public Boolean del;
        public String createDatetime;
        public String lastUpdateDatetime;
        /**
         * A boxed Boolean, so it can be null when unset; unboxing it directly then throws
         * NullPointerException.
         */
        public Boolean readStatus;
    }
}
