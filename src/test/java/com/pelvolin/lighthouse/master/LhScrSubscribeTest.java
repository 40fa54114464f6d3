/*
 * Drives the subscriptions screen under Robolectric: it waits for the screen to load its channel
 * list, opens the channel settings from the toolbar's right button, switches one channel on, and
 * hands the settings screen's result back to the subscriptions screen by hand. The order of calls
 * matters here. The result must reach the subscriptions screen before the news titles are awaited,
 * since the wait polls that screen's adapter.
 */
package com.pelvolin.lighthouse.master;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import com.pelvolin.lighthouse.master.amodule.personal.subscibe.SubscibeActivity;
import com.pelvolin.lighthouse.master.amodule.personal.subscibe.SubscibeSettingActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhScrSubscribeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** "My subscriptions" (its manifest entry): a channel switched on in its settings lists that channel's stored news. */
    @Test
    public void aSubscribedChannelListsItsNews() {
        SubscibeActivity mine = LhScrRun.open(SubscibeActivity.class, new Intent());
        // Reads the private field by name through Robolectric's ReflectionHelpers; until it is
        // set, the lambda answers null, the value the waits here use for not yet, so the button is
        // only returned once the channels are in.
        View settingsButton = AppRun.waitFor("the channels", () -> {
            // The settings take the channel list, which the screen asks for first.
            Object channels = org.robolectric.util.ReflectionHelpers.getField(mine, "listChannel");
            return channels == null ? null : mine.findViewById(R.id.toolbar_btn_right);
        });
        settingsButton.performClick();
        SubscibeSettingActivity settings = MyRun.started(mine, SubscibeSettingActivity.class);
        // The channel row is found by its label text, and its switch is taken as the parent's
        // child at index 1, so a change in that row's child order would tap a different view.
        View channel = LhShellRun.shown(settings, settings.getWindow().getDecorView(), "基层党建");
        ((ViewGroup) channel.getParent()).getChildAt(1).performClick();
        settings.onBackPressed();
        // The settings screen's own intent and result code go to the subscriptions screen through
        // Robolectric's receiveResult, with no data intent.
        shadowOf(mine).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
        // A wait rather than a single check: the titles can arrive after the reload, and because
        // containsAll is used, other titles in the list do not fail it.
        LhShellRun.lists(mine, NewsListSiteAdapter.class, "村党组织换届工作综述", "党支部标准化建设经验交流");
    }
}
