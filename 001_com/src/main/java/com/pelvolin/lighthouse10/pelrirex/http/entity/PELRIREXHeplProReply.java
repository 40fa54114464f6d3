/*
 * Reply whose datalist holds PELRIREXHelpProBean records: progress entries with content, progress,
 * submit time, and a status code with its display text.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXHeplProReply extends BaseReplyBeanAppoint {


    public List<PELRIREXHelpProBean> datalist;

    /**
     * Separate from PELRIREXHelpBean; this bean has submitTime but no lastFillTime or
     * rectificationMeasures.
     */
    public static class PELRIREXHelpProBean {

        public String id;
        /**
         * 行政id
         */
        public Object admId;

        /**
         * Administrative and team fields are typed Object, so their values need a type check
         * before use.
         */
        public Object admCode;
        public Object admName;
        public Object teamId;
        public Object teamCode;
        public Object teamName;
        public boolean del;
        public String lastUpdateDatetime;

        public String createDatetime;
        /**
         * 状态 status
         */

        public String status;

        /**
         * 状态 status_dict
         */

        public String status_dict;
        public String submitTime;
        public String progress;
        public Object appAttachments;
        public String fk;
        public String content;
    }
}
