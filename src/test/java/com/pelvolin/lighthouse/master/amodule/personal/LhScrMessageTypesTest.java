/*
 * Signs in, opens the message-receiving screen by explicit class name, picks a platform row and
 * flips the exam-reminder switch. It then waits until the test server's store records the choice.
 * The @After step sets that stored record back to false, so each run starts from off.
 */
package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.DTMessageAllMangagerActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.DTMessageMangagerActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LhScrMessageTypesTest {

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
        // Resets the EXAM choice in the shared server store; otherwise a later run would already
        // find it on and never prove the tap stored it.
        AppRun.server().store.find("lhscrMsgChoices", "messageType", "EXAM").addProperty("status", false);
    }

    /** The message-receiving screen (its manifest entry) lists the member's message types; one switched on is stored on. */
    @Test
    public void aMessageTypeSwitchedOnIsStored() {
        MineRun.signedIn();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), DTMessageAllMangagerActivity.class.getName());
        // A non-null resolveActivity shows the activity is declared in the manifest, not only
        // present as a class.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        DTMessageAllMangagerActivity all = AppRun.build(DTMessageAllMangagerActivity.class, intent);
        MineRun.tap(all, "山东干部网络学院");
        DTMessageMangagerActivity types = MineRun.started(DTMessageMangagerActivity.class, all);
        MineRun.shown(types, "课程通知");
        // The switch sits in the same row as its label, so the label's parent is the view searched
        // for it.
        View exam = (View) MineRun.view(types, "考试提醒").getParent();
        ImageView toggle = exam.findViewById(R.id.switchButton);
        assertNotNull("the switch shows", toggle.getDrawable());
        toggle.performClick();
        // Polls the server's stored record for the EXAM type after the click, since the choice is
        // sent after the tap returns.
        AppRun.waitFor("the choice stored", () -> AppRun.server().store.find("lhscrMsgChoices", "messageType", "EXAM").get("status").getAsBoolean());
    }
}
