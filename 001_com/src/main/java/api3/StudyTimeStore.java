/*
 * Keeps a study time per course in the "LORLEVEX_STUDYTIME" preferences file, one long per course
 * and user. Each key is the course id followed directly by the current user id, so different users
 * on one device keep separate values.
 */
package api3;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import app.launch.UserSession;

public class StudyTimeStore {

    /**
     * Lazily created with double-checked locking; the volatile field makes the finished instance
     * visible to other threads once assigned.
     */
    public static StudyTimeStore getInstance() {
        if (instance == null) {
            synchronized (StudyTimeStore.class) {
                if (instance == null) {
                    instance = new StudyTimeStore();
                }
            }
        }
        return instance;
    }

    public long getStudyTime(String courseId) {
        String key = courseId + UserSession.getUserId();
        // A course never saved, or already cleared, reads as 0.
        long time = getPrefs().getLong(key, 0);
        return time;
    }

    public void clearStudyTime(String courseId) {
        String key = courseId + UserSession.getUserId();
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.remove(key);
        edit.apply();
    }

    public void saveStudyTime(long time, String courseId) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putLong(courseId + UserSession.getUserId(), time);
        edit.apply();
    }


    private StudyTimeStore() {
    }

    SharedPreferences getPrefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return Utils.getApp().getSharedPreferences("LORLEVEX_STUDYTIME", 0);
    }

    private static volatile StudyTimeStore instance;
}
