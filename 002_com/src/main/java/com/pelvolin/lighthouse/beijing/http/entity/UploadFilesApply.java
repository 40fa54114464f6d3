/*
 * Result of a file upload that implements ZReply: isSuccess returns the parsed success field,
 * while getReplyCode always returns 200 and getErrorMessage always returns null, whatever the
 * payload holds.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.frame.http.ZReply;

import java.util.List;

public class UploadFilesApply implements ZReply {


    public boolean success;
    public List<FilesBean> files;

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public int getReplyCode() {
        return 200;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    public static class FilesBean {

        public String address;
        public String fileName;
        public String suffix;
    }
}
