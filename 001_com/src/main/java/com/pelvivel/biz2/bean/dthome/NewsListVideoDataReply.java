/*
 * Groups one page of news reply data: carousel entries, list entries, channel entries and a
 * next-page marker.
 */
package com.pelvivel.biz2.bean.dthome;

import java.util.List;

public class NewsListVideoDataReply {
    // 轮播图数据
    public List<NewsBean> header_img;
    // 列表数据
    public List<NewsBean> list_data;
    // 下一页
    public String next_page;
    // 频道信息
    public List<NewsBean> channel_list;
}
