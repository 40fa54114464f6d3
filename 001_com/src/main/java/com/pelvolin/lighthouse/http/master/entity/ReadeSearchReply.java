/*
 * Reading search results from the main server as ReaderResourceInfo items, with next_page as a
 * String.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.lighthouse.entity.ReaderResourceInfo;

import java.util.ArrayList;

/**
 * 阅读搜索
 */

public class ReadeSearchReply extends HttpBaseReplyBean {
    /**
     * next_page : 0
     */
    public String next_page;
    public ArrayList<ReaderResourceInfo> list_data;
}
