/*
 * Holds one detail response: a result code, a message and a success flag next to a single DataBean
 * record, all set and read through plain accessors with no validation or conversion. The outer
 * bean and its DataBean are separate objects, and data stays null until setData is called, so
 * readers must null-check it before reaching any record field. DataBean mixes String, int and
 * Object fields, and the Object ones keep whatever value was assigned.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;

/**
 * 消息推送 配置列表详情数据
 */
public class FEzbAdvertiseMagDetailListBean implements Serializable {

	/**
	 * Fixing the version at 1 lets serialized instances be read back after compatible edits to the
	 * class; changing the number makes earlier serialized forms fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String code;
	private String message;
	/**
	 * A primitive boolean, so an instance whose success was never set reports false, the same as
	 * an explicit failure.
	 */
	private boolean success;
	private DataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return success;
	}

	/**
	 * Returns the stored DataBean itself rather than a copy, so changes made through it show up in
	 * this bean.
	 */
	public DataBean getData() {
		return data;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Implements Serializable so the outer bean can be serialized with its data attached; a
	 * non-serializable object held in any Object field would make that serialization throw
	 * NotSerializableException.
	 */
	public static class DataBean implements Serializable {

		private String id;
		private String appCode;
		private String customCode;
		/**
		 * Typed Object, so this field and the other Object fields accept any value unchanged;
		 * callers must check the runtime type with instanceof before casting.
		 */
		private Object customerParams;
		private String title;
		private String moduleCode;
		private String content;
		/**
		 * status and readNum are ints that default to 0 when never set, so a 0 cannot be told
		 * apart from a missing value.
		 */
		private int status;
		private String extra;
		/**
		 * sendTime is kept as a String; nothing here parses or checks it, so its format depends on
		 * whoever sets it.
		 */
		private String sendTime;
		private String msgId;
		private String sendId;
		private String appName;
		/**
		 * summary is Object here, while FEzbAdvertiseMagListBean.DatalistBean keeps summary as a
		 * String, so moving a value between them needs a type check or conversion.
		 */
		private Object summary;
		private int readNum;
		private Object iconUrl;
		private Object imageUrls;
		private Object appLinkUrl;
		private Object templateParams;
		private Object targetApp;
		private Object linkUrl;

		public String getId() {
			return id;
		}

		public String getAppCode() {
			return appCode;
		}

		public String getCustomCode() {
			return customCode;
		}

		public Object getCustomerParams() {
			return customerParams;
		}

		public String getTitle() {
			return title;
		}

		public String getModuleCode() {
			return moduleCode;
		}

		public String getContent() {
			return content;
		}

		public int getStatus() {
			return status;
		}

		public String getExtra() {
			return extra;
		}

		public String getSendTime() {
			return sendTime;
		}

		public String getMsgId() {
			return msgId;
		}

		public String getSendId() {
			return sendId;
		}

		public String getAppName() {
			return appName;
		}

		public Object getSummary() {
			return summary;
		}

		public int getReadNum() {
			return readNum;
		}

		public Object getIconUrl() {
			return iconUrl;
		}

		public Object getImageUrls() {
			return imageUrls;
		}

		public Object getAppLinkUrl() {
			return appLinkUrl;
		}

		public Object getTemplateParams() {
			return templateParams;
		}

		public Object getTargetApp() {
			return targetApp;
		}

		public Object getLinkUrl() {
			return linkUrl;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setAppCode(String appCode) {
			this.appCode = appCode;
		}

		public void setCustomCode(String customCode) {
			this.customCode = customCode;
		}

		public void setCustomerParams(Object customerParams) {
			this.customerParams = customerParams;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setModuleCode(String moduleCode) {
			this.moduleCode = moduleCode;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setExtra(String extra) {
			this.extra = extra;
		}

		public void setSendTime(String sendTime) {
			this.sendTime = sendTime;
		}

		public void setMsgId(String msgId) {
			this.msgId = msgId;
		}

		public void setSendId(String sendId) {
			this.sendId = sendId;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public void setSummary(Object summary) {
			this.summary = summary;
		}

		public void setReadNum(int readNum) {
			this.readNum = readNum;
		}

		public void setIconUrl(Object iconUrl) {
			this.iconUrl = iconUrl;
		}

		public void setImageUrls(Object imageUrls) {
			this.imageUrls = imageUrls;
		}

		public void setAppLinkUrl(Object appLinkUrl) {
			this.appLinkUrl = appLinkUrl;
		}

		public void setTemplateParams(Object templateParams) {
			this.templateParams = templateParams;
		}

		public void setTargetApp(Object targetApp) {
			this.targetApp = targetApp;
		}

		public void setLinkUrl(Object linkUrl) {
			this.linkUrl = linkUrl;
		}
	}
}
