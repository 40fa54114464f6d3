/*
 * Paged list of documents, or one document in data, each with a title, creation time and
 * attachments.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class DocumentationReply extends BaseReplyBeanAppoint {

    public int pagenum;
    public int totalpages;
    public int pagerealsiz;
    public int totalelements;
    public int pagesize;
    public List<DocumentationBean> datalist;
    /**
     * Same DocumentationBean type as the list rows, used when a single document is returned.
     */
    public DocumentationBean data;

    public static class DocumentationBean {

        public String id;
        public String title;
        public String createDatetime;
        public List<PELRIREXUploadPicBean> appAttachments;

    }
}
