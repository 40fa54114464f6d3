/*
 * Holds a reply for one page of a ranking, where each entry pairs a user name and nickname with a
 * fractional number of hours.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class TimeRankReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public double hours;
        public String nickName;
        public String userName;
    }
}
