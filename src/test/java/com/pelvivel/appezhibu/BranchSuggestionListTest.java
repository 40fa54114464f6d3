/*
 * Checks that the suggestion box lists the signed-in member's own two suggestions and none of
 * another member's. It also checks that no text naming the refresh layout is shown, and that
 * tapping a suggestion starts its detail screen, by action, with the suggestion's id.
 */
package com.pelvivel.appezhibu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvivel.appezhibu.opinion.activity.OpinionActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The suggestion box (started by its manifest entry) lists the signed-in member's own stored suggestions; one opens. */
@RunWith(RobolectricTestRunner.class)
public class BranchSuggestionListTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theMembersSuggestionsAreListedAndOneOpens() {
        MyRun.personalCentre();
        Activity box = AppRun.build(OpinionActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpinionActivity.class));
        // Waits for both titles, so the texts read below cover the whole loaded list rather than a
        // partly filled one.
        List<String> texts = AppRun.waitFor("the suggestions", () -> {
            List<String> t = AppRun.texts(box.getWindow().getDecorView());
            return t.contains("建议增加周末学习活动") && t.contains("活动室空调需要维修") ? t : null;
        });
        assertFalse(texts.toString(), texts.contains("别人的建议"));
        // The list stands inside the refresh layout, which so shows no text of its own about an empty content view.
        assertFalse(texts.toString(), texts.toString().contains("SmartRefreshLayout"));
        View row = find(box.getWindow().getDecorView(), "建议增加周末学习活动");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        MyRun.tap(row);
        Intent opened = AppRun.started(box, "com.pelvolin.qhdj.hs.act.slbapp.OpinionDetailActivity");
        // The detail screen is started by its action string, not by a class, so the intent's
        // action is what is checked.
        assertEquals("com.pelvolin.qhdj.hs.act.slbapp.OpinionDetailActivity", opened.getAction());
        assertEquals("sg1", opened.getStringExtra("id"));
    }

    /**
     * Depth-first; returns the first TextView whose characters equal the text, hidden or not, or
     * null when there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View hit = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }
}
