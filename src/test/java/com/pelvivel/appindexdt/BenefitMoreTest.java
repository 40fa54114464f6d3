package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appindexdt.index.activity.DtFragmentPropagandaAct;
import com.pelvivel.appindexdt.two.education.educationSelected.activity.EducationBenefitListActivity;
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationBenefitFragment;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.education.EducationBenefitItemBean;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 29: signed in, the learning tab's 开卷有益 "more" opens the list of all stored open books. */
@RunWith(RobolectricTestRunner.class)
public class BenefitMoreTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void moreListsTheStoredOpenBooks() {
        MyRun.personalCentre();
        Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
        HomeRun.shown(tab, "开卷有益：红岩");
        android.view.ViewGroup title = HomeRun.fragment(tab, EducationBenefitFragment.class).requireView().findViewById(R.id.title_view_kjyy);
        MyRun.tap(title.getChildAt(0));
        Activity list = MyRun.started(tab, EducationBenefitListActivity.class);
        List<?> books = AppRun.waitFor("the open books", () -> ScrRun.listed(list.getWindow().getDecorView()));
        assertEquals(2, books.size());
        assertEquals("开卷有益：林海雪原", ((EducationBenefitItemBean) books.get(1)).getResourceName());
    }
}
