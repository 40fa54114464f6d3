/*
 * Detail reply for one book. Its attachments are in attemptItemDtos.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OrgStudyBookDetailReply extends BaseReplyBean85 {

    public String bookId;
    public String bookContent;
    /**
     * sort, version, createTime and imgUrl are typed Object, while StudyBookListReply rows declare
     * sort, version and createTime as numbers. Check their runtime type before any cast.
     */
    public Object sort;
    public Object version;
    public Object createTime;
    public Object imgUrl;
    public String bookTitle;
    public List<AttemptItemDtosBean> attemptItemDtos;

    /**
     * Has the same four String fields as StudyBookListReply.DataBean.AttemptItemDtosBean, but as a
     * separate class.
     */
    public static class AttemptItemDtosBean {

        public String belongTypeId;
        public String attachmentId;
        public String attachmentAddr;
        public String attachmentType;
    }
}
