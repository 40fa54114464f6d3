/*
 * Holds one page of study books: paging numbers and a data list of DataBean entries. In each
 * entry, version, createTime and sort have concrete types, unlike the Object fields of
 * OrgStudyBookDetailReply. Its attemptItemDtos list holds attachment ids, types, addresses and
 * owning ids.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class StudyBookListReply extends BaseReplyBean85 {

    public int pageNo;
    public int pageSize;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public String bookId;
        public String bookTitle;
        public String bookContent;
        public int version;
        public long createTime;
        public Object imgUrl;
        public int sort;
        public List<AttemptItemDtosBean> attemptItemDtos;

        public static class AttemptItemDtosBean {

            public String attachmentId;
            public String attachmentType;
            public String attachmentAddr;
            public String belongTypeId;
        }
    }
}
