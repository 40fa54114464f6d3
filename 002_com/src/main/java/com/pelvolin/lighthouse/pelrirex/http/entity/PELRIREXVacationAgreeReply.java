/*
 * Reply listing agreement types, each with a code, a name and a check flag.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXVacationAgreeReply extends BaseReplyBeanAppoint {
    /**
     * 数据列表集合
     */
    public List<VacationAgreeBean> datalist;

    public static class VacationAgreeBean {
             public String code;//获取人大同意类型列表接口获取
            public String name;
            /**
             * check defaults to "0" for any item whose payload omits it.
             */
            public String check = "0";
    }
}
