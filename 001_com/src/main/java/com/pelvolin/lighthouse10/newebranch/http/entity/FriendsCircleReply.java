/*
 * Reply with code, msg and success, plus a list of announcement entries. Each entry has an id, a
 * branch name, a title, content, a time and a single attachment that holds an address string.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class FriendsCircleReply extends BaseReplyBean85 {

    public int code;
    public String msg;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String announcementId;
        public String branchName;
        public String content;
        /**
         * Typed Object, so the runtime type depends on whatever fills it, and callers must check
         * it before casting.
         */
        public Object time;
        public String title;
        public AttachmentBean attachment;

        public static class AttachmentBean {

            public String attachmentAddr;
        }
    }
}
