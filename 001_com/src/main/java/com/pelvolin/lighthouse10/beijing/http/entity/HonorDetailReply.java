/*
 * Honor-roll detail fields extend BaseReplyBean85 directly, with no data wrapper, plus a list of
 * AttemptItemDtosBean attachment rows that each hold four strings.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class HonorDetailReply extends BaseReplyBean85 {

    public String honorrollContent;
    public String honorrollTitle;
    public String honorrollId;
    public List<AttemptItemDtosBean> attemptItemDtos;

    public static class AttemptItemDtosBean {

        public String attachmentId;
        public String attachmentType;
        public String attachmentAddr;
        public String belongTypeId;

    }
}
