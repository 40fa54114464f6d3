/*
 * Reply with an organization's id, code and name, the same three values GbxxConst holds.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class GbxxInfoReply extends BaseReplyBean85 {


    public String orgId; //组织机构id
    public String orgCode;
    public String orgName; //组织机构名称

}
