/*
 * Extends WebHttpBaseReplyBean with a single boolean result that defaults to false.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class ChatSendMessageReply extends WebHttpBaseReplyBean {
    public boolean result;
}
