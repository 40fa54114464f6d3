/*
 * Same shape as SearchNewsReply: a NewsBean list and a String next_page.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.lighthouse.entity.NewsBean;

import java.util.ArrayList;

/**
 * 搜索结果
 */

public class SearchReply extends HttpBaseReplyBean {
    /**
     * next_page : 0
     */
    public String next_page;
    public ArrayList<NewsBean> list_data;
}
