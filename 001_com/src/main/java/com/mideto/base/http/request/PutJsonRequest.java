/*
 * Turns a body object and optional JSON interceptors into an HTTP request and its response
 * handler. Callers fill the fields through the setters, then build() runs initRequest() and wraps
 * this object in an AsyncHttpTask. buildRequest() turns the body into JSON text and attaches it
 * with a JSON media type, and buildResponseHandler() creates a JsonResponseHandler keyed by either
 * a Class or a Type.
 */
package com.mideto.base.http.request;

import com.mideto.base.http.AsyncHttpTask;
import com.mideto.base.http.builder.PutJsonBuilder;
import com.mideto.base.http.callable.RequestCallable;
import com.mideto.base.http.handler.JsonResponseHandler;
import com.mideto.base.http.handler.ResponseHandler;
import com.mideto.base.http.interceptor.JsonRequestInterceptor;
import com.mideto.base.http.interceptor.JsonResponseInterceptor;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * put json请求，发起请求前使用PutJsonBuilder进行设置
 * 
 */
public class PutJsonRequest extends AsyncHttpRequest {

	/**
	 * body信息
	 */
	private Object mReqObj = null;

	/**
	 * Used as the parse target only when mResponseClazz is null.
	 */
	private Type mResponseType;
	
	/**
	 * 请求拦截器
	 */
	private JsonRequestInterceptor mRequestInterceptor = null;
	
	/**
	 * 返回结果拦截器
	 */
	private JsonResponseInterceptor mResponseInterceptor = null;
	
	/**
	 * 回调结果类型
	 */
	private Class mResponseClazz = null;

	public PutJsonRequest(PutJsonBuilder builder) {
		super(builder);
	}

	@Override
	public AsyncHttpTask build() {

		// 初始化请求
		initRequest();

		AsyncHttpTask task = new AsyncHttpTask(this);

		return task;
	}

	@Override
	public Request buildRequest(RequestCallable callable) {

		// Starts empty, so a null body object sends an empty body rather than failing.
		String requestBody = "";
		// 如果拦截器存在,转发拦截器
		if (getRequestInterceptor() != null && getReqObj() != null) {
			requestBody = getRequestInterceptor().convertJsonToObj(getReqObj());
		} else if(getReqObj() != null){
			requestBody = getReqObj().toString();
		}
		return mBuilder
				.k(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody)).build();

	}

	@Override
	public ResponseHandler buildResponseHandler(RequestCallable callable) {
		// A set Class wins over the Type; if both are null, the handler receives a null Type.
		if(getResponseClazz() != null){
			return new JsonResponseHandler(getResponseClazz(),getResponseInterceptor(),callable);
		}else {
			return new JsonResponseHandler(getmResponseType(),getResponseInterceptor(),callable);
		}

	}

	public Object getReqObj() {
		return mReqObj;
	}

	public JsonRequestInterceptor getRequestInterceptor() {
		return mRequestInterceptor;
	}

	public Class getResponseClazz() {
		return mResponseClazz;
	}

	public JsonResponseInterceptor getResponseInterceptor() {
		return mResponseInterceptor;
	}

	public Type getmResponseType() {
		return mResponseType;
	}
	public void setReqObj(Object mReqObj) {
		this.mReqObj = mReqObj;
	}

	public void setRequestInterceptor(JsonRequestInterceptor mRequestInterceptor) {
		this.mRequestInterceptor = mRequestInterceptor;
	}

	public void setResponseClazz(Class mResponseClazz) {
		this.mResponseClazz = mResponseClazz;
	}

	public void setResponseInterceptor(JsonResponseInterceptor mResponseInterceptor) {
		this.mResponseInterceptor = mResponseInterceptor;
	}
}
