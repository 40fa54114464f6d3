/*
 * Maps a paged briefing list reply: page counters plus a datalist of items, each of which turns
 * its raw readStatus into a display label.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import android.text.TextUtils;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

/**
 * 简报列表
 */
public class BriefingBean extends BaseReplyBeanMaster2 {

    /**
     * pagenum : 1
     * pagesize : 10
     * totalpages : 1
     * pagerealsize : 3
     * totalelements : 3
     * datalist : [{"id":"1","title":"test","contentStr":"四川下雪干线 qwe哦啊空间爱的升空 in啊下 白石 啊撒哦呵里欧hI啊哦啊","status":0,"top":1,"releaseTime":1498702022200},{"id":"2","title":"四川","contentStr":"四川","status":0,"top":0,"releaseTime":1498702022200},{"id":"3","title":"四川下雪","contentStr":"qwe哦啊空间爱的升空 in啊下 白石 啊撒哦呵里欧hI啊哦啊","status":0,"top":0,"releaseTime":1498702022200}]
     */

    public int pagenum;
    public int pagesize;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public List<DatalistBean> datalist;

    /**
     * One briefing row. Every field except the two counts is kept as a String, so status, top and
     * releaseTime are held as text.
     */
    public static class DatalistBean {
        /**
         * id : 1
         * title : test
         * contentStr : 四川下雪干线 qwe哦啊空间爱的升空 in啊下 白石 啊撒哦呵里欧hI啊哦啊
         * status : 0
         * top : 1
         * releaseTime : 1498702022200
         *
         *   "currentUserReadStatus": "0",
         *   "totalCount": 32,
         *   "readCount": 0,
         *   "unReadCount": 32,
         */

        public String teamName;
        public String id;
        public String title;
        public String contentStr;
        public String status;
        public String top;
        public String releaseTime;
        public String lastUpdateTime;

        public String readStatus;
        /**
         * totalCount and readCount are ints, so they stay 0 when never set.
         */
        public int totalCount;
        public int readCount;

        /**
         * 阅读状态：0 未读，其他为已读，为空时返回 "-"
         */
        public String getStatus() {
            // TextUtils.isEmpty covers both null and "", so a missing status shows "-". Otherwise
            // only the exact string "0" reads as unread, and any other value, such as "1" or "2",
            // reads as read.
            if (TextUtils.isEmpty(readStatus)) {
                return "-";
            } else {
                return readStatus.equals("0") ? "未读" : "已读";
            }
        }
    }
}
