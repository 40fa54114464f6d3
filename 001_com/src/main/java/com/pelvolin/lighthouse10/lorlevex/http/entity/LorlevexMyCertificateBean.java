/*
 * Paged list of certificate entries, each with an id, remarks, an issue date and a certificate
 * URL. The paging counters sit beside the list.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexMyCertificateBean extends BaseReplyBeanLorlevex {

    public List<DtdktClassHourBean> datalist;
    public int totalpages;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    /**
     * totalelements is a String here, while the other four paging counters are ints.
     */
    public String totalelements;

    /**
     * A separate class from the like-named DtdktClassHourBean nested in LorlevexMyClass and
     * LorlevexMyCollectCourseBean.
     */
    public static class DtdktClassHourBean {

        public String id;
        public String remarks;

        public String issuedDate;
        public String certUrl;
    }
}
