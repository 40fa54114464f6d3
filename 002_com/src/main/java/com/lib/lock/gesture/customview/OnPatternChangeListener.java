/*
 * Callbacks that take a PatternLockerView on start and clear, and also its list of hit indices on
 * change and completion.
 */
package com.lib.lock.gesture.customview;

import java.util.List;

public interface OnPatternChangeListener {

    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}
