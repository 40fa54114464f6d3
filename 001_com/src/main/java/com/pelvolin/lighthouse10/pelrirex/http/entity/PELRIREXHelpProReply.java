/*
 * Reply wrapping one PELRIREXHelpBean record in data.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

public class PELRIREXHelpProReply extends BaseReplyBeanAppoint {

    public PELRIREXHelpBean data;

}
