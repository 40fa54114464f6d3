/*
 * Serializable entry holding an image URL, a brand code and a position, all as strings.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

public class SNew1SearchBean3 implements Serializable{
	private static final long serialVersionUID = 1L;

	private String imgUrl;
	private String brandCode;
	/**
	 * Kept as a String, so ordering by it needs parsing first: as text, "10" sorts before "2".
	 */
	private String position;
	
	public SNew1SearchBean3() {
		super();
	}

	/**
	 * Sets all three fields at once; the no-argument form leaves them all null.
	 */
	public SNew1SearchBean3(String imgUrl, String brandCode, String position) {
		super();
		this.imgUrl = imgUrl;
		this.brandCode = brandCode;
		this.position = position;
	}


	
	public String getBrandCode() {
		return this.brandCode;
	}
	
	public String getImgUrl() {
		return this.imgUrl;
	}
	
	public String getPosition() {
		return this.position;
	}
	
	public void setBrandCode( String brandCode) {
		this.brandCode = brandCode;
	}
	
	public void setImgUrl( String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	public void setPosition( String position) {
		this.position = position;
	}
}
