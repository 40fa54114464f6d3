/*
 * Robolectric test that opens the birthday history screen directly, taps the row of one year and
 * checks that the year's screen lists a received blessing with its giver and text.
 */
package com.pelvivel.appzzsr;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appmy.MyRun;
import com.pelvivel.appzzsr.activity.MyReceivedListActivity;
import com.pelvivel.appzzsr.activity.ZzsrHisListActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The political-birthday history lists the years with received blessings; a year opens its blessings. */
@RunWith(RobolectricTestRunner.class)
public class ZzsrHistoryTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aYearOpensItsReceivedBlessings() {
        MyRun.personalCentre();
        Activity history = AppRun.build(ZzsrHisListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZzsrHisListActivity.class));
        ZzsrRun.shown(history, "2025年 我的政治生日");
        // tapRow taps the list row that holds the year's text, and that tap must start the year's
        // screen.
        ZzsrRun.tapRow(history, "2025年 我的政治生日");
        Activity year = MyRun.started(history, MyReceivedListActivity.class);
        ZzsrRun.shown(year, "李四", "政治生日快乐！");
    }
}
