/*
 * Carries one page of chat messages, with count, pageNo and pageSize alongside the list.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ChatHistoryMessageReply extends BaseReplyBean85 {
    /**
     * count is separate from data.size(), so a page can hold fewer items than count.
     */
    public int            count;
    public int            pageNo;
    public int            pageSize;
    public List<DataBean> data;

    public static class DataBean {

        /**
         * One message with sender and receiver ids and names, type, numeric createTime and its
         * attachments.
         */
        public  String                   chatId;
        public  String             msg;
        public  String             logo;
        public  String             logoState;
        public  String             sendId;
        public  String             sendName;
        public  String             receiveId;
        public  String             receiveName;
        public  String             msgSendtype;
        public  int                msgType;
        public  long               createTime;
        public  List<Attachment>   attachmentList;
        /**
         * The five booleans left, userLogo, manLogo, womanLogo and right are independent flags
         * that default to false; nothing here keeps them mutually exclusive.
         */
        public boolean            left;
        public boolean userLogo;
        public boolean            manLogo;
        public boolean             womanLogo;
        public boolean right;

    }

    /**
     * Message attachment; updateTime is a String here, though createTime is long.
     */
    public static class Attachment {

        public String attachmentId;
        public String belongTypeId;
        public String attachmentType;
        public String attachmentAddr;
        public String attachmentRelName;
        public String delFlag;
        public String createBy;
        public long   createTime;
        public String updateBy;
        public String updateTime;
        public int    version;
    }
}
