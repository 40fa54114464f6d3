/*
 * Reply bean with one page of NewsBean items and a next_page marker, shaped like FollowBean.
 */
package com.pelvolin.lighthouse.master.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class NewSpecialSubjectBean extends BaseReplyBeanMaster{

    public String next_page;
    public List<NewsBean> list_data;

}
