/*
 * Holds one page of list results: paging counters, a result code, a message and a success flag, an
 * untyped data slot and the DatalistBean rows for that page. Each value is stored exactly as set.
 * The bean does not compute totalpages from totalelements and pagesize or check pagenum against
 * totalpages, so any agreement between these counters comes from whoever fills the bean.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

/**
 * 消息推送 配置列表页面数据
 */
public class FEzbAdvertiseMagListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The four paging counters are ints defaulting to 0, so an unset page number or total reads as
	 * 0.
	 */
	private int pagesize;
	private int totalpages;
	private int pagenum;
	private int totalelements;
	private String code;
	private String message;
	private boolean success;
	/**
	 * data is Object and sits beside datalist; the two are stored separately and neither is
	 * derived from the other.
	 */
	private Object data;
	private List<DatalistBean> datalist;

	public int getPagesize() {
		return pagesize;
	}

	public int getTotalpages() {
		return totalpages;
	}

	public int getPagenum() {
		return pagenum;
	}

	public int getTotalelements() {
		return totalelements;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return success;
	}

	public Object getData() {
		return data;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing rows through it changes
	 * this bean; it is null until setDatalist is called.
	 */
	public List<DatalistBean> getDatalist() {
		return datalist;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public void setTotalpages(int totalpages) {
		this.totalpages = totalpages;
	}

	public void setPagenum(int pagenum) {
		this.pagenum = pagenum;
	}

	public void setTotalelements(int totalelements) {
		this.totalelements = totalelements;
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

	public void setData(Object data) {
		this.data = data;
	}

	public void setDatalist(List<DatalistBean> datalist) {
		this.datalist = datalist;
	}

	/**
	 * Implements Serializable so the rows are carried along when the outer bean is serialized.
	 */
	public static class DatalistBean implements Serializable {
		private String title;
		private String summary;
		private String appName;
		private String topFlag;
		/**
		 * newFlag and targetType are ints that default to 0, while topFlag and status are Strings
		 * that stay null when unset.
		 */
		private int newFlag;
		private String msgId;
		private String id;
		private String moduleCode;
		private String sendId;
		private int targetType;
		/**
		 * status is a String here but an int in FEzbAdvertiseMagDetailListBean.DataBean, so
		 * comparing or copying values between the two needs a conversion.
		 */
		private String status;
		private String appCode;
		private String customCode;
		private String createTime;

		public String getCustomCode() {
			return customCode;
		}

		public String getTitle() {
			return title;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getSummary() {
			return summary;
		}

		public String getAppName() {
			return appName;
		}

		public String getTopFlag() {
			return topFlag;
		}

		public int getNewFlag() {
			return newFlag;
		}

		public String getMsgId() {
			return msgId;
		}

		public String getId() {
			return id;
		}

		public String getModuleCode() {
			return moduleCode;
		}

		public String getSendId() {
			return sendId;
		}

		public int getTargetType() {
			return targetType;
		}

		public String getStatus() {
			return status;
		}

		public String getAppCode() {
			return appCode;
		}

		public void setCustomCode(String customCode) {
			this.customCode = customCode;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public void setTopFlag(String topFlag) {
			this.topFlag = topFlag;
		}

		public void setNewFlag(int newFlag) {
			this.newFlag = newFlag;
		}

		public void setMsgId(String msgId) {
			this.msgId = msgId;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setModuleCode(String moduleCode) {
			this.moduleCode = moduleCode;
		}

		public void setSendId(String sendId) {
			this.sendId = sendId;
		}

		public void setTargetType(int targetType) {
			this.targetType = targetType;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setAppCode(String appCode) {
			this.appCode = appCode;
		}
	}
}
