/*
 * One page of a channel's news items; it extends the lighthouse BaseReplyBeanMaster, not the
 * lighthouse10 one.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.ArrayList;

public class NewsListChannelDataReply extends BaseReplyBeanMaster {

    public String next_page;
    public ArrayList<NewsBean> list_data;
}
