/*
 * Serializable holder pairing a name with a list of BjyyBeanYewu2 items. The list setter and
 * getter pass the same reference through without copying it.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;
import java.util.List;

public class BjyyBeanYewu11 implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String name;
	private List<BjyyBeanYewu2> data;
	
	/**
	 * Static accessor that returns the fixed serial version, 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public List<BjyyBeanYewu2> getData() {
		return this.data;
	}

	public String getName() {
		return this.name;
	}

	public void setData( List<BjyyBeanYewu2> data) {
		this.data = data;
	}

	public void setName( String name) {
		this.name = name;
	}
}
