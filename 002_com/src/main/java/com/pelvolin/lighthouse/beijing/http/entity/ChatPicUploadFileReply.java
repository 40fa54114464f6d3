/*
 * Reports upload success and lists each stored file's address, name and suffix; files stays null
 * until set.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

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
