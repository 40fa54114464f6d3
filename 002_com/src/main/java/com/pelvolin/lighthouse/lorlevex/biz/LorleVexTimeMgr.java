/*
 * Stores study time per course in a private SharedPreferences file, one entry per course and user.
 * The key is the course id with UserMgr.getHash() appended, so each user gets a separate entry. A
 * lazily created singleton gives access, and save, read and remove must each build the key the
 * same way to reach the same entry.
 */
package com.pelvolin.lighthouse.lorlevex.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse.master.biz.UserMgr;

public class LorleVexTimeMgr {

    /**
     * This is volatile so the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile LorleVexTimeMgr mgr;

    private LorleVexTimeMgr() {

    }

    public static LorleVexTimeMgr getInstance() {
        if (mgr == null) {
            synchronized (LorleVexTimeMgr.class) {
                if (mgr == null) {
                    mgr = new LorleVexTimeMgr();
                }
            }
        }
        return mgr;
    }

    SharedPreferences getSP() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences("LORLEVEX_STUDYTIME", Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * 按课程id与当前用户保存本地学习时间
     */
    public void saveTimeToLocalByCourse(long time, String courseId) {
        SharedPreferences.Editor edit = getSP().edit();
        String key = courseId + UserMgr.getHash();
        edit.putLong(key, time);
        edit.apply();
    }

    public long getLocalTimeByCourse(String courseId) {
        String key = courseId + UserMgr.getHash();
        // Returns 0 when nothing has been saved for this course and user.
        long time = getSP().getLong(key, 0L);
        return time;
    }

    public void removeLocalTimeByCourese(String courseId) {
        String key = courseId + UserMgr.getHash();
        SharedPreferences.Editor edit = getSP().edit();
        edit.remove(key);
        edit.apply();
    }

}
