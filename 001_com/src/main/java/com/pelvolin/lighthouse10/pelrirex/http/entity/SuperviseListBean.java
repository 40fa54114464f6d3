/*
 * Paged reply of supervision items, each with its receiver, deadline, completion flag, progress
 * numbers and attachments, on top of BaseReplyBeanMaster2's shared fields.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SuperviseListBean extends BaseReplyBeanMaster2{

    public List<DatalistBean> datalist;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalelements;
    public int totalpages;

    public static class DatalistBean {

        public String id;
        public String createDatetime;
        public String lastUpdateDatetime;
        public String teamId;
        public String teamName;
        public String title;
        public String receiver;

        public String receiverName;
        public String endTime;
        public String status;
        /**
         * complete, superviseReceiveHaveProgressCount and progress are primitives, so they read
         * false or 0 when never set and cannot tell unset from zero.
         */
        public boolean complete;
        public String completeName;
        public String superviseReceiveId;
        public int superviseReceiveHaveProgressCount;
        public int progress;
        public List<PELRIREXUploadPicBean> appAttachments;
    }
}
