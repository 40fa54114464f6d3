/*
 * Reply carrying one app's state record, in which advance, maintain and the maintenance message
 * and date are all plain strings, as in the sample record.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.master.http.AppsBaseReplyBean;

public class AppStateReply extends AppsBaseReplyBean {

    public AppState data;
    public static class AppState {

        /**
         * id : 1B1DC9F271FE4FBBAC960C1E4F9D21A8
         * advance : 0
         * maintain : 0
         * maintainContent :
         * maintainDate :
         */

        public String id;
        public String advance;
        public String maintain;
        public String maintainContent;
        public String maintainDate;
    }
}
