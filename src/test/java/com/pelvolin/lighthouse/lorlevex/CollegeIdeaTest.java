/*
 * Checks the help centre's idea form end to end: it builds the help screen over the signed-in
 * college, fills the title and description, picks a kind and taps submit. It then waits for the
 * fake server's "lorlevexSuggestions" list to grow by exactly one entry and checks that entry's
 * title and kind. It also waits for the screen to close. The test removes the entry afterwards,
 * and the @After step closes the app and restores the banners, so later tests see the stored list
 * unchanged.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.activity.LorlevexHelpCenterActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollegeIdeaTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** The help centre, which nothing starts (opened by its manifest entry): an idea is written, handed in and stored. */
    @Test
    public void anIdeaIsHandedInAndStored() {
        LorlevexMainActivity college = CollegeRun.college();
        // The screen is built directly with an intent from the college screen, since no link in
        // the app starts it.
        LorlevexHelpCenterActivity help = AppRun.build(LorlevexHelpCenterActivity.class, new Intent(college, LorlevexHelpCenterActivity.class));
        JsonArray ideas = AppRun.server().store.list("lorlevexSuggestions");
        // The size before submitting tells where the new entry lands: at index before, whatever
        // the list already held.
        int before = ideas.size();
        ((EditText) AppRun.waitFor("the form", () -> help.findViewById(R.id.edit_create_title))).setText("课程能否离线下载");
        ((EditText) help.findViewById(R.id.edit_create_des)).setText("希望支持离线观看培训视频");
        // The test expects this choice to be stored as suggestType "SUGGEST", as asserted below.
        MyRun.tap(help.findViewById(R.id.radioButton3));
        MyRun.tap(help.findViewById(R.id.btn_create_ok));
        // waitFor polls until the lambda gives non-null, so this returns null until exactly one
        // entry has been added.
        JsonObject idea = AppRun.waitFor("the stored idea", () -> ideas.size() == before + 1 ? ideas.get(before).getAsJsonObject() : null);
        assertEquals("课程能否离线下载", idea.get("title").getAsString());
        assertEquals("SUGGEST", idea.get("suggestType").getAsString());
        AppRun.waitFor("the screen closed", help::isFinishing);
        // The added idea is taken out so that later tests that read this list see only the stored
        // ideas.
        ideas.remove(before);
    }
}
