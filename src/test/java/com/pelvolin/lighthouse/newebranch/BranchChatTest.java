/*
 * Opens the branch forum from the communication page, checks the conversation previews and the
 * forum's messages, then sends one and waits for it in the server's nebChats list. The list is
 * deep-copied when the test starts and restored in place afterwards, so the sent message does not
 * stay in the shared store.
 */
package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixChatActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BranchChatTest {
    /**
     * Snapshot of nebChats from the test's start; it stays null if the test fails before taking
     * it.
     */
    private JsonArray before;

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        // Without a snapshot there is nothing to restore, so the store is left as it is.
        if (before == null) return;
        JsonArray chats = AppRun.server().store.list("nebChats");
        while (chats.size() > 0) chats.remove(0);
        chats.addAll(before);
    }

    /** The communication page shows the user's conversations; once the contacts came, the branch forum opens with its messages and a sent one is stored. */
    @Test
    public void theForumShowsItsMessagesAndStoresASentOne() {
        // deepCopy keeps the snapshot separate, so the message sent later cannot reach it.
        before = AppRun.server().store.list("nebChats").deepCopy();
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "互动交流");
        NewBrisaNixContainerActivity talk = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        ModuleRun.shown(talk, "王芳：收到，准时参加。");
        // The lambda returns null until the forum row is both found and enabled, so the tap is not
        // made on a row that is still disabled.
        View forum = AppRun.waitFor("the forum row, once the contacts came", () -> {
            View v = AssistantTest.listening(talk.getWindow().getDecorView(), R.id.goto_forum);
            return v != null && v.isEnabled() ? v : null;
        });
        // BranchRun.shown lets frame time pass and sizes unsized lists; the assertion then checks
        // that a text from another conversation is absent from the page.
        assertFalse(BranchRun.shown(talk, "书记，年度评议材料已经整理好了。").contains("明天一起去社区。"));
        ModuleRun.click(forum);
        NewBrisaNixChatActivity chat = MyRun.started(talk, NewBrisaNixChatActivity.class);
        ModuleRun.shown(chat, "本周五下午组织学习党章，请大家准时参加。");
        ModuleRun.shown(chat, "收到，准时参加。");
        ((EditText) chat.findViewById(R.id.et_input)).setText("我也参加。");
        ModuleRun.tap(chat, "发送");
        // BranchRun is used because the chat rows appear only after frames have passed.
        BranchRun.shown(chat, "我也参加。");
        assertNotNull(AppRun.waitFor("the stored message", () -> AppRun.server().store.find("nebChats", "msg", "我也参加。")));
    }
}
