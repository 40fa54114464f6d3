/*
 * Site list page reply with two NewsBean lists, header_img and list_data, and a String next_page.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.List;

/**
 * 获取站点下的数据列表
 */
public class NewsListSiteDataReply extends BaseReplyBeanMaster {

    public String next_page;
    public List<NewsBean> header_img;
    public List<NewsBean> list_data;
}
