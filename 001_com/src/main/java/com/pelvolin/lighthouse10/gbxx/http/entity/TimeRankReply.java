/*
 * Reply for a paged ranking of users by accumulated hours, each entry holding the hours as a
 * double with user name and nick name.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 页面描述: 我的课程-->我的学时 -->累计学时排行榜
 */
public class TimeRankReply extends BaseReplyBean85 {

    public int pageNo;
    public int pageSize;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public double hours;
        public String userName;
        public String nickName;
    }
}
