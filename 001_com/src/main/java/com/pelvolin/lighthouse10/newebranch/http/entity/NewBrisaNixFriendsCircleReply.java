/*
 * Paged news reply: totalcount, totalpage and next_page ints, a code and a message string, and
 * list_data of NewsBean items from the master entity package.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.List;

public class NewBrisaNixFriendsCircleReply extends BaseReplyBean85{

    public int totalcount;
    public String code;
    public int next_page;
    public int totalpage;
    public String message;
    public List<NewsBean> list_data;


}
