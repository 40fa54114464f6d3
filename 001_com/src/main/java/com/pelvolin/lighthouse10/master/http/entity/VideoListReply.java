/*
 * Reply for one page of videos: list_data holds the page's items, header_img a separate NewsBean
 * list, and next_page the following page.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.ArrayList;

public class VideoListReply extends BaseReplyBeanMaster {

    public String next_page;
    public ArrayList<NewsBean> list_data;
    public ArrayList<NewsBean> header_img;
}
