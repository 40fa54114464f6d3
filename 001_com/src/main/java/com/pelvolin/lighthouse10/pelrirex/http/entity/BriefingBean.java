/*
 * Paged list of briefings, where each row carries read counts and a read status that getStatus
 * turns into a display label.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import android.text.TextUtils;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class BriefingBean extends BaseReplyBeanMaster2 {

    /**
     * Paging values from the reply: the current page number, the page count, the rows on this
     * page, the total rows and the requested page size.
     */
    public int pagenum;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public int pagesize;
    public List<DatalistBean> datalist;

    public static class DatalistBean {

        public String top;
        public String title;
        public String readStatus;
        public String releaseTime;
        public int totalCount;
        public String lastUpdateTime;
        public String id;
        public int readCount;
        public String teamName;
        public String contentStr;
        public String status;

        /**
         * Turns readStatus into a label: null or empty gives "-", "0" gives 未读 (unread), and any
         * other value, for example "1" or "2", gives 已读 (read).
         */
        public String getStatus() {
            if (TextUtils.isEmpty(readStatus)) {
                return "-";
            }
            if (readStatus.equals("0")) {
                return "未读";
            } else {
                return "已读";
            }
        }
    }
}
