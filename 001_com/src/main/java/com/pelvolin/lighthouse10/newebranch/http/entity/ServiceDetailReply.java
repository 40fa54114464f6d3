/*
 * Wraps an OrgLifeDetailReply in a private data field that is reached only through getData and
 * setData; getData returns null until data is set.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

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
