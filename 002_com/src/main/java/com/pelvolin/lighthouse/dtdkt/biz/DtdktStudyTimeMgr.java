/*
 * Stores how long the logged-in user has studied each course, in a private SharedPreferences file
 * reached through a lazily created singleton. The save, read and remove methods each build the key
 * by appending UserMgr.getHash() to the course id, so a value belongs to whichever user hash is
 * current at the time of the call.
 */
package com.pelvolin.lighthouse.dtdkt.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse.master.biz.UserMgr;

public class DtdktStudyTimeMgr {
	private static volatile DtdktStudyTimeMgr mgr = null;

	private DtdktStudyTimeMgr() {
	}

	public static DtdktStudyTimeMgr getInstance() {
		if (mgr == null) {
			synchronized (DtdktStudyTimeMgr.class) {
				// Checking again under the class lock stops two threads that both saw null from
				// creating two instances, and volatile makes the new reference visible to other
				// threads.
				if (mgr == null) {
					mgr = new DtdktStudyTimeMgr();
				}
			}
		}
		return mgr;
	}

	SharedPreferences getSP() {
		return Utils.getApp().getSharedPreferences("DTDKT_STUDYTIME", Context.MODE_PRIVATE);
	}

	/**
	 * 保存用户在此课程上学习时长
	 *
	 * @param time     时间
	 * @param courseId 课程id
	 */
	public void saveTimeToLocalByCourse(long time, String courseId) {
		SharedPreferences.Editor sp = getSP().edit();
		String key = courseId + UserMgr.getHash();
		sp.putLong(key, time);
		// apply() updates the in-memory preferences at once and writes to disk in the background.
		sp.apply();
	}

	/**
	 * 获取用户在此课程上学过的时长
	 */
	public long getLocalTimeByCourse(String courseId) {
		String key = courseId + UserMgr.getHash();
		// Returns 0 when nothing has been saved for this course and user hash.
		long time = getSP().getLong(key, 0);
		return time;
	}

	/**
	 * 删除本地课程的时长
	 */
	public void removeLocalTimeByCourese(String courseId) {
		String key = courseId + UserMgr.getHash();
		SharedPreferences.Editor sp = getSP().edit
				();
		sp.remove(key);
		sp.apply();
	}
}
