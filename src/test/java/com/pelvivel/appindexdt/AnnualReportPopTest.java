package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appcommon.web.activity.H5WebAct;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user whose yearly report is not done gets the report popup; its picture opens the config's report page. */
@RunWith(RobolectricTestRunner.class)
public class AnnualReportPopTest {

    @After
    public void closeTheApp() {
        MmkvUtils.getInstance().set_xiancheng("年报状态", false);
        AppRun.close();
    }

    @Test
    public void theReportPopupOpensTheReportPage() {
        Activity main = MyRun.personalCentre();
        // The stand-in has no done report for the user's id-card hash, so the popup comes.
        MyRun.tap(PopRun.view(R.id.iv_tupian));
        H5WebAct page = MyRun.started(main, H5WebAct.class);
        assertEquals(AppRun.server().baseUrl() + "/gwapi/gather/api/mine/v1/app/annual/report/page",
                page.getIntent().getStringExtra("url"));
        assertTrue(MmkvUtils.getInstance().get_xiancheng_bool("年报状态"));
    }
}
