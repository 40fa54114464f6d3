/*
 * Same shape as SearchNewsReply but a separate class, so one cannot stand in for the other.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.ArrayList;

/**
 * 搜索
 */
public class SearchReply extends BaseReplyBeanMaster {

    public String next_page;
    public ArrayList<NewsBean> list_data;
}
