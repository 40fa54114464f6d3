/*
 * Reply carrying verify_code in addition to the base reply fields.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

public class VerifyCodeReply extends BaseReplyBeanMaster {

    public String verify_code;
}
