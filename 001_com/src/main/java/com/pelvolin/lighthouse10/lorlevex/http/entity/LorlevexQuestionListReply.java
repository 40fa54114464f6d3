/*
 * Paged reply of suggestion records, each holding its title and content, contact fields,
 * timestamps, status and type.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexQuestionListReply extends BaseReplyBeanLorlevex {

    public int totalelements;
    public int totalpages;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    public List<DataBean> datalist;

    public static class DataBean {
        public String id;
        public String userHash;
        public String title;
        public String content;
        public String createDatetime;
        public String lastUpdateDatetime;
        public String phone;
        public String email;
        /**
         * suggestType_dict and suggestType are separate String fields; del is the only boolean on
         * a record.
         */
        public String suggestType_dict;
        public boolean del;
        public String suggestType;
        public String status;
    }
}
