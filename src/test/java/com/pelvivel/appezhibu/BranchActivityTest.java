/*
 * Opens the branch-activity screen and checks its first type's list against the store. The
 * expected list is every stored meeting of the current calendar year with category "1", in store
 * order. The test also checks the title, type and year labels, the back arrow, that the list sits
 * below the title, and that the tab title's colour is not white. The meetings helper reads names
 * from the first list whose adapter holds meeting items. BranchEventDetailTest reuses that helper.
 */
package com.pelvivel.appezhibu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appezhibu.activity.BranchActivityActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BranchActivityTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theFirstTypeListsThisYearsMeetings() {
        // EzbRun.main() opens the app and branchActivities opens this screen from it.
        Activity act = EzbRun.branchActivities(EzbRun.main());
        assertTrue(act instanceof BranchActivityActivity);
        // The year comes from the device clock, so the store must hold a category-1 meeting for
        // whatever year the test runs in.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        List<String> expected = new ArrayList<>();
        for (JsonElement e : AppRun.server().store.list("ezbMeetings")) {
            JsonObject m = e.getAsJsonObject();
            // Both fields are compared as strings, so a stored number 1 also matches.
            if (year.equals(m.get("year").getAsString()) && "1".equals(m.get("category").getAsString())) {
                expected.add(m.get("meetingName").getAsString());
            }
        }
        // An empty expectation fails here with a message. The list helper never returns an empty
        // list, so waiting on it would only run out.
        assertTrue("no stored meeting of " + year, !expected.isEmpty());
        List<String> shown = AppRun.waitFor("the meetings", () -> meetings(act.getWindow().getDecorView()));
        // List equality also checks order: the screen must list the meetings in store order, with
        // no extra meeting.
        assertEquals(expected, shown);
        // The year appears among the labels, as text of its own.
        AppRun.waitFor("the title, type and year", () -> AppRun.texts(act.getWindow().getDecorView()).containsAll(List.of("支部活动", "三会一课", year)));
        assertNotNull("the back arrow", ((ImageView) act.findViewById(com.pelvivel.ezhibu.R.id.iv_left)).getDrawable());
        // The list sits below the title, not in a strip beside it.
        assertTrue(EzbShareDetailTest.below(act.findViewById(com.pelvivel.ezhibu.R.id.framelayout_item_0), act.findViewById(com.pelvivel.ezhibu.R.id.base_tv_title)));
        // The type's tab title is drawn in a readable colour on the light page, not the strip's white.
        View strip = act.findViewById(com.pelvivel.ezhibu.R.id.tab);
        TextView type = AppRun.onScreen((TextView) EzbRun.find(strip, "三会一课"));
        // OR-ing with Color.BLACK sets the alpha to 0xFF, so transparency is ignored. For example,
        // a half-transparent white 0x80FFFFFF becomes 0xFFFFFFFF and still fails.
        assertNotEquals(Color.WHITE, type.getCurrentTextColor() | Color.BLACK);
        // The already-selected type's tab is tapped once more.
        MyRun.tapText(strip, "三会一课");
    }

    /** The meeting names of the first list that holds meetings, or null while there is none. */
    static List<String> meetings(View v) {
        // Only a RecyclerView backed by a BaseQuickAdapter is read, and items of any other bean
        // type are skipped.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
            List<String> names = new ArrayList<>();
            for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData()) {
                if (o instanceof FEzbActivityListBean.ListBean) names.add(((FEzbActivityListBean.ListBean) o).getMeeting_name());
            }
            // A list with no meeting items does not count, so the search moves on to the children.
            // An empty tab therefore yields null and waitFor keeps waiting.
            if (!names.isEmpty()) return names;
        }
        // The search is depth-first, and the first child subtree with meetings wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                List<String> hit = meetings(((ViewGroup) v).getChildAt(i));
                if (hit != null) return hit;
            }
        }
        // Null tells the caller's waitFor to keep waiting.
        return null;
    }
}
