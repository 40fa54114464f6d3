/*
 * Paged reply of policy answers: datalist holds PolicyAnswersBean items with title, content,
 * keyword, province and status, next to the page number, size and totals.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXPolicyAnswersReply extends BaseReplyBeanAppoint {

    public int pagenum;
    public int pagesize;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public List<PolicyAnswersBean> datalist;


    public static class

    PolicyAnswersBean {

        public String province;
        /**
         * city, county, releaseTime and the adm and team fields other than teamId are typed
         * Object, so only the String fields can be used without a type check.
         */
        public Object city;
        public Object county;
        public Object releaseTime;
        public Object admId;
        public Object admCode;
        public Object admName;
        public Object teamCode;
        public Object teamName;
        public Object appAttachments;
        public String lastUpdateDatetime;
        public String title;
        public String createDatetime;
        public String teamId;
        public int newFlag;
        public String content;
        public String keyword;
        public String id;
        public boolean del;
        public String status;
    }
}
