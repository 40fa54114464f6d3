/*
 * Carries one record in data, typed as the row class of SuperviseProgressBean so that both share
 * the same fields.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

public class SuperviseProgressDetailBean extends BaseReplyBeanMaster2 {


    public SuperviseProgressBean.DatalistBean data;
}
