/*
 * Reply whose data is a status string, shown as success in the sample.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

public class LorlevexLikeStatusReply extends BaseReplyBeanDtdkt {


    /**
     * data : success
     */

    public String data;
}
