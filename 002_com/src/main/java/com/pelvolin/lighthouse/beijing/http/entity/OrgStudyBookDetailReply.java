/*
 * Reply model for one study book: its title, content, id and a list of attachment items.
 * createTime, sort, imgUrl and version are typed Object, so their JSON types are not fixed here.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OrgStudyBookDetailReply extends BaseReplyBean85 {


    public Object createTime;
    public Object sort;
    public Object imgUrl;
    public Object version;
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
