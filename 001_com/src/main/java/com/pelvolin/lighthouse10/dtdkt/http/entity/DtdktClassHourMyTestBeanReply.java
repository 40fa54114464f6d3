package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassHourMyTestBean;

/**
 * Reply whose only own field, data, holds a DtdktClassHourMyTestBean object.
 */
public class DtdktClassHourMyTestBeanReply extends BaseReplyBeanDtdkt {

    public DtdktClassHourMyTestBean data;
}
