/*
 * Returns one page of chat messages under the shared BaseReplyBean85 fields, with count, pageSize
 * and pageNo beside the message list. Each DataBean carries the sender, receiver, text, type and
 * attachments. It also has boolean flags left, right, manLogo, userLogo and womanLogo, which stay
 * false unless set. createTime is a long on a message but updateTime is a String on its
 * Attachment, so the two need different handling.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ChatHistoryMessageReply extends BaseReplyBean85 {


    public int count;
    public int pageSize;
    public int pageNo;
    /**
     * Null until set, so an empty page and a missing list must be told apart by a null check.
     */
    public List<DataBean> data;


    public static class DataBean {

        public String chatId;
        public long createTime;
        public String msgSendtype;
        public String receiveName;
        public String logo;
        public String sendName;
        public String logoState;
        public String receiveId;
        public String msg;
        public String sendId;
        public int msgType;
        public boolean left;
        public boolean right;

        public List<Attachment> attachmentList;


        /**
         * 男
         */
        public boolean manLogo;
        /**
         * 普通用户
         */
        public boolean userLogo;
        /**
         * 女
         */
        public boolean womanLogo;
    }

    public static class Attachment {

        public long createTime;
        public String attachmentId;
        public String attachmentType;
        public String belongTypeId;
        public String updateBy;
        public String updateTime;
        public int version;
        public String attachmentAddr;
        public String delFlag;
        public String attachmentRelName;
        public String createBy;
    }
}
