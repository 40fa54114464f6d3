package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.pelvivel.appindexdt.three.message.MessageChatAct;
import com.pelvivel.appindexdt.three.message.activity.MessageDetailActivity;
import com.pelvivel.appindexdt.three.message.activity.MessageSingleTypeActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Signed in, the personal centre's message icon opens the message centre; the work-reminder
 * category lists its stored messages, and a tap shows one message from the stand-in and marks it read;
 * the centre's back arrow closes it; its search field lies above the list's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class IdxThreeMessageDetailTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aTappedMessageShowsItsStoredTitleAndTime() {
        Activity main = MyRun.personalCentre();
        android.view.ViewGroup icon = (android.view.ViewGroup) MyRun.personTab(main, R.id.view_msg);
        assertNotNull(((ImageView) icon.getChildAt(0)).getDrawable()); // the message icon shows its art
        MyRun.tap(icon);
        Activity chat = MyRun.started(main, MessageChatAct.class);
        // The search field (请输入关键字) lies above the list: its first row is clear of it.
        android.view.View search = AppRun.onScreen(chat.findViewById(R.id.et_search));
        androidx.recyclerview.widget.RecyclerView rows = chat.findViewById(R.id.rv_message);
        android.view.View first = AppRun.onScreen(AppRun.waitFor("the first row", () -> rows.getChildAt(0)));
        int[] s = new int[2], r = new int[2];
        search.getLocationInWindow(s);
        first.getLocationInWindow(r);
        assertTrue("first row at " + r[1] + ", search ends at " + (s[1] + search.getHeight()), r[1] >= s[1] + search.getHeight());
        // Each category's row, scrolled to as a user does in the list under the search.
        java.util.List<String> categories = java.util.Arrays.asList("工作提醒", "支部主题党日活动提醒", "系统维护公告");
        for (int i = 0; i < categories.size(); i++) {
            rows.scrollToPosition(i);
            HomeRun.shown(chat, categories.get(i));
        }
        rows.scrollToPosition(0);
        HomeRun.tap(chat, "工作提醒");
        Activity list = MyRun.started(chat, MessageSingleTypeActivity.class);
        HomeRun.shown(list, "入党申请材料待补充");
        HomeRun.tap(list, "支部主题党日活动提醒");
        Activity detail = MyRun.started(list, MessageDetailActivity.class);
        HomeRun.shown(detail, "发送时间：2026-12-10 09:00:00");
        HomeRun.shown(detail, "支部主题党日活动提醒");
        // The title and its 发送时间 lie on screen above the message's text.
        android.view.View title = AppRun.onScreen(detail.findViewById(R.id.tv_title));
        android.view.View time = AppRun.onScreen(detail.findViewById(R.id.tv_time));
        int[] t = new int[2], c = new int[2];
        time.getLocationInWindow(t);
        detail.findViewById(R.id.contents).getLocationInWindow(c);
        assertTrue("time ends at " + (t[1] + time.getHeight()) + ", text at " + c[1], t[1] + time.getHeight() <= c[1]);
        title.getLocationInWindow(c);
        assertTrue("title at " + c[1] + ", time at " + t[1], c[1] + title.getHeight() <= t[1]);
        AppRun.waitFor("the message read", () -> "1".equals(
                AppRun.server().store.find("idxThreeMessages", "id", "m-1").get("status").getAsString()) ? true : null);
        assertEquals("0", AppRun.server().store.find("idxThreeMessages", "id", "m-2").get("status").getAsString());
        // The message centre's back arrow shows and closes it.
        ImageView back = chat.findViewById(R.id.iv_left);
        assertNotNull(back.getDrawable());
        back.performClick();
        assertTrue(chat.isFinishing());
    }
}
