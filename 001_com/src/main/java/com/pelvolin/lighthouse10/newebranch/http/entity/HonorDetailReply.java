/*
 * Detail reply for one honor roll entry: its id, title and content, plus attemptItemDtos, a list
 * of attachment records with an address, id, type and belongTypeId. Unlike HonorListReply, none of
 * these types is Parcelable.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class HonorDetailReply extends BaseReplyBean85 {

    public String honorrollContent;
    public String honorrollId;
    public String honorrollTitle;
    public List<AttemptItemDtosBean> attemptItemDtos;

    public static class AttemptItemDtosBean {

        public String attachmentAddr;
        public String attachmentId;
        public String attachmentType;
        public String belongTypeId;
    }
}
