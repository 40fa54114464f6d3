/*
 * Reply that wraps one OrgLifeDetailReply, reached through getData and setData. data stays null
 * until it is assigned.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class ServiceDetailReply extends BaseReplyBean85 {

    private OrgLifeDetailReply data;

    public OrgLifeDetailReply getData() {
        return data;
    }

    public void setData(OrgLifeDetailReply data) {
        this.data = data;
    }

}
