/*
 * Reply that holds one solicitation in data or a page of them in datalist, with paging counters,
 * and inherits the shared fields of BaseReplyBeanMaster2.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SolicitationReply extends BaseReplyBeanMaster2{

    public SolicitationBean data;

    public static class SolicitationBean {
        public String id;
        public String title;
        public String content;
        public String teamId;
        public String teamName;
        public String type;
        public String type_dict;
        public String handleDept;
        public String sourceUnit;
        public String specialSubjectId;
        public String specialSubjectName;
        public String status;
        public String releaseTime;
        public List<PELRIREXUploadPicBean> appAttachments;
    }

    /**
     * The paging counters below come with datalist. They are primitive ints, so each reads 0
     * unless it is set.
     */
    public List<SolicitationBean> datalist;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalelements;
    public int totalpages;
}
