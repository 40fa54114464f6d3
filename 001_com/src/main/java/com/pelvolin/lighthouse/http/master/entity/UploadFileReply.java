/*
 * Upload result holding the URL of the stored file.
 */
package com.pelvolin.lighthouse.http.master.entity;

public class UploadFileReply extends HttpBaseReplyBean {
    /**
     * 资源文件地址
     */
    public String file_url;
}
