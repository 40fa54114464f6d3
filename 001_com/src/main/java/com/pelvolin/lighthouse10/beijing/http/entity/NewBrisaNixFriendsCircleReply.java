/*
 * Paged reply with totalpage, next_page and totalcount ints, string code and message, and a
 * list_data list of NewsBean; its BaseReplyBean85 comes from the lighthouse.common package.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.List;

public class NewBrisaNixFriendsCircleReply extends BaseReplyBean85 {

    public int totalpage;
    public int next_page;
    public String code;
    public String message;
    public int totalcount;
    public List<NewsBean> list_data;

}
