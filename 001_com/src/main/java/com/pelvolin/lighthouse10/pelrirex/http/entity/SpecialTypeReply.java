/*
 * Paged reply that lists special-subject entries, each with subject names, an id and a keyword,
 * and inherits the shared fields of BaseReplyBeanMaster2.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SpecialTypeReply extends BaseReplyBeanMaster2{

    /**
     * Stays null unless a list is set.
     */
    public List<SpeailTypeBean> datalist;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalelements;
    public int totalpages;



    public static class SpeailTypeBean {

        public String subjectName;
        public String specialSubjectId;
        public String specialSubjectName;
        public String id;
        public String keyword;

    }
}
