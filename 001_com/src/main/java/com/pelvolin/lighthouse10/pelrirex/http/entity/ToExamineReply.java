/*
 * Paged reply of audit records; each record maps its numeric state and its possibly empty advice
 * to display text.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import android.text.TextUtils;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class ToExamineReply extends BaseReplyBeanAppoint {

    public List<ToExamineBean> datalist;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalelements;
    public int totalpages;

    public static class ToExamineBean {

        public String businessId;
        public String advice;
        public String createUserId;
        public String lastUpdateDatetime;
        public String auditUser;
        public String id;
        public int state;

        /**
         * 1 gives the approved label and 2 the rejected one. Any other value, including the
         * default 0, returns an empty string.
         */
        public String getState() {
            switch (state) {
                case 1:
                    return "审核通过";
                case 2:
                    return "审核未通过";
            }
            return "";
        }

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so either one shows "-".
         */
        public String getAdvice() {
            if (TextUtils.isEmpty(advice))
                return "-";
            else
                return advice;
        }
    }
}
