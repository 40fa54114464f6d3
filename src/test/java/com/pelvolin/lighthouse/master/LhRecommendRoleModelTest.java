/*
 * Opens the role-model app through its banner, goes to its recommendation screen and checks the
 * notice text loaded there.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FXBYActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FXBYMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhRecommendRoleModelTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** The role-model app's "find a role model" entry opens the recommendation screen with the stored notice. */
    @Test
    public void theRecommendEntryShowsTheStoredNotice() {
        FXBYMainActivity home = LhMainRun.openBanner(LhMainRun.appBanner("发现榜样", "NATIVE", "fxby", ""), FXBYMainActivity.class);
        // The play view must be on screen, with 24 passed to AppRun.onScreen, before 推荐榜样 is
        // tapped.
        AppRun.onScreen(home.findViewById(R.id.iv_play), 24);
        LhShellRun.tap(home, "推荐榜样");
        FXBYActivity recommend = MyRun.started(home, FXBYActivity.class);
        TextView notice = recommend.findViewById(R.id.rich_text);
        // The notice is polled until it begins with 推荐须知, so any earlier text is skipped; trim
        // drops the whitespace around the rich text before the exact comparison.
        String text = AppRun.waitFor("the notice", () -> notice.getText().toString().startsWith("推荐须知") ? notice.getText().toString() : null);
        assertEquals("推荐须知：请如实填写榜样的先进事迹，并上传照片或视频。", text.trim());
    }
}
