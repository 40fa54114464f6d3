package com.pelvolin.lighthouse.gbxx;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassAnnouncementDetailActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassAnnouncementListActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXClassAnnouncementAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric test that opens an ongoing class from 网上班级's 进行中 tab and checks its head. The head
 * shows two members and the newest announcement. Tapping the announcement opens the announcement
 * list, which is polled until it has two entries before its own entry is tapped to open the
 * detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GbxxClassHeaderTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** An open class heads with its members of most hours and its newest announcement, which opens the class's announcements and then itself. */
    @Test
    public void theClassHeadShowsItsRankingAndAnnouncements() {
        GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        LhEduRun.tap(home, "网上班级");
        GbxxFRun.tapTab(home, "进行中");
        LhEduRun.tap(home, "2026年春季党员轮训班");
        GBXXClassActivity cls = LhEduRun.started(home, GBXXClassActivity.class);
        LhEduRun.shown(cls, "李四");
        LhEduRun.shown(cls, "张三");
        LhEduRun.tap(cls, "第一阶段学习安排");
        GBXXClassAnnouncementListActivity list = LhEduRun.started(cls, GBXXClassAnnouncementListActivity.class);
        GBXXClassAnnouncementAdapter adapter = LhEduRun.adapter(list, GBXXClassAnnouncementAdapter.class);
        // The list loads after the screen starts, so the test waits for both of the class's
        // announcements.
        com.pelvolin.qhdj.AppRun.waitFor("the class's 2 announcements", () -> adapter.getItemCount() == 2 ? true : null);
        // The row must be laid out before it can be tapped.
        GbxxFRun.laidOut(list, "第一阶段学习安排");
        LhEduRun.tap(list, "第一阶段学习安排");
        GBXXClassAnnouncementDetailActivity detail = LhEduRun.started(list, GBXXClassAnnouncementDetailActivity.class);
        LhEduRun.shown(detail, "第一阶段学习党的建设相关课程。");
    }
}
