/*
 * Reply bean that adds only a boolean success flag to the base reply fields.
 */
package com.pelvolin.lighthouse.http.apps.common;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class CommonStateReply extends WebHttpBaseReplyBean {

    public boolean isSuccess;
}
