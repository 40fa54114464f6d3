/*
 * Groups four SNew1SearchBean3 values under the slots p1 to p4, each set and read on its own; any
 * slot left unset stays null.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

public class SNew1SearchBean2 implements Serializable{

	/**
	 * A fixed serial version keeps serialized copies readable for as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private SNew1SearchBean3 p1;
	private SNew1SearchBean3 p2;
	private SNew1SearchBean3 p3;
	private SNew1SearchBean3 p4;
	
	public SNew1SearchBean3 getP1() {
		return p1;
	}
	public void setP1(SNew1SearchBean3 p1) {
		this.p1 = p1;
	}
	public SNew1SearchBean3 getP2() {
		return p2;
	}
	public void setP2(SNew1SearchBean3 p2) {
		this.p2 = p2;
	}
	public SNew1SearchBean3 getP3() {
		return p3;
	}
	public void setP3(SNew1SearchBean3 p3) {
		this.p3 = p3;
	}
	public SNew1SearchBean3 getP4() {
		return p4;
	}
	public void setP4(SNew1SearchBean3 p4) {
		this.p4 = p4;
	}
	
}
