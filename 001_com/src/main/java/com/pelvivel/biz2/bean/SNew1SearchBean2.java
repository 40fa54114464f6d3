/*
 * Serializable group of four SNew1SearchBean3 slots, p1 to p4, each null until set and each stored
 * by reference.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

public class SNew1SearchBean2 implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The four slots are independent, and nothing stops the same SNew1SearchBean3 from being set
	 * into more than one.
	 */
	private SNew1SearchBean3 p1;
	private SNew1SearchBean3 p2;
	private SNew1SearchBean3 p3;
	private SNew1SearchBean3 p4;
	
	public SNew1SearchBean3 getP1() {
		return this.p1;
	}

	public SNew1SearchBean3 getP2() {
		return this.p2;
	}

	public SNew1SearchBean3 getP3() {
		return this.p3;
	}

	public SNew1SearchBean3 getP4() {
		return this.p4;
	}
	public void setP1( SNew1SearchBean3 p1) {
		this.p1 = p1;
	}

	public void setP2( SNew1SearchBean3 p2) {
		this.p2 = p2;
	}

	public void setP3( SNew1SearchBean3 p3) {
		this.p3 = p3;
	}

	public void setP4( SNew1SearchBean3 p4) {
		this.p4 = p4;
	}
}
