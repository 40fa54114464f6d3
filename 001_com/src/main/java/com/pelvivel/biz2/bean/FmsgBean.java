/*
 * Serializable pair of a message string and a count string. It is built empty or with both values
 * at once.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

public class FmsgBean implements Serializable{
	private static final long serialVersionUID = 1L;

	private String msg;
	/**
	 * The count is kept as text, so arithmetic on it needs parsing first.
	 */
	private String count;
	
	public FmsgBean() {
		super();
	}

	public FmsgBean(String msg, String count) {
		super();
		this.msg = msg;
		this.count = count;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	

	public String getCount() {
		return this.count;
	}

	public String getMsg() {
		return this.msg;
	}

	public void setCount( String count) {
		this.count = count;
	}

	public void setMsg( String msg) {
		this.msg = msg;
	}
}
