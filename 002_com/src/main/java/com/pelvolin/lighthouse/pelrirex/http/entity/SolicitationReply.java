/*
 * A reply that may carry one SolicitationBean in data or a page of them in datalist, with int
 * paging counters that stay 0 when unset.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SolicitationReply extends BaseReplyBeanMaster2 {


    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public int totalpages;
    public List<SolicitationBean> datalist;


    public SolicitationBean data;

    /**
     * One entry. type and type_dict are both Strings, and attachments come as a list of
     * PELRIREXUploadPicBean.
     */
    public static class SolicitationBean {

        public String id;
        public String teamId;
        public String handleDept;
        public String content;
        public String type;
        public String type_dict;
        public String title;
        public String sourceUnit;
        public String status;
        public String releaseTime;
        public String specialSubjectId;
        public String specialSubjectName;
        public String teamName;
        public List<PELRIREXUploadPicBean> appAttachments;

    }
}
