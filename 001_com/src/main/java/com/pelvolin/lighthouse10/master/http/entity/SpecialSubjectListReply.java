/*
 * Reply for one page of topics: list_data holds SpecialSubjectBean entries and next_page refers to
 * the following page.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;
import com.pelvolin.lighthouse10.master.entity.SpecialSubjectBean;

import java.util.ArrayList;

//专题列表
public class SpecialSubjectListReply extends BaseReplyBeanMaster {
    public ArrayList<SpecialSubjectBean> list_data;
    public String next_page;
}
