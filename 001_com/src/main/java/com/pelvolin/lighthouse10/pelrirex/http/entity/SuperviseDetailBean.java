/*
 * Reply that carries one supervision item in data, with its audit fields, receivers and
 * attachments, and inherits the shared fields of BaseReplyBeanMaster2.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class SuperviseDetailBean extends BaseReplyBeanMaster2{

    public DataBean data;

    public static class DataBean {

        public String id;
        public String createDatetime;
        public String lastUpdateDatetime;
        public boolean del;
        /**
         * The Object-typed fields here and below take whatever value arrives, so callers must
         * check their runtime type before use.
         */
        public Object createUserId;
        public Object lastUpdateUserId;
        public Object admId;
        public Object admCode;
        public Object admName;
        public String title;
        public String content;
        public String sender;
        public String teamId;
        public String teamName;
        public String superviseNumber;
        /**
         * releaseTime is Object, while endTime and the datetime fields are Strings.
         */
        public Object releaseTime;
        public String receiver;
        public String receiverName;
        public String endTime;
        public String status;
        public boolean complete;
        public String teamCode;
        /**
         * One entry per receiver, each with receiver and receiverName, alongside the single
         * receiver fields above.
         */
        public List<SuperviseRecievesBean> superviseRecievers;
        public List<PELRIREXUploadPicBean> appAttachments;

        public static class SuperviseRecievesBean {

            public String receiver;
            public String receiverName;
        }
    }
}
