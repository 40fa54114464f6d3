/*
 * Maps a work assignment list reply: a total count and a datalist of assignment records. Every
 * record field except del and appAttachments is kept as a String.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.io.Serializable;
import java.util.List;

/**
 * 工作交办列表
 */
public class DispatchListReply extends BaseReplyBeanMaster2 {


    /**
     * totalelements : 4
     * datalist : [{"id":"adf6774de5794bb986e15ad4f80c2581","del":false,"lastUpdateDatetime":null,"createDatetime":"2017-08-04 11:16:30","title":"阿萨","content":"撒大","sender":"5337f44e10cdd6413982e35f105218e0","receiver":"adf6774de5794bb986e15ad4f80c2581","releaseTime":null,"teamCode":"SC_17_","teamId":"CA","status":"0","completeTime":"2017-09-22","backStatus":null,"appAttachments":null,"teamName":"会理县驻村工作队","receiverName":"反复","admName":"德昌县","admCode":"513403","admId":"d23aaaef20bf54ed0eae33b2d6d9535b"}]
     */

    public int totalelements;
    public List<DatalistBean> datalist;

    /**
     * Serializable so a whole record can go through Java serialization, which also requires each
     * element of appAttachments to be serializable.
     */
    public static class DatalistBean implements Serializable {
        /**
         * id : adf6774de5794bb986e15ad4f80c2581
         * del : false
         * lastUpdateDatetime : null
         * createDatetime : 2017-08-04 11:16:30
         * title : 阿萨
         * content : 撒大
         * sender : 5337f44e10cdd6413982e35f105218e0
         * receiver : adf6774de5794bb986e15ad4f80c2581
         * releaseTime : null
         * teamCode : SC_17_
         * teamId : CA
         * status : 0
         * completeTime : 2017-09-22
         * backStatus : null
         * appAttachments : null
         * teamName : 会理县驻村工作队
         * receiverName : 反复
         * admName : 德昌县
         * admCode : 513403
         * admId : d23aaaef20bf54ed0eae33b2d6d9535b
         */

        public String id;
        public boolean del;
        public String lastUpdateDatetime;
        public String createDatetime;
        public String title;
        public String content;
        public String sender;
        public String receiver;
        public String releaseTime;
        public String teamCode;
        public String teamId;
        /**
         * status is a String, so compare it with "0" rather than 0. releaseTime, backStatus and
         * appAttachments can come back null, as in the sample.
         */
        public String status;
        /**
         * completeTime and createDatetime are preformatted date text, not epoch numbers.
         */
        public String completeTime;
        public String backStatus;
        public String teamName;
        public String receiverName;
        public String admName;
        public String admCode;
        public String admId;
        public List<PELRIREXUploadPicBean> appAttachments;
    }
}
