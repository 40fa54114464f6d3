/*
 * Holds a page of rows whose getters turn the int state and the advice String into display text.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import android.text.TextUtils;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class ToExamineReply extends BaseReplyBeanAppoint {

    public List<ToExamineBean> datalist;
    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public int totalpages;

    public static class ToExamineBean {
        public int state;
        public String businessId;
        public String auditUser;
        public String advice;
        public String id;
        public String createUserId;
        public String lastUpdateDatetime;

        /**
         * Returns a label for state rather than the int itself: "审核通过" for 1, "审核未通过" for 2, and
         * an empty string for any other value, such as 0 when unset.
         */
        public String getState() {
            String temp = "";
            switch (state) {
                case 1:
                    temp = "审核通过";
                    break;
                case 2:
                    temp = "审核未通过";
                    break;
            }
            return temp;
        }

        public String getAdvice() {
            // A null or zero-length advice shows as "-"; a string of spaces is returned as it is.
            if (TextUtils.isEmpty(advice)) {
                return "-";
            }
            return advice;
        }
    }
}
