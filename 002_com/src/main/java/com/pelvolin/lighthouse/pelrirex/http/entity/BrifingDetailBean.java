/*
 * Maps a briefing detail reply. Its single data object carries the briefing text, the attachment
 * list, receiver information and read statistics, and the read and unread receivers come back as
 * two lists of the same UnReadListBean type. No logic runs here; the classes only hold the values
 * filled in from the reply.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

/**
 * 简报详情
 */
public class BrifingDetailBean extends BaseReplyBeanMaster2 {


    /**
     * data : {"id":"7","title":"四川雪下庭","content":"非的","status":0,"top":1,"releaseTime":1498706460768,"createDatetime":1498722892967,"lastUpdateDatetime":null,"del":false,"appAttachments":[{"id":"1_00000001","fileName":"头像.png","filePath":"file/downloadFile?path=6313f0465298_scwq_20170630_1498719353707_02.png&fileName=头像.png","fileType":"png","fileSize":null},{"id":"1_00000002","fileName":"头像.png","filePath":"file/downloadFile?path=0d45f41a3c1a_scwq_20170630_1498719353707_02.png&fileName=头像.png","fileType":"png","fileSize":null}]}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * id : 7
         * title : 四川雪下庭
         * content : 非的
         * status : 0
         * top : 1
         * releaseTime : 1498706460768
         * createDatetime : 1498722892967
         * lastUpdateDatetime : null
         * del : false
         * appAttachments : [{"id":"1_00000001","fileName":"头像.png","filePath":"file/downloadFile?path=6313f0465298_scwq_20170630_1498719353707_02.png&fileName=头像.png","fileType":"png","fileSize":null},{"id":"1_00000002","fileName":"头像.png","filePath":"file/downloadFile?path=0d45f41a3c1a_scwq_20170630_1498719353707_02.png&fileName=头像.png","fileType":"png","fileSize":null}]
         */

        public String id;
        public String title;
        public String content;
        public String contentStr;
        public String status;
        public String top;
        public String releaseTime;
        public String createDatetime;
        public String lastUpdateDatetime;
        /**
         * Primitive boolean, so it is false unless the reply sets it.
         */
        public boolean del;
        public List<PELRIREXUploadPicBean> appAttachments;

        public String teamName;
        /**
         * Typed Object so it can take whatever JSON value arrives; the sample shows null for
         * these.
         */
        public Object teamCode;
        public String sendType;
        public String receiverIds;
        public String sendAll;
        public String teamId;
        public Object unitTypeList;
        public Object roleState;
        public String receiverNames;
        /**
         * readCount and unReadCount are ints and stay 0 when absent. Nothing here ties them to the
         * sizes of readList and unReadList, which are filled separately.
         */
        public int readCount;
        public String readStatus;

        // 未读数
        public int unReadCount;
        // 已读信息
        public List<UnReadListBean> readList;
        // 未读信息
        public List<UnReadListBean> unReadList;

        /**
         * Describes one receiver record in either readList or unReadList. readStatus holds the
         * status as text. readTime, createUserId, lastUpdateUserId and teamCode are Object because
         * the reply can send null for them.
         */
        public static class UnReadListBean {
            /**
             * id : f524ffc5b4014908bcb61517abbab515
             * briefingId : 5ddb615f6fa14421a97daaa2e27e7436
             * teamId : DB
             * readTime : null
             * receiveTime : 2017-06-30 17:57:00
             * readStatus : 0
             * createDatetime : 2017-06-30 17:57:34
             * lastUpdateDatetime : 2017-06-30 17:57:40
             * createUserId : null
             * lastUpdateUserId : null
             * del : false
             * teamCode : null
             * teamName : 凉山彝族自治州雷波县三河乡红光村驻村工作队
             */

            public String id;
            public String briefingId;
            public String teamId;
            public Object readTime;
            public String receiveTime;
            public String readStatus;
            public String createDatetime;
            public String lastUpdateDatetime;
            public Object createUserId;
            public Object lastUpdateUserId;
            public boolean del;
            public Object teamCode;
            public String teamName;
        }
    }
}
