/*
 * Follows the meeting flow that the web bridge starts. LoadingActivity signs in and opens
 * RoomListActivity, and the first room enters MeetingActivity through a second LoadingActivity.
 * The password room is then tried first with a wrong password and then with the right one. opened
 * takes each next screen from the started intents and builds it with AppRun.build. enterPassword
 * uses edit and withText to fill in and confirm the password dialog.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.dialog.InputPasswordDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** The web page's bridge starts the meeting: sign-in at the stand-in, the account's rooms (under a bar with their title), one entered (under a bar). */
    @Test
    public void theBridgesThirdLoginSignsInListsTheRoomsAndEntersOne() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        // Meeting id meet01 with the password 123456, the one that signs in.
        new JavaScriptInterface(main).tuneUpHaoShiTong("meet01", "123456", "");
        Activity loading = AppRun.next(main, LoadingActivity.class);
        assertTrue(loading instanceof LoadingActivity);
        Activity rooms = opened(loading, RoomListActivity.class);
        // After sign-in, GlobalData holds the current user read here.
        assertEquals("党支部书记", GlobalData.getCurrentUserInfo().getNickName());
        // The room list's bar shows its title.
        assertTrue(((AppCompatActivity) rooms).getSupportActionBar().isShowing());
        AppRun.onScreen(AppRun.waitFor("the bar's title", () -> withText(rooms.getWindow().getDecorView(), "会议室列表")));
        ListView list = rooms.findViewById(R.id.lv_meeting_rooms);
        // The lambda returns null while the adapter is empty, so the wait lasts until rooms are
        // listed. Each item is read through String.valueOf.
        List<String> names = AppRun.waitFor("the rooms", () -> {
            ListAdapter adapter = list.getAdapter();
            List<String> out = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                out.add(String.valueOf(adapter.getItem(i)));
            }
            return out.isEmpty() ? null : out;
        });
        assertEquals(List.of("第一党支部党员大会", "支委会视频会议"), names);
        // A null view with position 0 and id 0 runs the list's item click for the first room.
        list.performItemClick(null, 0, 0);
        // Two hops: the room click starts a LoadingActivity, which in turn starts MeetingActivity.
        Activity meeting = opened(opened(rooms, LoadingActivity.class), MeetingActivity.class);
        TextView room = meeting.findViewById(R.id.tv_meeting_room);
        AppRun.waitFor("the room 10210", () -> room.getText().toString().contains("10210"));
        // The meeting has its bar too.
        assertTrue(((AppCompatActivity) meeting).getSupportActionBar().isShowing());
        // A room with a password asks it: a wrong one is refused, the right one enters.
        list.performItemClick(null, 1, 1);
        Activity loading2 = opened(rooms, LoadingActivity.class);
        // A null error takes the dialog as soon as it shows. 000000 is the password that is
        // refused.
        enterPassword(null, "000000");
        // This second entry waits for the dialog to show the error text before typing 246810.
        enterPassword("密码错误，请重新输入", "246810");
        TextView room2 = opened(loading2, MeetingActivity.class).findViewById(R.id.tv_meeting_room);
        AppRun.waitFor("the room 10211", () -> room2.getText().toString().contains("10211"));
    }

    /** Types the password into the shown room-password dialog (once it shows the error, where given) and taps OK. */
    private static void enterPassword(String error, String password) {
        // Only a showing InputPasswordDialog ends the wait, and it must also show the error text
        // when one is given.
        Dialog dialog = AppRun.waitFor("the room password dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof InputPasswordDialog && d.isShowing()
                    && (error == null || withText(d.getWindow().getDecorView(), error) != null) ? d : null;
        });
        View root = dialog.getWindow().getDecorView();
        EditText edit = (EditText) AppRun.onScreen(edit(root));
        // The empty field prompts for the password.
        assertEquals("请输入会议室密码", String.valueOf(edit.getHint()));
        edit.setText(password);
        // The OK button is found by the platform's android.R.string.ok text, resolved in the
        // dialog's own context.
        AppRun.onScreen(withText(root, dialog.getContext().getString(android.R.string.ok))).performClick();
    }

    /**
     * Returns the first EditText depth-first. Unlike withText, it ignores visibility.
     */
    private static View edit(View view) {
        if (view instanceof EditText) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Skips any view that is not VISIBLE along with its subtree, and returns the first match
     * depth-first. contentEquals compares the characters of the shown CharSequence.
     */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the screen of the given type that the app starts next (started screens are recorded app-wide). */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Each poll advances the clock 100 ms and then takes the next started intent.
        // getNextStartedActivity removes that intent, so non-matching ones are consumed and passed
        // over.
        Intent intent = AppRun.waitFor(type.getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(from).getNextStartedActivity();
            // An intent without a component, such as an implicit one, never matches.
            boolean wanted = next != null && next.getComponent() != null
                    && type.getName().equals(next.getComponent().getClassName());
            return wanted ? next : null;
        });
        // Builds the activity of the given type from the matched intent.
        return AppRun.build(type, intent);
    }
}
