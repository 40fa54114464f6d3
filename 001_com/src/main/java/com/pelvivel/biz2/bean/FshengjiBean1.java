/*
 * Serializable description of an app upgrade. It holds a label, package name, APK path, server
 * version code and name, update title and text, a force flag, a range type, an MD5 string and a
 * list of UpgradeRangeValuesBean entries. The nested bean records one range entry with its value,
 * name, type, ids, create and update times and users, and a del flag. All accessors store and
 * return values and references as given, with no checks or conversions.
 */
package com.pelvivel.biz2.bean;

import java.io.Serializable;
import java.util.List;

/***
 * 升级实体
 */
public class FshengjiBean1 implements Serializable{

	private String applicationLable;
	private String appPackageName;
	private String apkPath;
	/**
	 * Held as a String, so comparing it with a numeric version code needs parsing first: as plain
	 * text, "10".compareTo("9") is negative and 10 would sort before 9.
	 */
	private String serverVersionCode;
	private String serverVersionName;
	private String updateInfoTitle;
	private String updateInfo;
	/**
	 * Because the field keeps its is-prefix, its accessors come out as isIsForce and setIsForce,
	 * and the flag reads false when never set.
	 */
	private boolean isForce;
	private String rangeType;
	/**
	 * Stored exactly as given; nothing in this class checks it against any file.
	 */
	private String md5;
	/**
	 * Null until set; the setter keeps the caller's list reference, so later changes to that list
	 * show up here.
	 */
	private List<UpgradeRangeValuesBean> upgradeRangeValues;

	public String getApkPath() {
		return apkPath;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public String getApplicationLable() {
		return applicationLable;
	}

	public String getMd5() {
		return md5;
	}

	public String getRangeType() {
		return rangeType;
	}

	public String getServerVersionCode() {
		return serverVersionCode;
	}

	public String getServerVersionName() {
		return serverVersionName;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	public String getUpdateInfoTitle() {
		return updateInfoTitle;
	}

	public List<UpgradeRangeValuesBean> getUpgradeRangeValues() {
		return upgradeRangeValues;
	}

	public boolean isIsForce() {
		return isForce;
	}

	public void setApkPath(String apkPath) {
		this.apkPath = apkPath;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	public void setApplicationLable(String applicationLable) {
		this.applicationLable = applicationLable;
	}

	public void setIsForce(boolean isForce) {
		this.isForce = isForce;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setRangeType(String rangeType) {
		this.rangeType = rangeType;
	}

	public void setServerVersionCode(String serverVersionCode) {
		this.serverVersionCode = serverVersionCode;
	}

	public void setServerVersionName(String serverVersionName) {
		this.serverVersionName = serverVersionName;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	public void setUpdateInfoTitle(String updateInfoTitle) {
		this.updateInfoTitle = updateInfoTitle;
	}

	public void setUpgradeRangeValues(List<UpgradeRangeValuesBean> upgradeRangeValues) {
		this.upgradeRangeValues = upgradeRangeValues;
	}
	/**
	 * One upgrade range entry. rangeType on the parent and upgradeRangeType here are separate
	 * string fields that are set independently.
	 */
	public static class UpgradeRangeValuesBean implements Serializable{

		private String createDatetime;
		private String upgradeRangeValue;
		private String upgradeRangeName;
		private String id;
		private String upgradeRangeType;
		private String terminalVersionId;
		private String createUserId;
		private String lastUpdateDatetime;
		private String lastUpdateUserId;
		/**
		 * Primitive boolean, so it reads false when the source never set it.
		 */
		private boolean del;

		public String getCreateDatetime() {
			return createDatetime;
		}

		public String getCreateUserId() {
			return createUserId;
		}

		public String getId() {
			return id;
		}

		public String getLastUpdateDatetime() {
			return lastUpdateDatetime;
		}

		public String getLastUpdateUserId() {
			return lastUpdateUserId;
		}

		public String getTerminalVersionId() {
			return terminalVersionId;
		}

		public String getUpgradeRangeName() {
			return upgradeRangeName;
		}

		public String getUpgradeRangeType() {
			return upgradeRangeType;
		}

		public String getUpgradeRangeValue() {
			return upgradeRangeValue;
		}

		public boolean isDel() {
			return del;
		}

		public void setCreateDatetime(String createDatetime) {
			this.createDatetime = createDatetime;
		}

		public void setCreateUserId(String createUserId) {
			this.createUserId = createUserId;
		}

		public void setDel(boolean del) {
			this.del = del;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLastUpdateDatetime(String lastUpdateDatetime) {
			this.lastUpdateDatetime = lastUpdateDatetime;
		}

		public void setLastUpdateUserId(String lastUpdateUserId) {
			this.lastUpdateUserId = lastUpdateUserId;
		}

		public void setTerminalVersionId(String terminalVersionId) {
			this.terminalVersionId = terminalVersionId;
		}

		public void setUpgradeRangeName(String upgradeRangeName) {
			this.upgradeRangeName = upgradeRangeName;
		}

		public void setUpgradeRangeType(String upgradeRangeType) {
			this.upgradeRangeType = upgradeRangeType;
		}

		public void setUpgradeRangeValue(String upgradeRangeValue) {
			this.upgradeRangeValue = upgradeRangeValue;
		}
	}
}
