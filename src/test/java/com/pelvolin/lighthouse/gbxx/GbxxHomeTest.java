package com.pelvolin.lighthouse.gbxx;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GbxxHomeTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** Job 104: the cadre-study home shows the stored notice, the library's classifications and the most clicked course. */
    @Test
    public void theHomeShowsNoticesClassificationsAndRanking() {
        GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        LhEduRun.shown(home, "关于开展2026年度干部网络学习的通知");
        LhEduRun.shown(home, "理论学习");
        LhEduRun.shown(home, "党务知识");
        AppRun.waitFor("the ranking part", () -> AppRun.texts(home.findViewById(R.id.layout_texttoppart)).contains("发展党员工作流程") ? true : null);
    }
}
