/*
 * Response bean for one page of messages. It extends the shared reply base, and its data object
 * holds the paging counters and the list of message rows for that page.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.Serializable;
import java.util.List;

public class DTMsgListReply extends BaseReplyBeanLorlevex implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        public int totalCount;
        public int pageSize;
        public int totalPages;
        /**
         * pageNum and totalPages together let a caller tell whether this is the last page.
         */
        public int pageNum;

        /**
         * Stays null unless the reply fills it, so check it before iterating.
         */
        public List<DataListBean> dataList;

        public static class DataListBean implements Serializable {
            public String createTime;
            public String topic;
            public String summary;
            public int status;
            public String content;
            public Object coverUrl;
            public String id;
            public String msgId;
            public String title;
        }
    }
}
