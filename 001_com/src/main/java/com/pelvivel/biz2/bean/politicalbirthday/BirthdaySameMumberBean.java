/*
 * Holds the party members found in result, each as a serializable ResultBean. SendGiftApply reuses
 * the same ResultBean type for its receivers.
 */
package com.pelvivel.biz2.bean.politicalbirthday;

import java.io.Serializable;
import java.util.List;

public class BirthdaySameMumberBean implements Serializable {

    public List<ResultBean> result;

    public static class ResultBean implements Serializable{
        /**
         * Primitive boolean, so it starts false on every new record; apart from registerTime it is
         * the only field that is not a String.
         */
        public boolean checked;

        public String cadreFlag;
        public String degree;
        public String domainType;
        public String idcardHash;
        public String interName;
        public String isRegister;
        public String joinPartyDate;
        public String logo;
        public String orgCode;
        public String orgId;
        public String orgName;
        public String otherFlag;
        public String sex;
        public String status;
        public String telephone;
        public String idCard;
        public String transStatus;
        public String userId;
        public String userName;
        public String workposition;
        public String busiStatus;
        public String birthday;
        /**
         * Typed Object, so it holds whatever value was stored, and readers must check its type
         * before casting.
         */
        public Object registerTime;
        public String identity;

    }
}
