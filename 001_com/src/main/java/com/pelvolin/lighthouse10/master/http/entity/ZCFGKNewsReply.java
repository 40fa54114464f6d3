/*
 * Reply for one page of news: list_data holds NewsBean items and next_page refers to the following
 * page.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.ArrayList;

public class ZCFGKNewsReply extends BaseReplyBeanMaster {
    public String next_page;
    public ArrayList<NewsBean> list_data;


}
