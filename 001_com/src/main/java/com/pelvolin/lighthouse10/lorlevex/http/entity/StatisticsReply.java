/*
 * Reply whose data holds platform totals as floats. format turns one such count into short display
 * text in 万 or 亿 units.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.math.BigDecimal;

public class StatisticsReply extends BaseReplyBeanLorlevex {

	public Statistics data;

	/**
	 1.  1万 - 1亿 除以一万 保留2位小数四舍五入 + “万”
	 2.  >1亿 除以一亿 保留两位小数四舍五入 + “亿”
	 */
	public static String format(float num) {

		String wan = "万";
		String yi = "亿";

		String unit = "";
		// Both bounds are exclusive, so exactly 10000 and exactly 100000000 skip scaling and print
		// as plain integers. Values below 10000 keep their own decimals, so 12.5 gives "12.5".
		if (num > 10000 && num < 100000000) {
			BigDecimal bigDecimal = new BigDecimal(num / 10000).setScale(2, BigDecimal.ROUND_HALF_UP);
			num = (float) bigDecimal.doubleValue();
			unit = wan;
		} else if (num > 100000000) {
			BigDecimal bigDecimal = new BigDecimal(num / 100000000).setScale(2, BigDecimal.ROUND_HALF_UP);
			num = (float) bigDecimal.doubleValue();
			unit = yi;
		}

		// Whole results drop the decimal point: 20000 scales to 2.00 and prints "2万", while 123456
		// scales to 12.35 and prints "12.35万".
		if (num % 1 == 0) {
			return ((int) num) + unit;
		} else {
			return num + unit;
		}
	}

	public static class Statistics {

		public float totalCourse;
		public float totalVisits;
		public float totalHour;
		public float totalTbtpCount;
		public float learnCount;
		public float online;
	}
}
