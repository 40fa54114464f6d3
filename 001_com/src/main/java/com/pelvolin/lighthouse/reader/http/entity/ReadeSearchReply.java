package com.pelvolin.lighthouse.reader.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;

import java.util.ArrayList;

/**
 * 阅读搜索: one page of search results. next_page is the page to ask for next, "-1" when this
 * page was the last one.
 */
public class ReadeSearchReply extends BaseReplyBeanMaster {

    public String next_page;

    public ArrayList<ReaderResourceInfo> list_data;
}
