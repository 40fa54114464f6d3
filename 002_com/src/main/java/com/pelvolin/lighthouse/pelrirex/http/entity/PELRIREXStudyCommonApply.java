/*
 * Study query filter adding detail id, unit, publish status, content type, module area, title and
 * a study-state field to the common request fields.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.CommonApply;

public class PELRIREXStudyCommonApply extends CommonApply {
    public String id;  //详情id
    public String teamId;//单位id
    public String status;//是否发布(0:未发布，1：发布)
    public String type;//是否收藏(1：最新观念开课通知，视频3：党史学习教育工作示范点视频 5视频)
    public String areaType;//模块类型(0:市委)
    public String title;//标题
    public String spiritStudyStateEq;
}
