/*
 * Paged notice list reply: datalist holds DatalistBean notices with content, receivers, release
 * time, receiving teams and attachments, and the int fields carry paging totals.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class PELRIREXNoticeListBean extends BaseReplyBeanMaster2 {

    public int totalelements;
    public int totalpages;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    public List<DatalistBean> datalist;



    public static class DatalistBean {

        public String id;
        public String createDatetime;
        public String content;
        public String teamId;
        public String teamCode;
        public String teamName;
        public String receiverName;
        public String receiver;
        public String title;
        public String releaseTime;

        /**
         * An int left unset stays 0: for status that is neither draft (1) nor published (2), while
         * for readStatus it means read.
         */
        public int status;//状态：1草稿；2已发布
        public int readCount;
        public int readStatus;// 0已读；1未读
        public int teamCount;// 接收团队数量
        public List<PELRIREXAddApply.MsgTeamsBean> msgTeams;
        public List<PELRIREXUploadPicBean> appAttachments;

        public int read;
    }
}
