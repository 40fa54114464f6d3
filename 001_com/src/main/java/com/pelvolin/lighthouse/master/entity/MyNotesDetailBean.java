/*
 * Reply bean for a single note. data holds the note record, and its appAttachments list holds
 * attachment records with names, extension, size, download path and audit fields. Every value,
 * including size, sortNumber and del, is kept as a string.
 */
package com.pelvolin.lighthouse.master.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class MyNotesDetailBean extends BaseReplyBeanMaster2 {

    public NoteDetail data;

    public static class NoteDetail {
        public String id;
        public String partyId;
        public String addTime;
        public String addUserId;
        public String createDatetime;
        public String lastUpdateDatetime;
        /**
         * del is a String here, while MyNotesListBean.NoteItem types it as boolean.
         */
        public String del;
        public String content;
        public String partyName;
        public List<AppAttachment> appAttachments;
    }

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
