package com.pelvolin.lighthouse.pelrirex;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.PoliciesMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoliciesTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Job 60: the policies' "more" link lists the province policy answers and the province's policy documents. */
    @Test
    public void thePolicyListShowsTheProvinceAnswers() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_policy_more));
        PoliciesMainActivity list = MyRun.started(home, PoliciesMainActivity.class);
        ModuleRun.shown(list, "省派第一书记管理办法解读");
        ModuleRun.shown(list, "山东省选派第一书记管理办法");
        ModuleRun.shown(list, "驻村工作队考勤管理制度");
    }
}
