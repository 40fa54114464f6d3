/*
 * Reply whose data holds a page of NewsBean items in list_data and a next_page value.
 */
package com.pelvolin.lighthouse10.master.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

/**
 * @Description: 精准推荐 被解析的类
 */
public class NewSpecialSubjectBean extends BaseReplyBeanMaster2 {

    public DataBean data;

    /**
     * Being an inner, non-static class, each DataBean keeps a reference to its enclosing bean.
     */
    public class DataBean {

        public String next_page;
        public List<NewsBean> list_data;


        public DataBean() {
        }


    }
}
