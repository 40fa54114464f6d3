/*
 * Holds a page of SpeailTypeBean rows in datalist plus int paging counters. Each row ties an id to
 * a special-subject id and name, a subjectName and a keyword, all Strings.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SpecialTypeReply extends BaseReplyBeanMaster2 {


    public int pagenum;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public int totalpages;
    public List<SpeailTypeBean> datalist;

    public static class SpeailTypeBean {

        public String id;
        public String specialSubjectId;
        public String specialSubjectName;
        public String subjectName;
        public String keyword;
    }
}
