/*
 * A page of gifts: total kept as text and a list of serializable gift entries.
 */
package com.pelvivel.biz2.bean.politicalbirthday;

import java.io.Serializable;
import java.util.List;

public class GiftListBean implements Serializable {

    public String total;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public String category;
        public String giftCode;
        public String giftName;
        public String giftUrl;
        public String id;
        public String sortOrder;
        /**
         * Primitive boolean, false on every new entry until code sets it.
         */
        public boolean checked;
    }
}
