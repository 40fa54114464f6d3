/*
 * Reply whose data is one record of string fields: certificate URL and number, names, dates,
 * credit hours, result and remarks.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.Serializable;

public class zhengshu extends BaseReplyBeanLorlevex {

	public DataBean data;

	/**
	 * Implements Serializable and every field is a String, so the whole record can go through Java
	 * object serialization as is.
	 */
	public static class DataBean implements Serializable{

		public String id;
		public String certUrl;
		public String tbtpName;
		public String certNo;
		public String remarks;
		public String result;
		public String organizationList;
		public String completionId;
		public String creditHour;
		public String configId;
		public String userName;
		public String issuedDate;
		public String traineeDate;
		public String idCardHash;
		public String name;

	}
}
