/*
 * One page of reading resources from a category as ReaderResourceInfo items, with next_page as a
 * String.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.lighthouse.entity.ReaderResourceInfo;

import java.util.ArrayList;

/**
 * 阅读资源列表
 */

public class ReaderResourceListReply extends HttpBaseReplyBean {
    /**
     * next_page : 0
     */
    public String next_page;
    public ArrayList<ReaderResourceInfo> list_data;
}
