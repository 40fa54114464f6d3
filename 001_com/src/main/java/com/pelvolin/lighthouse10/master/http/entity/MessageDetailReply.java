/*
 * Detail of one notice, found by infoId and infoType: data wraps an info object with subject,
 * content, action, client and creation time.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

/**
 * 根据infoId和infoType查看最新的消息通知
 */
public class MessageDetailReply extends BaseReplyBeanMaster {

    public DataBean data;

    public static class DataBean {

        /**
         * extendInfo stays a raw String beside the structured info object.
         */
        public String extendInfo;
        public InfoBean info;

        public static class InfoBean {

            public String clientId;
            public String action;
            public String content;
            public String subject;
            public String clientName;
            public String createTime;

        }
    }
}
