/*
 * Reply for one page of messages. The data object carries the page number, page size and totals,
 * plus dataList with one entry per message. Each entry has the same message fields as
 * DTMsgDetailReply.DataBean, without its customer or template params.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.Serializable;
import java.util.List;

public class DTMsgListReply extends BaseReplyBeanLorlevex implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        public int pageNum;
        public int pageSize;
        public int totalCount;
        public int totalPages;

        /**
         * Holds only the current page; totalCount and totalPages tell the caller whether more
         * pages exist.
         */
        public List<DataListBean> dataList;

        public static class DataListBean implements Serializable {
            public String id;
            public String msgId;
            public int status;
            public Object coverUrl;
            public String title;
            public String summary;
            public String topic;
            public String content;
            public String createTime;
        }
    }
}
