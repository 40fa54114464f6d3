/*
 * Reply to a submitted meeting vote, carrying only a success flag.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class MeetingVoteReply extends WebHttpBaseReplyBean {
    public boolean isSuccess;
}
