/*
 * Reply whose datalist holds WeekTimeBean week entries, with BaseReplyBeanAppoint's shared fields.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class ThreeMontsReply extends BaseReplyBeanAppoint {

    public List<WeekTimeBean> datalist;
    
}
