/*
 * Holds upload results: a success flag and the stored files, each with a name, suffix and address.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ChatPicUploadFileReply extends BaseReplyBean85 {
    public boolean success;
    public List<FilesBean> files;

    /**
     * One uploaded file. address is the value a later attachment record can use as attachmentAddr.
     */
    public static class FilesBean {

        public String fileName;
        public String suffix;
        public String address;
    }
}
