/*
 * Signs in, opens the learning tab, waits for the ranking block's 视频排行 TOP50 title and taps its
 * rl_top view. The test then checks that the started RankListActivity shows the video courses and
 * leaves out the audio course.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appindexdt.index.activity.DtFragmentPropagandaAct;
import com.pelvivel.appindexdt.two.education.educationSelected.activity.RankListActivity;
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationRankFragment;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Signed in, the learning tab's video ranking opens the ranking list of the stored video courses. */
@RunWith(RobolectricTestRunner.class)
public class EducationRankListTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theVideoRankingListsTheStoredCourses() {
        MyRun.personalCentre();
        Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
        HomeRun.shown(tab, "视频排行 TOP50");
        // rl_top is the view inside EducationRankFragment that opens the ranking list.
        MyRun.tap(HomeRun.fragment(tab, EducationRankFragment.class).requireView().findViewById(R.id.rl_top));
        Activity list = MyRun.started(tab, RankListActivity.class);
        List<String> texts = HomeRun.shown(list, "视频课：基层治理实务");
        // The texts are those captured when the first course appeared: the other video course must
        // already show at that moment and the audio course must be absent.
        assertTrue(texts.toString(), texts.contains("视频排行") && texts.contains("视频课：新时代党的建设") && !texts.contains("音频课：党史故事"));
    }
}
