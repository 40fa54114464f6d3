/*
 * Paged reply of file entries. Each entry has a file name, a URL, a publish date and publisher,
 * the owning tbtpId and id-card hash, audit fields and a boolean del.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class NetudyClassDataReply extends BaseReplyBeanLorlevex {

    public int totalpages;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    /**
     * All five paging counters are ints.
     */
    public int totalelements;
    public List<DatalistBean> datalist;

    public static class DatalistBean {

        public String id;
        public boolean del;
        public String tbtpId;
        public String status;
        public String fileName;
        public String publishDate;
        public String createDatetime;
        public String lastUpdateDatetime;
        public String createUserId;
        public String lastUpdateUserId;
        public String idCardHash;
        public String publishMan;
        public String url;
    }
}
