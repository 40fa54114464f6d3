/*
 * Reply holding a list of code and name pairs on top of the BaseReplyBeanDtdkt fields.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

/**
 * 建议类型
 */
public class LorlevexSuggestTypeApply extends BaseReplyBeanDtdkt {


    public List<DataBean> data;

    public static class DataBean {

        public String code;
        public String name;
    }
}
