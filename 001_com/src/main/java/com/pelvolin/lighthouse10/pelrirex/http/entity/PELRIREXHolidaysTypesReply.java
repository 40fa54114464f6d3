/*
 * Reply extending BaseReplyBeanAppoint whose datalist lists holiday types as code/name string
 * pairs.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXHolidaysTypesReply extends BaseReplyBeanAppoint {

    public List<HolidaysTypesBean> datalist;

    public static class HolidaysTypesBean {

        public String code;
        public String name;
    }
}
