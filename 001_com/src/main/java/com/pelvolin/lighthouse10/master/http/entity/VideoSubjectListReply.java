/*
 * Reply for a video topic page: a header image and title, the page's NewsBean items, and next_page
 * for paging.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse.master.entity.NewsBean;

import java.util.List;

public class VideoSubjectListReply extends BaseReplyBeanMaster {

    public String img_url;
    public String title;
    public List<NewsBean> list_data;
    public String next_page;
}
