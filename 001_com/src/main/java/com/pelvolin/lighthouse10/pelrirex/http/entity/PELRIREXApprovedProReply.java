/*
 * Reply whose datalist holds ApprovedProBean records, each with an opinion, operations, submit
 * value, task name and target id, plus create and update metadata, all as public fields with no
 * logic.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXApprovedProReply extends BaseReplyBeanAppoint {

    public List<ApprovedProBean> datalist;

    public static class ApprovedProBean {

        /**
         * appAttachments, createUserId and lastUpdateUserId are typed Object, so their runtime
         * type must be checked before casting.
         */
        public Object appAttachments;
        public String createDatetime;
        public Object createUserId;
        public boolean del;
        public String id;
        public Object lastUpdateUserId;
        public String lastUpintdateDatetime;
        public long memberId;
        public String operations;
        public String opinion;
        public String submit;
        public String targetId;
        public String taskName;
    }
}
