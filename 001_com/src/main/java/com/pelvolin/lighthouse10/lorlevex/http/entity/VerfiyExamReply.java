/*
 * Reply whose data has ten fixed, underscore-prefixed numbered fields. Each of them holds a
 * VerfiyInfo with a boolean flag and a message.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class VerfiyExamReply extends BaseReplyBeanLorlevex {

	public DataBean data;

	public static class DataBean {

		public VerfiyInfo _1001;
		public VerfiyInfo _1002;
		public VerfiyInfo _2001;
		public VerfiyInfo _2002;
		public VerfiyInfo _2003;
		public VerfiyInfo _3001;
		public VerfiyInfo _3002;
		public VerfiyInfo _4001;
		public VerfiyInfo _4002;
		public VerfiyInfo _4003;

	}

	/**
	 * Shared by all ten DataBean fields. An unset flag reads false and an unset msg reads null.
	 */
	public static class VerfiyInfo {

		public boolean flag;
		public String msg;
	}
}
