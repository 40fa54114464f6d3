/*
 * Serializable record of file data: code, length, token, URL, creation time, name, authorization
 * type and store path, all held as strings with plain getters and setters.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

public class FcomBean implements Serializable{
	private static final long serialVersionUID = 1L;

	private String fileCode;
	/**
	 * Kept as a String, so any numeric use needs parsing first.
	 */
	private String length;
	private String token;
	private String url;
	private String createdTime;
	private String fileName;
	private String authorizedType;
	private String storePath;
	
	/**
	 * Leaves every field null.
	 */
	public FcomBean() {
		super();
	}

	
	/**
	 * Fills only token, url and authorizedType; the other five fields stay null until their
	 * setters run.
	 */
	public FcomBean(String token, String url, String authorizedType) {
		super();
		this.token = token;
		this.url = url;
		this.authorizedType = authorizedType;
	}

	/**
	 * Returns the fixed serial version, 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getAuthorizedType() {
		return this.authorizedType;
	}

	public String getCreatedTime() {
		return this.createdTime;
	}

	public String getFileCode() {
		return this.fileCode;
	}

	public String getFileName() {
		return this.fileName;
	}

	public String getLength() {
		return this.length;
	}

	public String getStorePath() {
		return this.storePath;
	}

	public String getToken() {
		return this.token;
	}

	public String getUrl() {
		return this.url;
	}

	public void setAuthorizedType( String authorizedType) {
		this.authorizedType = authorizedType;
	}

	public void setCreatedTime( String createdTime) {
		this.createdTime = createdTime;
	}

	public void setFileCode( String fileCode) {
		this.fileCode = fileCode;
	}

	public void setFileName( String fileName) {
		this.fileName = fileName;
	}

	public void setLength( String length) {
		this.length = length;
	}

	public void setStorePath( String storePath) {
		this.storePath = storePath;
	}

	public void setToken( String token) {
		this.token = token;
	}

	public void setUrl( String url) {
		this.url = url;
	}
}
