/*
 * One page of videos: header_img and list_data as NewsBean lists, plus next_page as a String.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.lighthouse.entity.NewsBean;

import java.util.ArrayList;

/**
 * 视频列表
 */

public class VideoListReply extends HttpBaseReplyBean {
    /**
     * next_page : 0
     */
    public String next_page;
    public ArrayList<NewsBean> header_img;
    public ArrayList<NewsBean> list_data;
}
