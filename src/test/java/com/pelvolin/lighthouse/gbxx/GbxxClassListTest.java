/*
 * Opens the cadre-study module under Robolectric, switches to its classes tab and checks the rows
 * its apply-to-join adapter holds, each read as class name and relation status.
 */
package com.pelvolin.lighthouse.gbxx;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXApplyToJoinClassAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GbxxClassListTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The classes tab opens on the classes to apply to: those the user is not in, with any application. */
    @Test
    public void theClassesTabListsTheClassesToApplyTo() {
        GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        LhEduRun.tap(home, "网上班级");
        GBXXApplyToJoinClassAdapter adapter = LhEduRun.adapter(home, GBXXApplyToJoinClassAdapter.class);
        // The poll yields null until exactly two rows are in the adapter, so a half-loaded list is
        // never compared.
        List<String> rows = AppRun.waitFor("the classes", () -> {
            List<String> r = new ArrayList<>();
            adapter.getDatas().forEach(c -> r.add(c.className + ":" + c.relStatus));
            return r.size() == 2 ? r : null;
        });
        // The second class carries no relation status, which the row string shows as null.
        assertEquals(List.of("基层党务干部专题班:1", "新党员入党教育班:null"), rows);
    }
}
