/*
 * Reply holding a list of NewsBean items in list_data together with a next_page value.
 */
package com.pelvolin.lighthouse10.master.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class FollowBean extends BaseReplyBeanMaster {
    public List<NewsBean> list_data;

    public String next_page;
}
