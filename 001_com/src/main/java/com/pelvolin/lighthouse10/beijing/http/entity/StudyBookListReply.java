/*
 * One page of books. Each DataBean nests its own list of attachment items.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class StudyBookListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public String bookId;
        public String bookContent;
        /**
         * imgUrl is typed Object, so check its runtime type before use. sort, createTime and
         * version are numeric and stay 0 if never assigned.
         */
        public Object imgUrl;
        public String bookTitle;
        public int sort;
        public long createTime;
        public int version;
        public List<AttemptItemDtosBean> attemptItemDtos;

        /**
         * Has the same four String fields as OrgStudyBookDetailReply.AttemptItemDtosBean, but as a
         * separate class.
         */
        public static class AttemptItemDtosBean {

            public String belongTypeId;
            public String attachmentId;
            public String attachmentAddr;
            public String attachmentType;
        }
    }
}
