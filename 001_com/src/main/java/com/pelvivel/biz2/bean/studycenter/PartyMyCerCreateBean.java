/*
 * A response with success, message and a data object holding certificate identifiers, number,
 * year, URL and an int applyTimes.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;

public class PartyMyCerCreateBean implements Serializable {
        public boolean success;
        public String message;
        public DataBean data;

        public static class DataBean implements Serializable {
            /**
             * organizationList, creditHour, userName and issuedDate are Object, so they take any
             * value or null and need a type check before use.
             */
            public Object organizationList;
            public String result;
            public String completionId;
            public String id;
            public String certNo;
            public Object creditHour;
            public Object userName;
            public String year;
            public Object issuedDate;
            public String certUrl;
            public int applyTimes;
        }
}
