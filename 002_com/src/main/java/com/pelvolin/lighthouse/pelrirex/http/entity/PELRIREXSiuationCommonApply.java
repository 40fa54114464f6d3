/*
 * Situation query filter adding id, unit, publish and adoption flags and title to the common
 * request fields.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.CommonApply;

public class PELRIREXSiuationCommonApply extends CommonApply {
    public String id;  //详情id
    public String teamId;//单位id
    public String status;//是否发布
    public String accountStatus;//是否采用
    public String title;//标题
}
