/*
 * Reply extending BaseReplyBeanMaster2 whose datalist holds help dynamic types as code/name string
 * pairs.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class PELRIREXHelpDynamicTypeReply extends BaseReplyBeanMaster2 {

    public List<DatalistBean> datalist;

    public static class DatalistBean {

        public String code;
        public String name;
    }
}
