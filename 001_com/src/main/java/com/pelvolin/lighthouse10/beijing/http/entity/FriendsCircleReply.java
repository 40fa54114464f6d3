/*
 * Holds code, msg, success and a DataBean list; each item has strings and one AttachmentBean with
 * a single address.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class FriendsCircleReply extends BaseReplyBean85 {

    public int code;
    public String msg;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public AttachmentBean attachment;
        public String announcementId;
        /**
         * Typed as Object, so readers must check its runtime type before use.
         */
        public Object time;
        public String branchName;
        public String title;
        public String content;

        public static class AttachmentBean {

            public String attachmentAddr;
        }
    }
}
