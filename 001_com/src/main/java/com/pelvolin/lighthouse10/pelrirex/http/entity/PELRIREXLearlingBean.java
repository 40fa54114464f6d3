/*
 * Paged reply for study records: data holds one DatalistBean and datalist a page of them. The int
 * fields carry page number, total pages, total elements, the real count on this page and page
 * size.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXLearlingBean extends BaseReplyBeanAppoint {


    public DatalistBean data;
    public List<DatalistBean> datalist;
    public int pagenum;
    public int totalpages;
    public int totalelements;
    public int pagerealsize;
    public int pagesize;

    public static class DatalistBean {
        // 最新学习记录
        public String content;
        public String reportDate;// 上报时间
        public String admCode;
        public String teamName;
        public String status_dict;
        /**
         * status is the code, 1 or 2, and status_dict its display text, so logic should compare
         * status, not the label.
         */
        public String status;// 	1未填报2已填报
        public String teamId;
        public String progress;
        public String lastUpdateDatetime;
        public String id;
        public String title;// 	标题
        public String villageId;// 	第一书记所在村ID
        public String rectificationMeasures;


        public String lastFillTime;
        public List<PELRIREXUploadPicBean> appAttachments;

        // 查看最新学习记录
        public String spiritStudyId;//	精神id
        public String memberName;
        public String spiritStudyExamineState;//	审核状态code
        public String spiritStudyExamineState_dict;//审核状态
    }
}
