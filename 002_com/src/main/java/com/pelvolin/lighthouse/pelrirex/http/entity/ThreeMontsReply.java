/*
 * Carries a list of WeekTimeBean entries in datalist and nothing else.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class ThreeMontsReply extends BaseReplyBeanAppoint {


    public List<WeekTimeBean> datalist;
}
