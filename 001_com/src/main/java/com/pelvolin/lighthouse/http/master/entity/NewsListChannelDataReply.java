/*
 * One page of channel news as NewsBean items, with next_page held as a String.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.lighthouse.entity.NewsBean;

import java.util.ArrayList;

/**
 * 首页数据
 */

public class NewsListChannelDataReply extends HttpBaseReplyBean {
    /**
     * next_page : 0
     */
    public String next_page;
    public ArrayList<NewsBean> list_data;
}
