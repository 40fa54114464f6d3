/*
 * Holds an SSLSocketFactory and an X509TrustManager as two plain mutable fields. Both start null
 * and stay null until their setters run, so callers reading them through the getters must handle
 * null.
 */
package com.mideto.base.http.https;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class SSLParams {
	// X509TrustManager对象，用于设置对https的信任
	private X509TrustManager mTrustManager;
	// SSLSocketFactory对象，用于设置对https的信任
	private SSLSocketFactory mSSLSocketFactory;
	
	public SSLParams(){
		mSSLSocketFactory = null;
		mTrustManager = null;
	}
	
	public SSLSocketFactory getSSLSocketFactory(){
		return mSSLSocketFactory;
	}
	
	public X509TrustManager getTrustManager() {
		return mTrustManager;
	}
	
	public void setSSLSocketFactory(SSLSocketFactory factory){
		this.mSSLSocketFactory = factory;
	}
	
	public void setTrustManager(X509TrustManager value) {
		mTrustManager = value;
	}
}
