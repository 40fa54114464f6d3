/*
 * Serializable user profile holding a nickname, a phone number and the child's gender and avatar,
 * all as strings.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

public class HUserInfoBean implements Serializable{
	private static final long serialVersionUID = 1L;

	private String nikeName;
	private String childGender;//孩子性别
	private String phone;
	private String childAvatar;//孩子头像

	/**
	 * Leaves all four fields null.
	 */
	public HUserInfoBean() {
		super();
	}

	/**
	 * The argument order is avatar, gender, nickname, phone, which differs from the field
	 * declaration order. Since all four are Strings, the compiler cannot catch swapped arguments,
	 * so callers must follow this order exactly.
	 */
	public HUserInfoBean(String childAvatar, String childGender, String nikeName, String phone) {
		super();

		this.childAvatar = childAvatar;
		this.childGender = childGender;
		this.nikeName = nikeName;
		this.phone = phone;
	}

	public String getChildAvatar() {
		return this.childAvatar;
	}

	public String getChildGender() {
		return this.childGender;
	}

	public String getNikeName() {
		return this.nikeName;
	}

	public String getPhone() {
		return this.phone;
	}
	public void setChildAvatar( String childAvatar) {
		this.childAvatar = childAvatar;
	}

	public void setChildGender( String childGender) {
		this.childGender = childGender;
	}

	public void setNikeName( String nikeName) {
		this.nikeName = nikeName;
	}

	public void setPhone( String phone) {
		this.phone = phone;
	}
}
