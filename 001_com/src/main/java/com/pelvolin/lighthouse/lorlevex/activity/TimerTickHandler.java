package com.pelvolin.lighthouse.lorlevex.activity;

import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;

import app.ranking.ClockTicker;

/**
 * The answer timer of {@link LorlevexConsolidateActivity}: each tick shows the time spent (next to
 * the timer icon in the toolbar) and keeps the seconds on the paper as its use time.
 */
class TimerTickHandler implements ClockTicker.TickListener {

    private final LorlevexConsolidateActivity activity;
    private long seconds;

    TimerTickHandler(LorlevexConsolidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(String timeStr, long deltaMs) {
        seconds++;
        activity.getToolbarRightView().setText(timeStr);
        LorlevexExamBeanBase.DataBean paper = activity.currentData;
        if (paper != null) {
            paper.useTime = seconds;
        }
        activity.resultBundle.putLong("useTime", seconds);
    }
}
