/*
 * Extends BaseReplyBeanLorlevex with one string payload in data, kept as unparsed text.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class TotalHoursReply extends BaseReplyBeanLorlevex {

	public String data;
}
