package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassScheduleActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktClassSheduleListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DtdktScheduleTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** Job 117: the class schedule lists the months that have published courses, newest first. */
    @Test
    public void theScheduleListsThePublishedMonths() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.tap(home, "课程表");
        DtdktClassScheduleActivity schedule = LhEduRun.started(home, DtdktClassScheduleActivity.class);
        DtdktClassSheduleListAdapter adapter = LhEduRun.adapter(schedule, DtdktClassSheduleListAdapter.class);
        List<String> months = AppRun.waitFor("the months", () -> adapter.getDatas().isEmpty() ? null : new ArrayList<>(adapter.getDatas()));
        assertEquals(List.of("202603", "202602"), months);
    }
}
