/*
 * Reply to a join or leave request, carrying only a success flag.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class JoinLeaveOrgLifeReply extends WebHttpBaseReplyBean {
    public boolean success;
}
