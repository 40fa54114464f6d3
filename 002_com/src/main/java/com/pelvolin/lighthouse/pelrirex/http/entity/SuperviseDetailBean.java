/*
 * Wraps one detailed record in data. It has the same String fields as SuperviseAddApply plus del,
 * complete, timestamps and loosely typed adm and user identifiers, along with a receiver list and
 * an attachment list.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SuperviseDetailBean extends BaseReplyBeanMaster2{




    public DataBean data;

    public static class DataBean {
        public String title;
        public String sender;
        public String receiver;
        public String receiverName;
        public String endTime;
        public String status;
        public String superviseNumber;
        public String content;
        public boolean del;
        /**
         * releaseTime is Object here, unlike the String in SuperviseAddApply, so its runtime type
         * must be checked before use.
         */
        public Object releaseTime;
        public String id;
        public String teamId;
        public String teamCode;
        public String createDatetime;
        public String teamName;
        public String lastUpdateDatetime;
        public Object createUserId;
        public Object lastUpdateUserId;

        public Object admCode;
        public Object admName;
        public Object admId;
        public boolean complete;

        public List<SuperviseRecievesBean> superviseRecievers;
        public List<PELRIREXUploadPicBean> appAttachments;



        /**
         * One receiver entry, holding its receiver and receiverName Strings.
         */
        public static class SuperviseRecievesBean {
            public String receiver;
            public String receiverName;
        }

    }
}
