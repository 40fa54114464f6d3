package com.pelvivel.appsearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28: the search screen, opened by its action as the home's title bar opens it, shows the stand-in's recommended words. */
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
    }
}
