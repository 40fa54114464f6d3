/*
 * Same fields as the site list reply plus channel_list, which also holds NewsBean entries rather
 * than a channel type.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.List;

/**
 * 获取站点下的数据列表
 */
public class NewsListVideoDataReply extends BaseReplyBeanMaster {

    public String next_page;
    public List<NewsBean> header_img;
    public List<NewsBean> list_data;

    public List<NewsBean> channel_list;
}
