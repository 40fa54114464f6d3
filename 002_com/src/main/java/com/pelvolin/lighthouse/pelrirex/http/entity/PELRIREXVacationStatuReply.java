/*
 * Reply listing vacation status options as code and name pairs, the same item shape as the
 * agreement list but without a check flag.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXVacationStatuReply extends BaseReplyBeanAppoint {
    /**
     * 数据列表集合
     */
    public List<VacationStatuBean> datalist;

    public static class VacationStatuBean {
        public String code;//获取人大同意类型列表接口获取
        public String name;
    }
}
