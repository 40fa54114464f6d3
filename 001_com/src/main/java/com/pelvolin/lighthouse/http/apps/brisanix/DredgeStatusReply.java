/*
 * Extends WebHttpBaseReplyBean with one boolean isDredge flag, false unless assigned.
 */
package com.pelvolin.lighthouse.http.apps.brisanix;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class DredgeStatusReply extends WebHttpBaseReplyBean {

    public boolean isDredge;
}
