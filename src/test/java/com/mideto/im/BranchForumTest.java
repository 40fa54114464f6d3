/*
 * Signs in to the personal centre, waits for the IM client to connect, then opens the branch forum
 * from its "支部论坛" tile. A post typed into the Flutter-hosted page must then appear in the page
 * with the input emptied. It must also appear in the server store's "imMessages" list as a record
 * addressed to the other member. The list's contents are snapshotted before the test and put back
 * in finally, so later tests see the same messages whether this one passes or fails. find serves
 * both to locate a label by its text and to locate the input.
 */
package com.mideto.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mideto.im.wrapper.core.ImClient;
import com.mideto.im.wrapper.view.MyFlutterBoostFragment;
import com.pelvivel.appezhibu.activity.ezbforum.EzbForumListActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The branch forum: the personal centre's "支部论坛" tile opens the branch's IM group (the
 * e-branch's imId) directly; a message posted there is stored and relayed to the other member.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchForumTest {

    /**
     * The same text is typed, looked for on the page and matched in the stored records.
     */
    private static final String TEXT = "本月学习心得已上传。";

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aPostInTheForumIsRelayedToTheBranch() {
        // The relay check below reads this same list object, and the finally block empties and
        // refills it.
        JsonArray messages = AppRun.server().store.list("imMessages");
        // The deep copy keeps the contents as they were before the test, so that they can be
        // restored afterwards.
        JsonArray before = messages.deepCopy();
        try {
            Activity main = MyRun.personalCentre();
            MyRun.personTab(main, com.pelvivel.appindexdt.R.id.rc_ezb_app);
            // The tile is only looked for after the IM client reports Connected.
            AppRun.waitFor("the IM login", () -> ImClient.instance().getConnectStatus() == ImClient.ConnectStatus.Connected);
            View tile = AppRun.waitFor("the tile", () -> find(main.getWindow().getDecorView(), "支部论坛"));
            while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
            // The loop above climbs from the label to the ancestor that is a direct child of the
            // RecyclerView, which is the list item that gets the tap.
            MyRun.tap(tile);
            Activity forum = MyRun.started(main, EzbForumListActivity.class);
            View page = MyRun.fragment(forum, MyFlutterBoostFragment.class).getView();
            AppRun.waitFor("the post box", () -> AppRun.texts(page).contains("发送"));
            // The forum's page lies on screen as wide as the window.
            View box = AppRun.onScreen(forum.findViewById(com.pelvivel.ezhibu.R.id.fl_conversations_container));
            // The forum's container must span the full width of the window's decor view. The next
            // line fills the page's first EditText with the post.
            assertEquals(forum.getWindow().getDecorView().getWidth(), box.getWidth());
            ((EditText) find(page, null)).setText(TEXT);
            MyRun.tapText(page, "发送");
            // Both conditions must hold: the post is shown, and the input has been emptied after
            // sending.
            AppRun.waitFor("the post listed", () -> AppRun.texts(page).contains(TEXT) && find(page, null).length() == 0);
            AppRun.waitFor("the post relayed", () -> {
                boolean relayed = false;
                for (JsonElement e : messages) {
                    // Every record is scanned, and any one addressed to 13800000002, from g-1001,
                    // with exactly TEXT, sets the result to true.
                    relayed |= e.getAsJsonObject().get("to").getAsString().equals("13800000002")
                            && e.getAsJsonObject().get("from").getAsString().equals("g-1001")
                            && e.getAsJsonObject().get("text").getAsString().equals(TEXT);
                }
                return relayed;
            });
        } finally {
            // The restore holds the store's monitor, so code that synchronizes on the store never
            // sees the list half-emptied. Repeated remove(0) empties the list before the snapshot
            // is added back.
            synchronized (AppRun.server().store) {
                while (messages.size() > 0) messages.remove(0);
                messages.addAll(before);
            }
        }
    }

    /** The text view under v showing text, or (text null) the input. */
    private static TextView find(View v, String text) {
        // With text null, the first EditText matches. Otherwise a TextView matches when its text
        // equals the given text exactly. The search is depth-first in child order and returns null
        // when nothing matches.
        if (text == null ? v instanceof EditText : v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
