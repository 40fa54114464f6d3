/*
 * Reply to an image upload: a success flag plus a list of FilesBean entries, each giving a stored
 * file's suffix, name and address.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * 型   名:  ChatPicUploadFileReply
 * 包   名:  com.pelvolin.lighthouse.http.apps.brisanix
 * 描   述:  上传图片返回
 */
public class ChatPicUploadFileReply extends WebHttpBaseReplyBean {

    public boolean success;
    public List<FilesBean> files;

    public static class FilesBean {
        public String suffix;
        public String fileName;
        public String address;
    }
}
