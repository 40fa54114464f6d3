/*
 * Maps a document list reply that can carry one document in data or a page of documents in
 * datalist, each with its title, creation time and attachment list.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

/**
 * 文档管理列表请求结果
 */

public class DocumentationReply extends BaseReplyBeanAppoint {

    /**
     * pagenum : 1
     * pagesize : 10
     * totalpages : 1
     * totalelements : 5
     * pagerealsiz : 5
     * datalist : [{"id":"87be867ccb5837cb014b1afb0f2f8ef8","title":"55","createDatetime":"2017-07-20 10:43:24","appAttachments":[{"id":"8aabbec55d45af62015d46009ff7003b","filePath":"file/downloadFile?path=0e55a20e5bc2_idrvcrd_c5aecc60433343c68ccc5bc4af872a7a_20170720022248_333.jpg&fileName=333.jpg","fileName":"333.jpg"}]}]
     */

    public int pagenum;
    public int pagesize;
    public int totalpages;
    public int totalelements;
    /**
     * Spelled pagerealsiz, the same as the key in the sample reply, unlike pagerealsize in the
     * other list replies.
     */
    public int pagerealsiz;
    public DocumentationBean data;
    public List<DocumentationBean> datalist;

    public static class DocumentationBean {
        /**
         * id : 87be867ccb5837cb014b1afb0f2f8ef8
         * title : 55
         * createDatetime : 2017-07-20 10:43:24
         * appAttachments : [{"id":"8aabbec55d45af62015d46009ff7003b","filePath":"file/downloadFile?path=0e55a20e5bc2_idrvcrd_c5aecc60433343c68ccc5bc4af872a7a_20170720022248_333.jpg&fileName=333.jpg","fileName":"333.jpg"}]
         */

        public String id;
        public String title;
        public String createDatetime;
        /**
         * Attachments reuse PELRIREXUploadPicBean; the sample gives each one an id, filePath and
         * fileName.
         */
        public List<PELRIREXUploadPicBean> appAttachments;
    }
}
