/*
 * One page of site news: header_img and list_data are both NewsBean lists, and next_page is a
 * String.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.lighthouse.entity.NewsBean;

import java.util.ArrayList;

/**
 * 首页数据
 */

public class NewsListSiteDataReply extends HttpBaseReplyBean {
    /**
     * next_page : 0
     */
    public String next_page;
    public ArrayList<NewsBean> header_img;
    public ArrayList<NewsBean> list_data;
}
