/*
 * One page of recommended reading resources as ReaderResourceInfo items, with next_page held as a
 * String.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.lighthouse.entity.ReaderResourceInfo;

import java.util.ArrayList;

/**
 * 阅读推荐列表
 */

public class ReaderRecommendListReply extends HttpBaseReplyBean {
    /**
     * next_page : 0
     */
    public String next_page;
    public ArrayList<ReaderResourceInfo> list_data;
}
