/*
 * Signs in, waits for the IM connection, and opens the message centre from the personal centre's
 * message icon. It then switches to the second tab and opens the branch group's conversation in
 * the Flutter page. A message typed and sent there must be listed with the input emptied. The
 * server store must then hold two records: one from the user to the group, and one from the group
 * to the other member. As in the forum test, the "imMessages" list is snapshotted and restored in
 * finally.
 */
package com.mideto.im;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mideto.im.wrapper.core.ImClient;
import com.mideto.im.wrapper.view.MyFlutterBoostFragment;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.three.message.MessageChatAct;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Signed in (which signs in to IM with the SSO token), the personal centre's message icon
 * opens the message centre; its chat tab lists the branch group's conversation, and a message sent
 * there is stored by the IM server, relayed to the other member and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    /**
     * This text identifies the sent message both on the page and in the stored records.
     */
    private static final String TEXT = "收到，按时参加。";

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aSentMessageIsStoredAndListed() {
        JsonArray messages = AppRun.server().store.list("imMessages");
        JsonArray before = messages.deepCopy();
        try {
            Activity main = MyRun.personalCentre();
            AppRun.waitFor("the IM login", () -> ImClient.instance().getConnectStatus() == ImClient.ConnectStatus.Connected);
            // personTab gives back the message icon view, which is then tapped. After the chat
            // activity starts, the next line selects its second tab.
            MyRun.tap(MyRun.personTab(main, R.id.view_msg));
            Activity chat = MyRun.started(main, MessageChatAct.class);
            ((TabLayout) chat.findViewById(R.id.tablayout)).getTabAt(1).select();
            View page = MyRun.fragment(chat, MyFlutterBoostFragment.class).getView();
            // the conversation's row takes the tap
            MyRun.tap((View) AppRun.waitFor("the conversation", () -> find(page, "第一党支部")).getParent());
            // The send label together with an earlier group message shows that the conversation
            // itself is open, not just the list of conversations.
            AppRun.waitFor("the group's messages", () -> AppRun.texts(page).containsAll(Arrays.asList("发送", "请于月底前完成本月党费缴纳。")));
            input(page).setText(TEXT);
            MyRun.tapText(page, "发送");
            AppRun.waitFor("the sent message listed", () -> AppRun.texts(page).contains(TEXT) && input(page).length() == 0);
            // The first record is the user's message to the group; the second is the copy relayed
            // from the group to the other member. Both must exist before the wait ends.
            AppRun.waitFor("the message stored and relayed", () -> stored("13800000001", "branch-group") && stored("branch-group", "13800000002"));
        } finally {
            // The lock is held while the list is emptied and the earlier contents are put back.
            synchronized (AppRun.server().store) {
                while (messages.size() > 0) messages.remove(0);
                messages.addAll(before);
            }
        }
    }

    /**
     * Scans the list by index, fetching it from the store on each pass. It returns true at the
     * first record whose from, to and text all match exactly, and false otherwise.
     */
    private static boolean stored(String from, String to) {
        for (int i = 0; i < AppRun.server().store.list("imMessages").size(); i++) {
            JsonObject m = AppRun.server().store.list("imMessages").get(i).getAsJsonObject();
            if (from.equals(m.get("from").getAsString()) && to.equals(m.get("to").getAsString())
                    && TEXT.equals(m.get("text").getAsString())) return true;
        }
        return false;
    }

    /**
     * The first EditText in child order is taken as the message input.
     */
    private static EditText input(View page) {
        return (EditText) find(page, null);
    }

    /** The text view under view showing text, or (text null) the input. */
    private static TextView find(View view, String text) {
        // With text null, the first EditText matches; otherwise a TextView whose text is exactly
        // equal matches. The search is depth-first and returns null when nothing matches.
        if (text == null ? view instanceof EditText : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
