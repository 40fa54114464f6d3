package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyertificateListActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexNewMyHonorAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollegeCertificatesTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** Job 20: my certificates of this year, newest first. */
    @Test
    public void myCertificatesListThisYearsCertificatesNewestFirst() {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "个人");
        MyRun.tap(AppRun.waitFor("the link", () -> college.findViewById(R.id.zkeyvalue_share)));
        LorlevexMyertificateListActivity mine = MyRun.started(college, LorlevexMyertificateListActivity.class);
        LorlevexNewMyHonorAdapter certificates = LhRun.adapter(mine, LorlevexNewMyHonorAdapter.class);
        AppRun.waitFor("the certificates", () -> !certificates.getDatas().isEmpty());
        assertEquals(Arrays.asList("NC_PERFECT", "NC_CERT"), CollegeRun.each(certificates.getDatas(), c -> c.certificateType));
    }
}
