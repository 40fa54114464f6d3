package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertTrue;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassHourStatisticsActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DtdktClassHourTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** Job 120: the class-hour link opens the month's statistics, with the course the user is still studying. */
    @Test
    public void theStatisticsShowTheMonthsCourseInStudy() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        LhEduRun.tapId(home.getWindow().getDecorView(), R.id.tv_class_hour);
        DtdktClassHourStatisticsActivity stats = LhEduRun.started(home, DtdktClassHourStatisticsActivity.class);
        LhEduRun.shown(stats, "全面从严治党的实践要求");
        LhEduRun.shown(stats, "3月");
        List<String> texts = LhEduRun.shown(stats, "0学时");
        assertTrue(texts.toString(), texts.contains("全面从严治党的实践要求"));
    }
}
