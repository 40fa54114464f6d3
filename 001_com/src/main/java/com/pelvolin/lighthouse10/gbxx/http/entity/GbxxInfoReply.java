/*
 * Reply giving the org name, code and id, all as strings.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class GbxxInfoReply extends BaseReplyBean85 {

    public String orgName;
    public String orgCode;
    public String orgId;
}
