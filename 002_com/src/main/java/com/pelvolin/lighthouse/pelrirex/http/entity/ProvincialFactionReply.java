/*
 * A reply that can carry one document entry in data, a list of them in datalist, or both, along
 * with int paging counters. Every entry field is a String, del and documentOrder included.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class ProvincialFactionReply extends BaseReplyBeanAppoint {

    public ProvincialFactionBean data;
    public List<ProvincialFactionBean> datalist;

    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public int totalpages;

    public static class ProvincialFactionBean {

        public String title;
        public String del;
        public String id;
        public String documentUrl;
        public String documentName;
        public String documentOrder;
    }
}
