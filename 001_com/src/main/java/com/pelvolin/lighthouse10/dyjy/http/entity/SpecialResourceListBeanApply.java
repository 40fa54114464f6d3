/*
 * Holds a reply-shaped page of special records whose paging values are Strings while count is an
 * int.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class SpecialResourceListBeanApply extends BaseReplyBean85 {

    public String pageNo;
    public String pageSize;
    public int count;

    public List<SpecialResourceApply> data;
}
