/*
 * Reply that lists code and name pairs in datalist and inherits the shared fields of
 * BaseReplyBeanMaster2.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class TongjifenxiCategoryListBean extends BaseReplyBeanMaster2{

    public List<DatalistBean> datalist;

    public static class DatalistBean {

        public String code;
        public String name;
    }
}
