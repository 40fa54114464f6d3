/*
 * Lists name and code String pairs in datalist, with no paging counters, the same shape as the
 * rows of QuestionTypeReply.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class TongjifenxiCategoryListBean extends BaseReplyBeanMaster2 {



    public List<DatalistBean> datalist;

    public static class DatalistBean {

        public String name;
        public String code;
    }
}
