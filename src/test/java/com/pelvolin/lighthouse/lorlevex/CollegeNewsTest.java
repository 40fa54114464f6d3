/*
 * Enters the college, waits for the home ticker's top news, then taps its more button. It checks
 * that the announcement list screen holds the two stored announcements, newest first.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnnouncementListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.NetStduyAnnouncementAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollegeNewsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** The home page's news ticker shows the top news; its "more" opens the announcements for everyone, newest first. */
    @Test
    public void theNewsTickerLeadsToTheAnnouncements() {
        LorlevexMainActivity college = CollegeRun.college();
        // Waiting for the ticker's news matters: the more button gets its listener only once the
        // news has come, so an earlier tap starts nothing.
        LhRun.shown(college, "关于开展年度学时核查的通知");
        MyRun.tap(college.findViewById(R.id.iv_button));
        LorlevexAnnouncementListActivity news = MyRun.started(college, LorlevexAnnouncementListActivity.class);
        NetStduyAnnouncementAdapter rows = LhRun.adapter(news, NetStduyAnnouncementAdapter.class);
        // The list fills from an asynchronous reply, so its rows are read only once it is no
        // longer empty.
        AppRun.waitFor("the announcements", () -> !rows.getDatas().isEmpty());
        assertEquals(Arrays.asList("网络学院冬季专题班开班通知", "2026年度干部网络培训计划"), CollegeRun.each(rows.getDatas(), a -> a.title));
    }
}
