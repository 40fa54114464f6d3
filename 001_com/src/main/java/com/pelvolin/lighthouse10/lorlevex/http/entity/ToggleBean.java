/*
 * Extends BaseReplyBeanLorlevex with a course id, a type and a user hash, all strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class ToggleBean extends BaseReplyBeanLorlevex {

	public String courseId;
	public String type;
	public String userHash;

}
