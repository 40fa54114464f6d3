/*
 * Extends BaseReplyBeanMaster, adding a success flag and data as a plain list of strings.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.List;

public class NewBrisaNixPlanCalendarApply extends BaseReplyBeanMaster {

    public boolean success;
    public List<String> data;
}
