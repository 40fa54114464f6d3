/*
 * Reply that wraps one OrgLifeDetailReply, imported from the lighthouse10 package, behind a
 * private field reached only through getData and setData.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeDetailReply;


public class ServiceDetailReply extends BaseReplyBean85 {



    private OrgLifeDetailReply data;

    public OrgLifeDetailReply getData() {
        return data;
    }

    public void setData(OrgLifeDetailReply data) {
        this.data = data;
    }



}
