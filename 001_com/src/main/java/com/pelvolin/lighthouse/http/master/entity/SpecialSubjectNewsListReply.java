/*
 * One page of news for a special subject as NewsBean items, with next_page as a String.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.lighthouse.entity.NewsBean;

import java.util.ArrayList;

/**
 * 新闻列表
 */

public class SpecialSubjectNewsListReply extends HttpBaseReplyBean {
    /**
     * next_page : 0
     */
    public String next_page;
    public ArrayList<NewsBean> list_data;
}
