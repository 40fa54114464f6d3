/*
 * Adapts a file-upload reply to ApiResponse: success comes straight from the parsed flag, while
 * the code and message are fixed.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import java.util.List;

import app.http.ApiResponse;

@SuppressWarnings("unused")
public class UploadFilesApply implements ApiResponse {


    public boolean success;

    public List<FilesBean> files;


    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public int getReplyCode() {
        // Fixed at 200 whatever success holds, so a failure shows only through isSuccess.
        return 200;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    public static class FilesBean {
        public String address;
        public String suffix;
        public String fileName;
    }

}
