/*
 * Signs in, opens the learning tab and taps the first child of the 教育阵地 block's title, which
 * starts EducationDZMoreListActivity. The test then checks that this list's first tab shows
 * exactly one hot position, with the expected name.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.pelvivel.appindexdt.index.activity.DtFragmentPropagandaAct;
import com.pelvivel.appindexdt.two.education.educationSelected.activity.EducationDZMoreListActivity;
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationZdFragment;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.education.EducationResourceItemBean;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Signed in, the learning tab's 教育阵地 "more" opens its list, whose first tab (最热) lists the stored hot positions. */
@RunWith(RobolectricTestRunner.class)
public class EducationPositionMoreTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void moreListsTheHotEducationPositions() {
        MyRun.personalCentre();
        Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
        ViewGroup title = HomeRun.fragment(tab, EducationZdFragment.class).requireView().findViewById(R.id.title_view_jyzd);
        // The title view's first child is the tap target that opens the block's list.
        MyRun.tap(title.getChildAt(0));
        Activity list = MyRun.started(tab, EducationDZMoreListActivity.class);
        // Waits for the 最新 tab title, so the list screen has built its tabs before its items are
        // read.
        HomeRun.shown(list, "最新");
        List<?> hot = AppRun.waitFor("the hot positions", () -> ScrRun.listed(list.getWindow().getDecorView()));
        // Exactly one hot position is expected, so storing another one would change this count.
        assertEquals(1, hot.size());
        assertEquals("党员教育示范基地", ((EducationResourceItemBean) hot.get(0)).getName());
    }
}
