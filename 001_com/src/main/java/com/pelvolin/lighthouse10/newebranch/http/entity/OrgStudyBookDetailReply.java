/*
 * Holds one study book's detail: id, title and content, with version, createTime, imgUrl and sort
 * typed Object. attemptItemDtos lists the book's attachments by id, type, address and owning id.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OrgStudyBookDetailReply extends BaseReplyBean85 {

    public String bookId;
    public String bookTitle;
    public String bookContent;
    public Object version;
    public Object createTime;
    public Object imgUrl;
    public Object sort;
    public List<AttemptItemDtosBean> attemptItemDtos;

    public static class AttemptItemDtosBean {

        public String attachmentId;
        public String attachmentType;
        public String attachmentAddr;
        public String belongTypeId;
    }
}
