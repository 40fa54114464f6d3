/*
 * Publishes a share from the list screen's add button and checks the server store. After the text
 * is typed and 发布 is tapped, the ezbShares list must grow to three records, the new one last, with
 * the typed content and branch org-1001, and the form must finish. The layout check reuses the
 * detail test's below helper to require the button under the text field.
 */
package com.pelvivel.appezhibu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appezhibu.activity.myShare.MySharePublishActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.ezhibu.R;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "+" on "我的分享" opens the publish form; a published text is stored for the branch. */
@RunWith(RobolectricTestRunner.class)
public class EzbSharePublishTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aPublishedShareIsStored() {
        Activity shares = EzbShareRun.myShares();
        MyRun.tap(AppRun.waitFor("the add button", () -> shares.findViewById(com.pelvivel.common.R.id.iv_add)));
        Activity form = MyRun.started(shares, MySharePublishActivity.class);
        EditText text = AppRun.waitFor("the form", () -> form.findViewById(R.id.et_content));
        text.setText("支部学习小结：按时参加组织生活。");
        AppRun.waitFor("发布 below the text", () -> EzbShareDetailTest.below(form.findViewById(R.id.btn_publish), text));
        MyRun.tapText(form.getWindow().getDecorView(), "发布");
        JsonArray stored = AppRun.server().store.list("ezbShares");
        // Three counts the two seeded shares plus the new one, and the new record is expected at
        // index 2, the end of the stored list.
        AppRun.waitFor("the stored share", () -> stored.size() == 3);
        JsonObject share = stored.get(2).getAsJsonObject();
        assertEquals("支部学习小结：按时参加组织生活。", share.get("content").getAsString());
        assertEquals("org-1001", share.get("branchId").getAsString());
        AppRun.waitFor("the form to close", form::isFinishing);
    }
}
