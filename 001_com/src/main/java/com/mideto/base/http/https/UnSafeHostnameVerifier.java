/*
 * Hostname verifier whose verify returns true unconditionally, so every hostname and session pass.
 */
package com.mideto.base.http.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * 绕过https的域名认证（反正信任所有）
 */
public class UnSafeHostnameVerifier implements HostnameVerifier {
	
	@Override
	public boolean verify(String hostname, SSLSession session) {
		return true;
	}
}
