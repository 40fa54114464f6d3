/*
 * Keeps lists of selected MsgTeamsBean entries under a string id in one shared instance, so a
 * selection saved in one place can be read back in another. Each list is held only weakly, so it
 * can be garbage-collected once no other code references it.
 */
package com.pelvolin.lighthouse.pelrirex.http;

import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 穿梭访谈 转发、抄送 选中人员保存
 */
public class PelrirexWeakDataHolder {

    private Map<String, WeakReference<List<PELRIREXAddApply.MsgTeamsBean>>> map =
            new HashMap<>();

    private static volatile PelrirexWeakDataHolder instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock is taken only while the field is still null.
     */
    public static PelrirexWeakDataHolder getInstance() {
        if (instance == null) {
            synchronized (PelrirexWeakDataHolder.class) {
                if (instance == null) {
                    instance = new PelrirexWeakDataHolder();
                }
            }
        }
        return instance;
    }

    public void saveData(String id, List<PELRIREXAddApply.MsgTeamsBean> object) {
        // A second save under the same id replaces the earlier reference.
        map.put(id, new WeakReference<>(object));
    }


    /**
     * Returns null both for an id never saved and for a list the collector has already cleared.
     */
    public List<PELRIREXAddApply.MsgTeamsBean> getData(String id) {
        WeakReference<List<PELRIREXAddApply.MsgTeamsBean>> weakReference = map.get(id);
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

}
