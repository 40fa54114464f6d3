/*
 * Paged reply of study books with count, pageNo and pageSize. Each DataBean holds one book's title
 * and content, a numeric createTime, sort and version, and its own nested list of attachment
 * items.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class StudyBookListReply extends BaseReplyBean85 {


    public int count;
    public int pageSize;
    public int pageNo;
    public List<DataBean> data;

    public static class DataBean {

        public long createTime;
        public int sort;
        public Object imgUrl;
        public int version;
        public String bookContent;
        public String bookId;
        public String bookTitle;
        public List<AttemptItemDtosBean> attemptItemDtos;

        public static class AttemptItemDtosBean {

            public String attachmentAddr;
            public String attachmentType;
            public String attachmentId;
            public String belongTypeId;

        }
    }
}
