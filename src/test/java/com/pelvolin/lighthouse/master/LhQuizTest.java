/*
 * Runs the contest module from a banner. One test answers a two-question practice round, hands it
 * in, and checks the score and the retry; the other opens the ranking and reads its rows. Question
 * pages are fragments of one answer activity, found by scanning its fragments for the one whose
 * title shows the wanted position. Dialogs are taken from Robolectric's latest-dialog record.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.competition.activity.AnswerActivity;
import com.pelvolin.lighthouse.competition.activity.CompetitionActivity;
import com.pelvolin.lighthouse.competition.activity.ExamResultsActivity;
import com.pelvolin.lighthouse.competition.activity.RankingActivity;
import com.pelvolin.lighthouse.competition.adapter.RankingAdapter;
import com.pelvolin.lighthouse10.competition.http.entity.RankingListReply;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhQuizTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** A practice round from the contest home; option A of both stored questions is one right answer of two, 10 points; 再来一次 starts another round. */
    @Test
    public void aPracticeRoundIsMarked() {
        CompetitionActivity contest = LhMainRun.openBanner(LhMainRun.banner("知识竞赛练习", "3"), CompetitionActivity.class);
        LhShellRun.tap(contest, "模拟练题");
        AnswerActivity answer = MyRun.started(contest, AnswerActivity.class);
        // Positions are visited in order. Each page is located again because the previous tap on
        // next moves to another fragment.
        for (String pos : Arrays.asList("1/2", "2/2")) {
            View page = AppRun.waitFor(pos, () -> {
                for (Fragment f : answer.getSupportFragmentManager().getFragments()) {
                    View v = f.getView();
                    if (v != null && pos.contentEquals(((TextView) v.findViewById(R.id.tvTitle)).getText())) return v;
                }
                return null;
            });
            // A question shows either its single-choice or its multiple-choice section. Whichever
            // is visible holds the options, and its first child is option A.
            View section = page.findViewById(R.id.single).getVisibility() == View.VISIBLE ? page.findViewById(R.id.single) : page.findViewById(R.id.multi);
            ((ViewGroup) section.findViewById(R.id.ll_layout)).getChildAt(0).performClick();
            page.findViewById(R.id.next).performClick();
        }
        // The second next opens the hand-in dialog. It is matched by its question text, so an
        // unrelated latest dialog yields null and the wait goes on.
        Dialog ask = AppRun.waitFor("the hand-in question", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && AppRun.texts(d.getWindow().getDecorView()).contains("您是否交卷？") ? d : null;
        });
        MyRun.tapText(ask.getWindow().getDecorView(), "确定");
        ExamResultsActivity result = MyRun.started(answer, ExamResultsActivity.class);
        TextView score = result.findViewById(R.id.tv_all_score);
        // The score text is polled rather than read once, so a score filled in after the screen
        // starts still passes.
        AppRun.waitFor("10分", () -> "10分".contentEquals(score.getText()));
        LhShellRun.tap(result, "再来一次");
        // The retry must start a fresh AnswerActivity whose data bundle gives the type imitate.
        assertEquals("imitate", MyRun.started(result, AnswerActivity.class).getIntent().getBundleExtra("data").getString("type"));
    }

    /** The contest home's ranking lists the newest round's participants by score. */
    @Test
    public void theRankingListsTheParticipantsByScore() {
        CompetitionActivity contest = LhMainRun.openBanner(LhMainRun.banner("知识竞赛排行", "3"), CompetitionActivity.class);
        LhShellRun.tap(contest, "排行榜");
        RankingActivity ranking = MyRun.started(contest, RankingActivity.class);
        RankingAdapter rows = LhMainRun.adapter(ranking, RankingAdapter.class);
        List<String> names = new ArrayList<>();
        // Waits until the adapter has rows, returning null while it is empty; the rows' id fields
        // are then compared in list order with the expected names.
        for (RankingListReply.RankListBean r : AppRun.waitFor("the ranks", () -> rows.getDatas().isEmpty() ? null : rows.getDatas())) names.add(r.id);
        assertEquals(Arrays.asList("李华", "张明", "王芳"), names);
    }
}
