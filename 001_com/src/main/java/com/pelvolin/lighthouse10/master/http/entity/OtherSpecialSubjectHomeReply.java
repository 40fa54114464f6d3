/*
 * Section home reply grouping items by channel: each ChannelListBean pairs a channel name and id
 * with its own NewsBean content_list.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.ArrayList;

/**
 * 二级通用界面，特色专题首页 （某专区下面的频道列表及频道对应数据）
 */
public class OtherSpecialSubjectHomeReply extends BaseReplyBeanMaster {

    public ArrayList<ChannelListBean> channel_list;

    public static class ChannelListBean {

        public String channel_name;
        public String channel_id;
        public ArrayList<NewsBean> content_list;


    }
}
