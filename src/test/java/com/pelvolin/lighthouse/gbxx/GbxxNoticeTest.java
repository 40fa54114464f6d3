/*
 * Taps the stored notice on the cadre-study home and checks that its detail activity shows the
 * notice's title and body.
 */
package com.pelvolin.lighthouse.gbxx;

import static org.junit.Assert.assertTrue;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXNoticeDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GbxxNoticeTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** A notice on the cadre-study home opens its detail with the stored text. */
    @Test
    public void aNoticeOpensItsDetail() {
        GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        LhEduRun.tap(home, "关于开展2026年度干部网络学习的通知");
        GBXXNoticeDetailActivity detail = LhEduRun.started(home, GBXXNoticeDetailActivity.class);
        LhEduRun.shown(detail, "关于开展2026年度干部网络学习的通知");
        // The body is matched with startsWith, so it passes whatever text follows the opening
        // sentence; the poll ends once any shown text begins with it.
        AppRun.waitFor("the notice's text", () -> AppRun.texts(detail.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.startsWith("各单位：2026年度干部网络学习自3月1日起开展，每人全年须完成50学时。")));
    }
}
