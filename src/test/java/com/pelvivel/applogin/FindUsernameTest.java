/*
 * Follows the bind screen's link to the user-name lookup, which lookUp fills with a name, the seed
 * account's ID card and the latest image code before it taps 查询. A name that fits the card must
 * start DisplayUsernamePwdAct showing the seed phone. A name that does not fit must bring the
 * not-found toast and start no such screen.
 */
package com.pelvivel.applogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A messenger sign-in with no bound account offers binding; its link finds the user name by name and ID card. */
@RunWith(RobolectricTestRunner.class)
public class FindUsernameTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theStoredPhoneIsFoundByNameAndIdCard() {
        Activity find = lookUp("张三");
        // Other screens a sign-in event may start meanwhile are passed over.
        android.content.Intent found = AppRun.waitFor("the found user", () -> {
            for (android.content.Intent i = shadowOf(find).getNextStartedActivity(); i != null; i = shadowOf(find).getNextStartedActivity()) {
                // Each intent is consumed as it is read, so the loop drains the queue and returns
                // only the one aimed at DisplayUsernamePwdAct, or null so waitFor tries again.
                if (i.getComponent() != null && DisplayUsernamePwdAct.class.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
        // LoginRun.start pauses one second, resolves the intent to its activity class and builds
        // that activity.
        Activity shown = LoginRun.start(found, find);
        assertEquals(DisplayUsernamePwdAct.class, shown.getClass());
        assertEquals("13800000001", ((TextView) shown.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void aNameThatDoesNotFitTheIdCardFindsNothing() {
        Activity find = lookUp("李四");
        LoginRun.toast("未查询到该用户");
        for (android.content.Intent i = shadowOf(find).getNextStartedActivity(); i != null; i = shadowOf(find).getNextStartedActivity()) {
            // An intent with no component becomes the string "null", which never equals the class
            // name, so such intents pass.
            assertNotEquals(DisplayUsernamePwdAct.class.getName(), String.valueOf(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }
    }

    /** Opens the lookup through the bind screen's link and sends the name with the seed account's ID card. */
    private static Activity lookUp(String name) {
        Activity bind = WxRun.bindScreen();
        CharSequence note = ((TextView) bind.findViewById(R.id.tv_getphone)).getText();
        ((Spanned) note).getSpans(0, note.length(), ClickableSpan.class)[0].onClick(bind.findViewById(R.id.tv_getphone));
        Activity find = LoginRun.start(AppRun.started(bind, "com.pelvolin.qhdj.hs.act.slbapp.FindUsernamePwdAct"), bind);
        // The background stays null until the image code has loaded, and waitFor keeps asking
        // until it is set.
        AppRun.waitFor("the image code", () -> find.findViewById(R.id.tv_image_code).getBackground());
        LoginRun.fill(find.getWindow().getDecorView(), R.id.et_user_pwd, name, R.id.et_user_pwd1, "110101198001010010",
                R.id.et_image_code, LoginRun.code(null));
        com.pelvivel.appmy.MyRun.tapText(find.getWindow().getDecorView(), "查询");
        return find;
    }
}
