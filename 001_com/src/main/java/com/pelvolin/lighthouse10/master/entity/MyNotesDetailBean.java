/*
 * Reply wrapping one note's details in data. Its appAttachments list holds the files tied to that
 * note as AppAttachment entries.
 */
package com.pelvolin.lighthouse10.master.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class MyNotesDetailBean extends BaseReplyBeanMaster2 {

    public NoteDetail data;


    public static class NoteDetail {

        public String createDatetime;
        public String addUserId;
        public String partyId;
        public String id;
        public String partyName;
        public String content;
        public String del;

        public String lastUpdateDatetime;
        public String addTime;
        /**
         * Left null unless filled, so callers should check it before iterating.
         */
        public List<AppAttachment> appAttachments;

    }

    /**
     * Attachment metadata with every field, including size and sortNumber, held as a string.
     * MyNotesUploadFileBean's datalist also reuses this type, so a change here affects both
     * replies.
     */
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
