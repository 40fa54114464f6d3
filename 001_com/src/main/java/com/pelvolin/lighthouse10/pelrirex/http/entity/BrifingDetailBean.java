/*
 * Detail of a single briefing: its text, sender team, receivers, attachments and the per-team read
 * and unread lists.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class BrifingDetailBean extends BaseReplyBeanMaster2 {

    /**
     * The whole briefing sits under data, not in a datalist.
     */
    public DataBean data;

    public static class DataBean {

        public String id;
        public String teamId;
        public String teamName;
        public String title;
        public String content;
        public String top;
        public String contentStr;
        public String readStatus;
        /**
         * readCount and unReadCount are counts sent with the reply; nothing here recomputes them
         * from the list sizes.
         */
        public int readCount;
        public int unReadCount;
        public String sendType;
        public String status;
        public String createDatetime;
        public String lastUpdateDatetime;
        public boolean del;
        public String releaseTime;
        public String receiverIds;
        public String receiverNames;
        public String sendAll;
        /**
         * Object-typed fields take whatever value arrives, null included, and are not interpreted
         * here.
         */
        public Object roleState;
        public Object teamCode;
        public Object unitTypeList;
        public  List<PELRIREXUploadPicBean> appAttachments;

        /**
         * Both readList and unReadList use the UnReadListBean row type, so one row class serves
         * both lists, and its readStatus field tells them apart.
         */
        public List<UnReadListBean> readList;
        public List<UnReadListBean> unReadList;

        /**
         * One receiving team's record for this briefing: when it received it, its read status and
         * its read time.
         */
        public static class UnReadListBean {

            public String id;
            public String teamId;
            public String teamName;
            public String receiveTime;
            public String readStatus;
            public Object readTime;
            public String briefingId;
            public Object teamCode;
            public Object createUserId;
            public Object lastUpdateUserId;
            public String createDatetime;
            public String lastUpdateDatetime;
            public boolean del;
        }
    }

}
