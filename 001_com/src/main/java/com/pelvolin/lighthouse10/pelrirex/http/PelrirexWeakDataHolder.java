/*
 * Keeps lists of selected team entries per module id in one shared instance, so one screen can
 * save a list and another can read it back by the same id. Each list is held only through a weak
 * reference, so the holder never keeps a list alive by itself.
 */
package com.pelvolin.lighthouse10.pelrirex.http;

import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PelrirexWeakDataHolder {
    private static volatile PelrirexWeakDataHolder instance;

    public static PelrirexWeakDataHolder getInstance() {
        // Double-checked locking: the volatile field stops a second thread from seeing a
        // half-built instance, and the second null check inside the lock stops two threads from
        // each creating one.
        if (instance == null) {
            synchronized (PelrirexWeakDataHolder.class) {
                if (instance == null) {
                    instance = new PelrirexWeakDataHolder();
                }
            }
        }
        return instance;
    }

    private Map<String, WeakReference<List<PELRIREXAddApply.MsgTeamsBean>>> map = new HashMap<>();

    public List<PELRIREXAddApply.MsgTeamsBean> getData(String moduleId) {
        // saveData must have run for this moduleId first, or map.get returns null and the .get()
        // call throws NullPointerException; once no other strong reference to the list remains,
        // the garbage collector may clear it and this returns null.
        return map.get(moduleId).get();
    }

    public void saveData(String moduleId, List<PELRIREXAddApply.MsgTeamsBean> selectedTeams) {
        map.put(moduleId, new WeakReference<>(selectedTeams));
    }

}
