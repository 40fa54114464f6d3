/*
 * Paged list of documents, or one in data, each with a title, document URL, order and name.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class ProvincialFactionReply extends BaseReplyBeanAppoint {

    public int pagenum;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public List<ProvincialFactionBean  > datalist;
    public ProvincialFactionBean     data;

    public static class ProvincialFactionBean {

        /**
         * Deletion flag held as a String here, while most other row types in this package use
         * boolean del.
         */
        public String del;
        public String id;
        public String title;
        public String documentUrl;
        public String documentOrder;
        public String documentName;
    }
}
