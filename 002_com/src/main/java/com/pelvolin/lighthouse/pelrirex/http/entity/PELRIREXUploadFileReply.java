/*
 * Reply to a file upload, returning the stored file's metadata as one bean in data.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

/**
 * 上传附件的Reply
 */

public class PELRIREXUploadFileReply extends BaseReplyBeanAppoint {
    public PELRIREXUploadPicBean data;
}
