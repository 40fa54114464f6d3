/*
 * Detail reply: data is one holiday application and datalist holds its approval records as
 * InfoBean entries.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXHolidaysReply extends BaseReplyBeanAppoint {

    public PELRIREXHolidaysBean data;
    public List<PELRIREXHolidaysBean.InfoBean> datalist;

}
