/*
 * Reply whose data carries a rating average and a rating count, both kept as strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

public class TotalRatingsApply extends BaseReplyBeanLorlevex {

	public DataBean data;
	public class DataBean {

		public String average;
		public String num;
	}
}
