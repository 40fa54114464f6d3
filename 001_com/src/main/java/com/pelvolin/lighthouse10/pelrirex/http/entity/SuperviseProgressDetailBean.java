/*
 * Reply for a single progress entry that reuses SuperviseProgressBean.DatalistBean as its data.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

public class SuperviseProgressDetailBean extends BaseReplyBeanMaster2{

    public SuperviseProgressBean.DatalistBean data;
}
