/*
 * Opens the care tile from the work-team home as a county member. It checks the list's records and
 * that the team filter stays hidden, then opens one record and finds its release-time line.
 */
package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.pcdwgxgaqk.CareDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.pcdwgxgaqk.CareMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CareTest {

    @After
    public void closeTheApp() {
        // Closing the app and restoring the module after each test gives the next test a fresh
        // app.
        AppRun.close();
        ModuleRun.restore();
    }

    /** The care tile lists the sending units' care records; one opens with its release time. */
    @Test
    public void theCareRecordsListAndOneOpens() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_pcdwgxgaqk));
        CareMainActivity care = MyRun.started(home, CareMainActivity.class);
        List<String> texts = ModuleRun.shown(care, "省委组织部走访慰问历城区工作队");
        assertTrue(texts.toString(), texts.contains("省农业农村厅看望王家村驻村队员"));
        // The team filter is the province's only: none for this county member.
        assertFalse("the team filter shows", care.findViewById(R.id.iv_work_fil).isShown());
        ModuleRun.tap(care, "省委组织部走访慰问历城区工作队");
        CareDetailActivity detail = MyRun.started(care, CareDetailActivity.class);
        // The detail is matched on the whole label-and-time line, so both the prefix and the
        // minute-precision format must stay as the screen shows them.
        ModuleRun.shown(detail, "发布时间：2026-12-05 15:30");
    }
}
