/*
 * Reply carrying a unit's name, id and code, all as strings.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class GbxxInfoReply extends BaseReplyBean85 {
    //单位名称
    public String orgName;
    //单位编号
    public String orgId;
    public String orgCode;
}
