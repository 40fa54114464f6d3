package com.pelvivel.appsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.master.amodule.main.activity.SearchActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The search screen, opened by its action as the home's title bar opens it, shows the stand-in's recommended words; a typed search lists the stored articles holding the word. */
@RunWith(RobolectricTestRunner.class)
public class SearchListTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theSearchScreenShowsTheRecommendedWords() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        main.startActivity(new Intent(main.getPackageName() + ".hs.act.slbapp.SearchListActivity").putExtra("search_key", "搜索"));
        SearchListActivity search = MyRun.started(main, SearchListActivity.class);
        LhComRun.laidOut(search, "乡村振兴");
        LhComRun.laidOut(search, "基层治理");
        // The input spans its row below the status band, 搜索 beside it at a finger's size.
        EditText input = AppRun.onScreen(search.findViewById(R.id.edit_query1));
        android.view.View go = AppRun.onScreen(search.findViewById(R.id.tv_search2), 48);
        int[] at = new int[2];
        input.getLocationInWindow(at);
        assertTrue(at[1] + " under the status band", at[1] >= com.blankj.utilcode.util.BarUtils.getStatusBarHeight());
        assertEquals(search.getWindow().getDecorView().getWidth(), input.getWidth() + go.getWidth());
        // A typed search opens the results, which list the stored articles holding the word.
        input.setText("第一书记");
        MyRun.tapText(search.getWindow().getDecorView(), "搜索");
        SearchActivity results = MyRun.started(search, SearchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // it searches half a second after opening
        LhComRun.laidOut(results, "驻村第一书记走访困难群众");
        LhComRun.laidOut(results, "第一书记带领村民发展特色产业");
    }
}
