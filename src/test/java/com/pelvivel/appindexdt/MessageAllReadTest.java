/*
 * Saves each stored message's status, then walks from the personal centre's message entry through
 * the chat screen into the 工作提醒 list. It checks the unread mark of 入党申请材料待补充 and the contrast of
 * the bar's title and 清除未读 against the bar's colour. It also checks that 清除未读 fits in the window
 * at its full measured width. Tapping it must set m-1 and m-2 to status "1" while m-3 keeps "0",
 * and the mark must stop showing. The after-method writes the saved statuses back.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.three.message.MessageChatAct;
import com.pelvivel.appindexdt.three.message.activity.MessageSingleTypeActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

/** The work-reminder list's "清除未读" marks its stored messages read, and only those. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a word cut at the bar's edge shows
public class MessageAllReadTest {
    /**
     * The keys are the store's own objects, so restoring them in closeTheApp changes the store
     * itself.
     */
    private final Map<JsonObject, String> before = new LinkedHashMap<>();

    @After
    public void closeTheApp() {
        before.forEach((m, status) -> m.addProperty("status", status));
        AppRun.close();
    }

    @Test
    public void clearUnreadMarksTheTypesMessagesRead() {
        for (JsonElement e : AppRun.server().store.list("idxThreeMessages")) {
            before.put(e.getAsJsonObject(), e.getAsJsonObject().get("status").getAsString());
        }
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, R.id.view_msg));
        Activity chat = MyRun.started(main, MessageChatAct.class);
        HomeRun.tap(chat, "工作提醒");
        Activity list = MyRun.started(chat, MessageSingleTypeActivity.class);
        HomeRun.shown(list, "入党申请材料待补充");
        // The unread message's row shows its unread mark; 清除未读 takes it away.
        AppRun.onScreen(AppRun.waitFor("the unread mark", () -> mark(list)));
        // The bar's title and 清除未读 are readable on the bar, and 清除未读 lies wholly in the window.
        FSNavBar bar = list.findViewById(R.id.nav_title);
        // The bar's first child must carry a ColorDrawable background, or this cast fails.
        int barColour = ((ColorDrawable) bar.getChildAt(0).getBackground()).getColor();
        for (TextView word : new TextView[] {bar.getTitleTextView(), bar.getRightTextView()}) {
            AppRun.onScreen(word);
            // The alpha is forced to opaque because ColorUtils.calculateContrast needs an opaque
            // background; 4.5 is the WCAG AA ratio for normal text.
            assertTrue(word.getText() + " readable on the bar", ColorUtils.calculateContrast(word.getCurrentTextColor(), barColour | 0xFF000000) >= 4.5);
        }
        TextView clear = bar.getRightTextView();
        assertEquals("清除未读", clear.getText().toString());
        int[] at = new int[2];
        clear.getLocationInWindow(at);
        // getLocationInWindow fills x then y; the word's right edge, x plus its width, must not
        // pass the root view's width.
        assertTrue("清除未读 ends at " + (at[0] + clear.getWidth()), at[0] + clear.getWidth() <= clear.getRootView().getWidth());
        // The measured text width is rounded up; a view narrower than that would cut the word.
        assertTrue("清除未读 shown whole", clear.getWidth() >= (int) Math.ceil(clear.getPaint().measureText("清除未读")));
        HomeRun.tap(list, "清除未读");
        // The supplier gives null, not false, until both m-2 and m-1 read "1".
        AppRun.waitFor("the messages read", () -> status("m-2").equals("1") && status("m-1").equals("1") ? true : null);
        // m-3 must keep "0": the clear touches only this list's messages.
        assertEquals("0", status("m-3"));
        AppRun.waitFor("the mark gone", () -> mark(list) != null && !mark(list).isShown());
    }

    /** The unread mark of the row that shows 入党申请材料待补充, while the row shows. */
    private static android.view.View mark(Activity list) {
        android.view.View title = HomeRun.find(list.getWindow().getDecorView(), "入党申请材料待补充");
        // Gives null while the title is not found, so the wait tries again; the mark is found
        // under the title's parent, beside the title.
        return title == null ? null : ((android.view.View) title.getParent()).findViewById(R.id.view_read);
    }

    private static String status(String id) {
        return AppRun.server().store.find("idxThreeMessages", "id", id).get("status").getAsString();
    }
}
