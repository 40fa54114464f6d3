/*
 * Adapts a file-upload reply to ApiResponse: success is read from the parsed field, while the
 * reply code is fixed at 200 and the error message is always null; files lists each uploaded
 * address, name and suffix.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import java.util.List;

import app.http.ApiResponse;

public class UploadFilesApply implements ApiResponse {
    public boolean success;
    public List<FilesBean> files;

    @Override
    public boolean isSuccess() {
        return this.success;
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
