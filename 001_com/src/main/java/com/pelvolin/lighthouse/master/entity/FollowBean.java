/*
 * Reply bean holding one page of NewsBean items in list_data, plus the next_page marker.
 */
package com.pelvolin.lighthouse.master.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class FollowBean extends BaseReplyBeanMaster {
    public String next_page;
    public List<NewsBean> list_data;
}
