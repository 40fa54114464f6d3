/*
 * One page of meetings. count, pageNo and pageSize frame the page, and data holds the rows. Each
 * row mixes long times with String flags and nests its classification tags as a typed list.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 支部生活的列表reply
 */
public class OrgLifeNewsListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<OrgLifeNewsBean> data;

    public static class OrgLifeNewsBean {

        public String meetingId;
        public String meetingName;
        public String meetingAddress;
        /**
         * meetingNum is an int here but a String in OrgLifeDetailReply, so copying it needs a
         * conversion.
         */
        public int meetingNum;
        public String branchId;
        public String meetingContent;
        public String publishFlag;
        public long publishTime;
        public long startTime;
        public long endTime;
        public String branchName;
        public String classificationName;
        public String meetingLog;
        public long planTime;
        public long planCompleteTime;
        public String planStatus;
        public String formatDate;

        /**
         * 是否参与支部上级设置的活动
         */
        public String isPlanFlag;
        /**
         * 是否调整支部上级设置的活动时间
         */
        public String planTimeUpdateFlag;
        /**
         * 是否调整支部上级设置活动内容
         */
        public String planAdjustmentFlag;
        /**
         * plan is a boolean of its own. Nothing in this class ties it to the String flags above or
         * to planStatus.
         */
        public boolean plan;
        public String stauts;
        /**
         * The element type is named AttachmentListBean but holds classification fields.
         * attachmentList below is a plain String, not a list.
         */
        public List<AttachmentListBean> meetingUnClassInficationList;    // 分类标签回显
        public String attachmentList;
        public boolean yjs;
        public boolean zzbm;
        public boolean zzjx;

        /**
         * Has the same ten fields as OrgLifeDetailReply.MeetingUnClassInficationListBean, but it
         * is a separate class, so lists of one cannot be assigned to the other.
         */
        public static class AttachmentListBean {

            public String classificationId;
            public String classificationName;
            public String unionId;
            public String meetingId;
            public String createBy;
            public long createTime;
            public String updateBy;
            public long updateTime;
            public String delFlag;
            public int version;
        }
    }
}
