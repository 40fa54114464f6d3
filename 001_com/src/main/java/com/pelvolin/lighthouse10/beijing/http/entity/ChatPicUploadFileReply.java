/*
 * Upload result with a success flag and a list of stored files, each described by address, file
 * name and suffix strings.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ChatPicUploadFileReply extends BaseReplyBean85 {

    public boolean success;
    public List<FilesBean> files;

    public static class FilesBean {
        public String address;
        public String fileName;
        public String suffix;
    }
}
