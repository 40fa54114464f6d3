package com.pelvivel.appezhibu;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvivel.appezhibu.activity.BranchEventDetailActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BranchEventDetailTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aMeetingOfTheListOpensWithItsStoredDetail() {
        Activity list = EzbRun.branchActivities(EzbRun.signedIn());
        List<String> names = AppRun.waitFor("the meetings", () -> BranchActivityTest.meetings(list.getWindow().getDecorView()));
        View row = EzbRun.find(list.getWindow().getDecorView(), names.get(0));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        EzbRun.pause();
        row.performClick();
        Activity detail = EzbRun.next(list);
        assertTrue(detail instanceof BranchEventDetailActivity);
        JsonObject stored = AppRun.server().store.find("ezbMeetings", "meetingName", names.get(0));
        List<String> texts = AppRun.waitFor("the detail", () -> {
            List<String> t = AppRun.texts(detail.getWindow().getDecorView());
            return t.contains(stored.get("meetingAddress").getAsString()) ? t : null;
        });
        assertTrue(texts.toString(), texts.contains("支部活动详情") && texts.contains(names.get(0)));
        // The meeting's other files are listed by name (the list laid out at a phone's width: the page outgrows the test's small screen).
        String file = stored.getAsJsonArray("uploadFileList").get(0).getAsJsonObject().get("attachmentRelName").getAsString();
        RecyclerView files = detail.findViewById(com.pelvivel.ezhibu.R.id.rv_others);
        AppRun.waitFor(file, () -> {
            files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            files.layout(0, 0, 1080, files.getMeasuredHeight());
            return AppRun.texts(files).contains(file) ? true : null;
        });
    }
}
