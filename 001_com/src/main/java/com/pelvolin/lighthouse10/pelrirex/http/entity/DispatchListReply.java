/*
 * List of dispatches, each row holding its team and administrative area, text, timing, status
 * flags, sender, receiver and attachments.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.io.Serializable;
import java.util.List;

public class DispatchListReply extends BaseReplyBeanMaster2 {

    /**
     * The only paging value in this reply; no page number or page size fields are declared.
     */
    public int              totalelements;
    public List<DatalistBean> datalist;

    /**
     * Serializable, so a row can be passed whole; appAttachments needs PELRIREXUploadPicBean to be
     * serializable as well.
     */
    public static class DatalistBean implements Serializable {

        public String                   id;
        public String                   teamId;
        public String                   teamName;
        public String                   teamCode;
        public String                   admCode;
        public String                   admId;
        public String                   admName;
        public String                   title;            // 标题
        public String                   content;
        public String                   releaseTime;
        public String                   completeTime;
        /**
         * status and backStatus are kept as strings, unlike the int status in DispatchAddApply.
         */
        public String                   status;
        public String                   backStatus;
        public boolean                  del;
        public String                   sender;
        public String                   receiver;
        public String                   receiverName;
        public String                   createDatetime;
        public String                   lastUpdateDatetime;
        public List<PELRIREXUploadPicBean> appAttachments;  // 附件信息

    }
}
