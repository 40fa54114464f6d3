/*
 * Reply whose data is a single string rather than a nested object.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

public class TotalHoursReply extends BaseReplyBeanLorlevex {
    public String data;
}
