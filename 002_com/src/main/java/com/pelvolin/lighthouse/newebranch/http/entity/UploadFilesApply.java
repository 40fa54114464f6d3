/*
 * An upload result holding a list of file entries and a success flag, reported through the ZReply
 * methods.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import com.pelvolin.frame.http.ZReply;

import java.util.List;

public class UploadFilesApply implements ZReply {

    /**
     * fileName : 750013_b.jpg
     * address :
     * suffix :
     */

    public List<FilesBean> files;

    @Override
    public boolean isSuccess() {
        return success;
    }

    /**
     * success : true
     */

    public boolean success;

    @Override
    public int getReplyCode() {
        // The reply code is fixed at 200 whatever success holds. Only isSuccess reflects the flag.
        return 200;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    public static class FilesBean {
        public String fileName;
        public String address;
        public String suffix;

    }
}
