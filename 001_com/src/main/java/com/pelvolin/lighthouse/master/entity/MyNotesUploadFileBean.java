/*
 * Reply bean for an attachment upload, whose datalist carries attachment records.
 */
package com.pelvolin.lighthouse.master.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class MyNotesUploadFileBean extends BaseReplyBeanMaster2 {

    /**
     * The element type is MyNotesDetailBean.AppAttachment rather than the nested class declared
     * below. That lets upload results go straight into a note's appAttachments list.
     */
    public List<MyNotesDetailBean.AppAttachment> datalist;

    public static class AppAttachment {

        public String id;
        public String originName;
        public String storageName;
        public String extension;
        public String size;
        public String type;
        public String downloadPath;
        public String businessId;
        public String businessName;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public String sortNumber;
        public String del;
    }
}
