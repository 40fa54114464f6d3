/*
 * Reply for situation notices, carrying either one item in data or a page of items in datalist,
 * with totalelements giving the overall count.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXSituationReply extends BaseReplyBeanAppoint {
    /**
     * 共有多少条数据
     */
    public int totalelements;

    public SituationBean data;

    /**
     * 数据列表集合
     */
    public List<SituationBean> datalist;

    public static class SituationBean {
        public String content;  //内容
        public String id;   //id
        public String releaseTime;   //时间
        public String teamName;  //发布单位
        public String title;    //标题
        /**
         * Attachment files of the notice, using the same bean as upload replies.
         */
        public List<PELRIREXUploadPicBean> appAttachments;
    }
}
