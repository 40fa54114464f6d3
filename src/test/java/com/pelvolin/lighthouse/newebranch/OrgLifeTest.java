/*
 * Checks the 组织生活 entry of the branch home. Each test copies the seeded meeting m-2 and gives the
 * copy a new id, name and times, then stores it before opening the e-branch and tapping through to
 * the container activity. The first test checks the type tabs, the branch filter, and that a
 * meeting not yet held lists participants but no absentees. The second checks which drawable the
 * row's status mark was made from. find walks the view tree for a visible TextView with exactly
 * the given text.
 */
package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgDetailActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrgLifeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The branch home's activities entry shows the activity types as tabs and lists the branch's activities; one not yet held opens without absentees. */
    @Test
    // A phone's height: with their status marks the fifth meeting lies below a smaller screen.
    @Config(qualifiers = "h640dp")
    public void theActivitiesShowTheTypesAndTheBranchsMeetings() {
        // deepCopy leaves the seeded m-2 record as it is; the copy keeps m-2's other fields and
        // changes only its id, name and times.
        JsonObject coming = AppRun.server().store.find("nebMeetings", "meetingId", "m-2").deepCopy();
        coming.addProperty("meetingId", "m-coming");
        coming.addProperty("meetingName", "明年支部党员大会");
        // These start and end times make the copy a meeting not yet held, which the detail check
        // below relies on.
        coming.addProperty("startTime", 4102444800000L);
        coming.addProperty("endTime", 4102452000000L);
        ModuleRun.store("nebMeetings", coming);
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "组织生活");
        NewBrisaNixContainerActivity life = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        // Each text is waited for in turn: a displayed activity, then the two type tabs.
        for (String text : java.util.Arrays.asList("十二月主题党日活动", "三会一课", "主题党日")) ModuleRun.shown(life, text);
        List<String> texts = ModuleRun.shown(life, "十二月支部党员大会");
        // Another branch's activity must be missing, so the list holds only the signed-in member's
        // branch.
        assertFalse(texts.toString(), texts.contains("第二党支部党课"));
        // A meeting not yet held lists who takes part, but no absentees.
        ModuleRun.tap(life, "明年支部党员大会");
        // For a meeting not yet held the detail shows the participant list, and the absentee list
        // must stay hidden.
        texts = ModuleRun.shown(MyRun.started(life, NewBrisaNixOrgDetailActivity.class), "参加党员列表");
        assertFalse(texts.toString(), texts.contains("缺席党员列表"));
    }

    /** Each listed activity shows its status mark: one not yet held is marked as such. */
    @Test
    public void eachActivityShowsItsStatusMark() {
        // The same not-yet-held copy as in the first test, stored again because the after-step
        // restores module state between tests.
        JsonObject coming = AppRun.server().store.find("nebMeetings", "meetingId", "m-2").deepCopy();
        coming.addProperty("meetingId", "m-coming");
        coming.addProperty("meetingName", "明年支部党员大会");
        coming.addProperty("startTime", 4102444800000L);
        coming.addProperty("endTime", 4102452000000L);
        ModuleRun.store("nebMeetings", coming);
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "组织生活");
        NewBrisaNixContainerActivity life = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        ModuleRun.shown(life, "明年支部党员大会");
        // The status mark is looked up through the title's parent, so the title TextView and
        // iv_status must sit in the same row layout.
        View row = (View) find(life.getWindow().getDecorView(), "明年支部党员大会").getParent();
        ImageView status = row.findViewById(R.id.iv_status);
        assertNotNull("the row's status mark", status.getDrawable());
        // getCreatedFromResId names the drawable's source resource, so a different status icon
        // fails here even though a drawable is present.
        assertEquals(R.drawable.bg_notstart, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text inside a
        // hidden row never matches.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters only, so styled text also matches; the first match in
        // depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // null when no visible TextView holds the text; calling getParent on that result, as the
        // status test does, would then throw.
        return null;
    }
}
