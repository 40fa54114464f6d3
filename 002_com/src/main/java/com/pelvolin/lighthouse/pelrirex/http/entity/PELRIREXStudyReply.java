/*
 * Reply for study content, shaped like the situation reply but built on a different base reply:
 * one item in data or a page in datalist, with totalelements as the full count.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class PELRIREXStudyReply extends BaseReplyBeanMaster2 {
    /**
     * 共有多少条数据
     */
    public int totalelements;

    public StudyBean data;

    /**
     * 数据列表集合
     */
    public List<StudyBean> datalist;

    public static class StudyBean {
        public String content;  //内容
        public String id;   //id
        public String createDatetime;   //时间
        public String lastUpdateDatetime;   //更新时间
        public String title;    //标题
        public String videoUrl;   //视频Url
        public List<PELRIREXUploadPicBean> appAttachments;  //视频详情对象集合
    }
}
