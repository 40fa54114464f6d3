/*
 * Serializable record of study times, study status and a drag flag. It is created either empty or
 * fully through the three-argument constructor.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

public class HTyxs1Bean implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text, so numeric use needs parsing first.
	 */
	private String studyTimes;
	private String studyStatus;
	/**
	 * Primitive boolean, so it is false when the no-argument constructor is used.
	 */
	private boolean drag;
	
	public HTyxs1Bean() {
		super();
	}

	public HTyxs1Bean(String studyTimes, String studyStatus, boolean drag) {
		super();
		this.studyTimes = studyTimes;
		this.studyStatus = studyStatus;
		this.drag = drag;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getStudyStatus() {
		return this.studyStatus;
	}

	public String getStudyTimes() {
		return this.studyTimes;
	}

	public boolean isDrag() {
		return this.drag;
	}

	public void setDrag( boolean drag) {
		this.drag = drag;
	}

	public void setStudyStatus( String studyStatus) {
		this.studyStatus = studyStatus;
	}

	public void setStudyTimes( String studyTimes) {
		this.studyTimes = studyTimes;
	}
}
