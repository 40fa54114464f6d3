/*
 * Reply whose datalist holds attachment metadata entries typed as MyNotesDetailBean.AppAttachment.
 */
package com.pelvolin.lighthouse10.master.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class MyNotesUploadFileBean extends BaseReplyBeanMaster2 {

    /**
     * The list uses MyNotesDetailBean.AppAttachment, not the nested class below, so edits to the
     * attachment fields read here must be made in that class.
     */
    public List<MyNotesDetailBean.AppAttachment> datalist;


    public static class AppAttachment {

        public String businessName;
        public String storageName;
        public String originName;
        public String size;
        public String extension;
        public String type;
        public String sortNumber;
        public String businessId;
        public String downloadPath;
        public String del;
        public String createUserId;
        public String id;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;

    }
}
