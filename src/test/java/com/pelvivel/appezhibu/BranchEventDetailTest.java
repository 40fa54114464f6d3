/*
 * Opens the first meeting of the branch-activity list and checks its detail against the same
 * record in the store. The checks cover the name, address, content, picture and file list, and
 * which roster members appear as present or absent with their reasons. An attachmentList with one
 * picture is put on the record before the click and removed in the finally block whatever the
 * result. The page is also drawn once into a bitmap, and its back arrow must finish the screen.
 */
package com.pelvivel.appezhibu;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
        // The list uses the same meetings helper as BranchActivityTest, and the test opens its
        // first entry.
        Activity list = EzbRun.branchActivities(EzbRun.signedIn());
        List<String> names = AppRun.waitFor("the meetings", () -> BranchActivityTest.meetings(list.getWindow().getDecorView()));
        // The row is found by the meeting's name, then climbed to the RecyclerView's direct child
        // so the click hits the item.
        View row = EzbRun.find(list.getWindow().getDecorView(), names.get(0));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The test mutates this record, so each change made here is undone in the finally block.
        JsonObject stored = AppRun.server().store.find("ezbMeetings", "meetingName", names.get(0));
        // The meeting's picture (音像资料), given to it for this test.
        JsonObject photo = new JsonObject();
        // The picture's address points at the local loopback host.
        photo.addProperty("attachmentAddr", "http://127.0.0.1/files/meeting.jpg");
        JsonArray pictures = new JsonArray();
        pictures.add(photo);
        stored.add("attachmentList", pictures);
        try {
            // EzbRun.pause() is called before the click, and EzbRun.next(list) then returns the
            // screen that the click started.
            EzbRun.pause();
            row.performClick();
            Activity detail = EzbRun.next(list);
            assertTrue(detail instanceof BranchEventDetailActivity);
            // The detail counts as loaded once the stored address is among its texts.
            List<String> texts = AppRun.waitFor("the detail", () -> {
                List<String> t = AppRun.texts(detail.getWindow().getDecorView());
                return t.contains(stored.get("meetingAddress").getAsString()) ? t : null;
            });
            assertTrue(texts.toString(), texts.contains("支部活动详情") && texts.contains(names.get(0)));
            // The meeting's content is shown, and its picture at a visible size.
            String content = stored.get("meetingContent").getAsString();
            assertTrue(texts.toString(), texts.contains(content));
            View text = EzbRun.find(detail.getWindow().getDecorView(), content);
            AppRun.scrolledTo(text);
            // The page draws, the text content with its scroll bar.
            View page = detail.getWindow().getDecorView();
            // The whole window is drawn into an ARGB bitmap of its own size. Any error in the
            // page's drawing code, scroll bar included, throws here.
            page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
            // The picture view is waited for, because it may not exist right after the load.
            View picture = AppRun.waitFor("the picture", () -> detail.findViewById(com.pelvivel.ezhibu.R.id.ivPic));
            AppRun.scrolledTo(picture, 48);
            // The meeting's other files are listed by name (the page scrolls, so the list keeps its rows on a small screen).
            String file = stored.getAsJsonArray("uploadFileList").get(0).getAsJsonObject().get("attachmentRelName").getAsString();
            RecyclerView files = detail.findViewById(com.pelvivel.ezhibu.R.id.rv_others);
            // Only the first stored upload file's display name is checked in rv_others.
            AppRun.waitFor(file, () -> AppRun.texts(files).contains(file) ? true : null);
            // Its attendance: the roster's members it holds as present under 参会人员, the others under 缺席人员 with their reason.
            for (JsonElement e : AppRun.server().store.list("nebMembers")) {
                JsonObject m = e.getAsJsonObject();
                // Members of other branches are skipped. Gson compares the orgId and branchId
                // elements by value.
                if (!m.get("orgId").equals(stored.get("branchId"))) continue;
                // A member counts as present when the meeting's attendHashes array holds the
                // member's hash.
                boolean present = stored.getAsJsonArray("attendHashes").contains(m.get("hash"));
                List<String> shown = AppRun.texts(detail.findViewById(present ? com.pelvivel.ezhibu.R.id.rv_allAttends : com.pelvivel.ezhibu.R.id.rv_absent));
                // Present members only need their name. Absent members must also show the reason
                // stored under their hash in absentReasons.
                assertTrue(m + " in " + shown, shown.contains(m.get("interName").getAsString())
                        && (present || shown.contains(stored.getAsJsonObject("absentReasons").get(m.get("hash").getAsString()).getAsString())));
            }
            // The section labels and the empty note for mobile members are checked on the whole
            // page.
            assertTrue(AppRun.texts(page).containsAll(List.of("参会人员", "缺席人员", "已参会", "暂无流动党员")));
            // The title bar's back arrow closes it.
            ImageView back = detail.findViewById(com.pelvivel.ezhibu.R.id.iv_left);
            // isShown also requires every ancestor to be visible.
            assertTrue(back.isShown() && back.getDrawable() != null);
            back.performClick();
            assertTrue(detail.isFinishing());
        } finally {
            // The picture list comes off the record even when an assertion fails, so later tests
            // see it unchanged.
            stored.remove("attachmentList");
        }
    }
}
