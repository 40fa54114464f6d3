/*
 * Search results page: a String next_page and NewsBean entries in list_data, on the lighthouse
 * BaseReplyBeanMaster base.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.ArrayList;

/**
 * 搜索新闻
 */
public class SearchNewsReply extends BaseReplyBeanMaster {

    public String next_page;
    public ArrayList<NewsBean> list_data;
}
