/*
 * Carries one course rating record under data: a list of named item scores, an integer overall, a
 * text rating, a del flag and create and update times kept as strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class RatingsApply extends BaseReplyBeanLorlevex {

	public DataBean data;

	public static class DataBean {

		public String id;
		public String idCardHash;
		public String courseId;
		public String createDatetime;
		public String lastUpdateDatetime;
		public String rating;
		public boolean del;
		/**
		 * Typed as Object, so this field accepts any value shape.
		 */
		public Object userId;
		public int overall;
		public List<RatingsBean> ratings;

		public static class RatingsBean {

			public String name;
			public int score;
		}
	}
}
