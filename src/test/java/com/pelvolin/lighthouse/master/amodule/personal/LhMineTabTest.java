/*
 * Signs a member in through MineRun and checks that the "mine" tab then shows the member's name,
 * the unread count in the message row and a visible honour badge with an image.
 */
package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZKeyValueView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhMineTabTest {

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
    }

    /** The signed-in member's "mine" tab shows the name, the unread message count and the honour badge. */
    @Test
    public void theMineTabShowsTheMemberAndHisUnreadCount() {
        Activity main = MineRun.signedIn();
        MineRun.shown(main, "张三");
        ZKeyValueView message = main.findViewById(R.id.zkeyvalue_message);
        // The count comes after the tab refreshes, so the lambda returns null until the value text
        // reads "2" and waitFor keeps polling.
        assertEquals("2", AppRun.waitFor("the unread count", () -> "2".contentEquals(message.getTvValue().getText()) ? "2" : null));
        // Same pattern: true ends the wait and null continues it, so the badge is visible before
        // its drawable is checked.
        AppRun.waitFor("the honour badge", () -> main.findViewById(R.id.iv_model).getVisibility() == View.VISIBLE ? true : null);
        assertNotNull(((ImageView) main.findViewById(R.id.iv_model)).getDrawable());
    }
}
