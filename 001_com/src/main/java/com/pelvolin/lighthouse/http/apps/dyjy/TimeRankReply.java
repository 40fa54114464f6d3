/*
 * Paged study-time ranking reply; each entry pairs a user name and nickname with hours held as a
 * double.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * Description: 学习时长排行榜请求回复
 * <br/>
 */

public class TimeRankReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageNo;
    public int pageSize;

    public List<DataBean> data;

    public static class DataBean {
        public double hours;
        public String userName;
        public String nickName;
    }
}
