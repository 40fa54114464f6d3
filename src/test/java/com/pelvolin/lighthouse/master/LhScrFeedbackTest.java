/*
 * Opens the feedback screen by its manifest entry through LhScrRun. It submits once empty and once
 * filled, then checks the contact stored with the idea.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.personal.feedback.FeedBackActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LhScrFeedbackTest {
    /**
     * The fixed idea text is both typed into the form and used to find and clean up the stored
     * record.
     */
    private static final String IDEA = "希望增加党史学习栏目";

    @After
    public void closeTheApp() {
        AppRun.close();
        JsonArray ideas = AppRun.server().store.list("lhm4Ideas");
        // Walks backward so that removing an entry does not shift the entries still to be checked.
        // Every entry with this content is removed, including duplicates.
        for (int i = ideas.size() - 1; i >= 0; i--) {
            if (IDEA.equals(ideas.get(i).getAsJsonObject().get("content").getAsString())) ideas.remove(i);
        }
    }

    /** The feedback screen (its manifest entry) refuses an empty idea and stores a written one with its contact. */
    @Test
    public void anIdeaIsStoredWithItsContact() {
        FeedBackActivity feedback = LhScrRun.open(FeedBackActivity.class, new Intent());
        LhShellRun.tap(feedback, "提交");
        // The refusal of the empty idea is seen only through the latest toast's text.
        AppRun.waitFor("the empty idea refused", () -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) feedback.findViewById(R.id.et_content)).setText(IDEA);
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13900000000");
        LhShellRun.tap(feedback, "提交");
        // The screen finishing is the signal that the stored idea can be looked up.
        AppRun.waitFor("the screen closed", feedback::isFinishing);
        assertEquals("13900000000", AppRun.server().store.find("lhm4Ideas", "content", IDEA).get("contact").getAsString());
    }
}
