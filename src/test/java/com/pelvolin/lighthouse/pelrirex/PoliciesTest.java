package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.PoliciesMainActivity;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZViewPager;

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

    /** Job 60: the policies' "more" link lists the province policy answers and the province's policy documents; the level 市 switches to the city's answers. */
    @Test
    public void thePolicyListShowsTheProvinceAnswers() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_policy_more));
        PoliciesMainActivity list = MyRun.started(home, PoliciesMainActivity.class);
        ModuleRun.shown(list, "省派第一书记管理办法解读");
        ModuleRun.shown(list, "山东省选派第一书记管理办法");
        ModuleRun.shown(list, "驻村工作队考勤管理制度");
        // The level 市, tapped in its group, switches to the city page with the city's answer (the host draws no frames, so the pager's page is checked, not its scrolled place).
        View city = AppRun.onScreen(withText(list.findViewById(R.id.tab_policy), "市"));
        ModuleRun.click(city);
        ZViewPager pager = list.findViewById(R.id.zviewpager);
        AppRun.waitFor("the city page", () -> pager.getCurrentItem() == 1 ? Boolean.TRUE : null);
        ModuleRun.shown(list, "济南市驻村帮扶资金使用说明");
        assertEquals(R.id.btn_policy_city, ((android.widget.RadioGroup) list.findViewById(R.id.tab_policy)).getCheckedRadioButtonId());
    }

    private static View withText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
