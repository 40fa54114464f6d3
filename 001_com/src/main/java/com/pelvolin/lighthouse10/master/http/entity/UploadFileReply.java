/*
 * Reply to a file upload, giving the stored file's URL in file_url.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

public class UploadFileReply extends BaseReplyBeanMaster {
    public String file_url;
}
