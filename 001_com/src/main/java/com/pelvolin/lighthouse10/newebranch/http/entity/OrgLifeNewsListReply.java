/*
 * Holds one page of meeting summaries: paging numbers and a data list of OrgLifeNewsBean entries.
 * Each entry carries one meeting's times, flags and text, plus the classifications linked to it.
 * Compared with OrgLifeDetailReply, several flags here are Strings rather than ints, and every
 * time field is a long.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OrgLifeNewsListReply extends BaseReplyBean85 {

    public int pageNo;
    public int pageSize;
    public int count;
    public List<OrgLifeNewsBean> data;

    public static class OrgLifeNewsBean {

        public String meetingId;
        public String meetingName;
        public long startTime;
        public long endTime;
        public String branchId;
        public String meetingAddress;
        public String meetingContent;
        public String stauts;
        public String meetingLog;
        public String publishFlag; //发布党务标识
        public String isPlanFlag; //计划表标识
        public String planTimeUpdateFlag; //是否更改计划开始时间
        public long planTime; //计划开始时间
        public boolean yjs; //是否入党积极分子
        public boolean zzjx; //是否党小组组长
        public boolean zzbm; //是否党支部书记
        public boolean plan; //是否已经发表计划表
        public String planStatus; //计划当前状态
        public long publishTime;
        public long planCompleteTime;
        public String planAdjustmentFlag; //是否计划调整
        public String branchName;
        /**
         * attachmentList is a single String here, not a list of attachment beans.
         */
        public String attachmentList;
        public String classificationName; //会议类型名称
        public String formatDate;
        public int meetingNum;
        /**
         * Each entry links this meeting to one classification by id and name, and also carries its
         * own audit fields.
         */
        public List<AttachmentListBean> meetingUnClassInficationList;

        public static class AttachmentListBean {

            public String meetingId;
            public String classificationId; // 列表分类id
            public String classificationName; // 列表分类名称
            public int version;
            public String unionId;
            public String createBy;
            public String updateBy;
            public long createTime;
            public long updateTime;
            public String delFlag;
        }
    }
}
