/*
 * Opens the 网上班级 tab, waits for four class rows and compares each row's name with the user's
 * relStatus. It then switches to 已结课 and reads the ended classes from the second page's adapter.
 */
package com.pelvolin.lighthouse.dyjy;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DyjyClassAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyjyClassListTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The classes tab lists the stored classes, newest first, each with the user's state in it; 已结课 the ended ones. */
    @Test
    public void theClassesTabListsTheClassesWithTheUsersState() {
        DYJYMainActivity module = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        LhEduRun.tap(module, "网上班级");
        DyjyClassAdapter adapter = LhEduRun.adapter(module, DyjyClassAdapter.class);
        // The test waits for exactly four rows so a partly loaded list is never compared.
        List<String> rows = AppRun.waitFor("the classes", () -> {
            List<String> r = new ArrayList<>();
            adapter.getDatas().forEach(c -> r.add(c.className + ":" + c.relStatus));
            return r.size() == 4 ? r : null;
        });
        // Concatenation writes a missing relStatus as "null", as for 新党员入党教育班.
        assertEquals(List.of("2026年春季党员轮训班:0", "基层党务干部专题班:1", "新党员入党教育班:null", "2025年冬季党员轮训班:0"), rows);
        // 已结课: the user's ended classes.
        LhEduRun.tap(module, "已结课");
        // The ended list sits in the viewpager of fragment 1, so its adapter is found there and
        // not on the module screen.
        DyjyClassAdapter ended = LhEduRun.pageAdapter(module.getFragByPosition(1).requireView().findViewById(R.id.viewpager), DyjyClassAdapter.class);
        List<String> endedRows = AppRun.waitFor("the ended classes", () -> {
            List<String> r = new ArrayList<>();
            ended.getDatas().forEach(c -> r.add(c.className));
            return r.isEmpty() ? null : r;
        });
        assertEquals(List.of("2025年冬季党员轮训班"), endedRows);
    }
}
