/*
 * Wraps a count and a list of SpecialResourceApply entries on BaseReplyBean85, with pageNo and
 * pageSize held as text.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class SpecialResourceListBeanApply extends BaseReplyBean85 {

    public int count;
    public String pageNo;
    public String pageSize;
    public List<SpecialResourceApply> data;
}
