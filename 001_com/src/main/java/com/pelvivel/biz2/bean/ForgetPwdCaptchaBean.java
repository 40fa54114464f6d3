/*
 * Serializable holder for a code and a verification-code token, both plain strings with simple
 * accessors.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;

/***
 * 忘记密码比传入信息
 */

public class ForgetPwdCaptchaBean implements Serializable{

	private String code;
	
	/**
	 * Stays null until setVerificationCodeToken is called.
	 */
	private String verificationCodeToken;

	public String getCode() {
		return this.code;
	}

	public String getVerificationCodeToken() {
		return this.verificationCodeToken;
	}

	public void setCode( String code) {
		this.code = code;
	}

	public void setVerificationCodeToken(String verificationCodeToken) {
		this.verificationCodeToken = verificationCodeToken;
	}
}
