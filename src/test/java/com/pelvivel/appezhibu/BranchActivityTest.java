package com.pelvivel.appezhibu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appezhibu.activity.BranchActivityActivity;
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean;
import com.pelvolin.qhdj.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BranchActivityTest {

    /** The main screen, then its home tile "组织生活", as a user reaches the branch activities. */
    static Activity branchActivities() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        View tile = AppRun.waitFor("the tile", () -> find(main.getWindow().getDecorView(), "组织生活"));
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        tile.performClick();
        return AppRun.next(main);
    }

    @Test
    public void theFirstTypeListsThisYearsMeetings() {
        Activity act = branchActivities();
        assertTrue(act instanceof BranchActivityActivity);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        List<String> expected = new ArrayList<>();
        for (JsonElement e : AppRun.server().store.list("ezbMeetings")) {
            JsonObject m = e.getAsJsonObject();
            if (year.equals(m.get("year").getAsString()) && "1".equals(m.get("category").getAsString())) {
                expected.add(m.get("meetingName").getAsString());
            }
        }
        assertTrue("no stored meeting of " + year, !expected.isEmpty());
        List<String> shown = AppRun.waitFor("the meetings", () -> meetings(act.getWindow().getDecorView()));
        assertEquals(expected, shown);
        List<String> texts = AppRun.texts(act.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("支部活动") && texts.contains("三会一课") && texts.contains(year));
    }

    /** The meeting names of the first list that holds meetings, or null while there is none. */
    static List<String> meetings(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
            List<String> names = new ArrayList<>();
            for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData()) {
                if (o instanceof FEzbActivityListBean.ListBean) names.add(((FEzbActivityListBean.ListBean) o).getMeeting_name());
            }
            if (!names.isEmpty()) return names;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                List<String> hit = meetings(((ViewGroup) v).getChildAt(i));
                if (hit != null) return hit;
            }
        }
        return null;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
