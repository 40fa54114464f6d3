package com.pelvolin.lighthouse.dtdkt;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassWorkDetailByIdActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassWorkListActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DtdktClassWorkDetailTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /**
     * An assignment of the homework list opens with its stored task and publish time (the
     * release build shows no comment bar, so there is nothing to hand in on this page).
     */
    @Test
    public void anAssignmentOpensWithItsTask() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        LhEduRun.tap(home, "课堂作业");
        DtdktClassWorkListActivity list = LhEduRun.started(home, DtdktClassWorkListActivity.class);
        LhEduRun.tap(list, "三月作业：谈谈自我革命的体会");
        DtdktClassWorkDetailByIdActivity work = LhEduRun.started(list, DtdktClassWorkDetailByIdActivity.class);
        LhEduRun.shown(work, "结合本月主课，写一篇不少于500字的学习体会。");
        LhEduRun.shown(work, "三月作业：谈谈自我革命的体会");
        LhEduRun.shown(work, "2026-03-05 18:00:00");
    }
}
