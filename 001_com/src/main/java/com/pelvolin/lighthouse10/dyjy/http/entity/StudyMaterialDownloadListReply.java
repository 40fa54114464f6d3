/*
 * Holds a reply for one page of study materials, with total, totalScore, count and paging figures,
 * where each item carries its own fields.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class StudyMaterialDownloadListReply extends BaseReplyBean85 {

    public String total;
    public int pageSize;
    public int pageNo;
    public String totalScore;


    public List<DataBean> data;
    public int count;

    public static class DataBean {

        public String classId;
        public String updateBy;
        public String studyMaterialContent;
        public String className;
        public String studyMaterialId;
        public String orgCode;
        public String createBy;
        public String studyMaterialTitle;
        public long createTime;
        public String version;
        /**
         * The element type is unknown, so items can be read only as Object, unlike the typed
         * attachment list in the detail reply.
         */
        public List<?> attachmentList;
    }
}
