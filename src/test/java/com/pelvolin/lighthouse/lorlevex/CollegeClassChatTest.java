/*
 * Drives the details screen of a signed-up class to its chat and checks that the chat page opens
 * with the trainee's chat token. The test first waits for the server store to hold a
 * lorlevex2ImTokens record for the trainee. It then taps 班级交流 again until the chat activity's
 * intent appears. Finally it builds that activity from the intent and checks its url.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDetialActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassTalkActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollegeClassChatTest {

    /**
     * Runs after each test, so the next one starts from a closed app with its banners restored.
     */
    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** The class chat opens signed in by the trainee's chat token. */
    @Test
    public void theClassChatOpensWithTheTraineesToken() {
        LorlevexClassDetialActivity detail = CollegeClassTest.signedUpClass();
        // The lambda returns null while no record or token is stored; once one is, the waited
        // value is the token string itself.
        String token = AppRun.waitFor("the token", () -> {
            com.google.gson.JsonObject t = AppRun.server().store.find("lorlevex2ImTokens", "ssoAccount", "13800000001");
            return t == null ? null : t.get("newToken").getAsString();
        });
        // Before the token's reply a tap only toasts; other screens' intents meanwhile are passed over.
        android.content.Intent talk = AppRun.waitFor("the token reply", () -> {
            LhRun.tap(detail, "班级交流");
            // Every intent queued on the shadow since the last tap is drained here, so one started
            // for another screen cannot hide the chat's intent behind it.
            for (android.content.Intent i = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity(); i != null;
                    i = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity()) {
                if (i.getComponent() != null && LorlevexClassTalkActivity.class.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
        LorlevexClassTalkActivity chat = AppRun.build(LorlevexClassTalkActivity.class, talk);
        // The token must sit between "#/auth?token=" and "&", so a url carrying only a prefix of
        // the stored token fails.
        assertEquals(true, chat.getIntent().getStringExtra("url").contains("#/auth?token=" + token + "&"));
        LhRun.shown(chat, "班级交流");
    }
}
