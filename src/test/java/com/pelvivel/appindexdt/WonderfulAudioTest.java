/*
 * Adds one audio record to the store's library list under category 1000543 and opens the
 * featured-audio list. The first test checks the record's name and its 12 episodes shown as 12集.
 * The second test builds the activity with its own controller, outside AppRun's list, so it tears
 * that controller down itself in a finally block. Each @After removes the same record object that
 * its test added.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.main.activity.WonderfulAudioActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The featured-audio list (started by its manifest entry) shows the stored audio of its category. */
@RunWith(RobolectricTestRunner.class)
public class WonderfulAudioTest {
    private final JsonObject audio = new JsonObject();

    @After
    public void closeTheApp() {
        AppRun.close();
        AppRun.server().store.list("library").remove(audio);
    }

    @Test
    public void theStoredAudioIsListed() {
        audio.addProperty("id", "9109");
        audio.addProperty("courseName", "精品赏听：长征组歌");
        audio.addProperty("gather", 12);
        audio.addProperty("categoryId", "1000543");
        AppRun.server().store.add("library", audio);
        Activity list = ScrRun.byManifest(WonderfulAudioActivity.class);
        // shown returns the texts on screen, and the gather value 12 must appear as 12集.
        assertTrue(HomeRun.shown(list, "精品赏听：长征组歌").contains("12集"));
    }

    /** Turned (the screen made again), the list shows the stored audio once, not a second list over the first. */
    @Test
    public void theListShowsOnceAfterTheScreenTurns() {
        audio.addProperty("id", "9109");
        audio.addProperty("courseName", "精品赏听：长征组歌");
        audio.addProperty("gather", 12);
        audio.addProperty("categoryId", "1000543");
        AppRun.server().store.add("library", audio);
        // Starts the app before the screen is built directly.
        HomeRun.main();
        ActivityController<WonderfulAudioActivity> controller = Robolectric.buildActivity(WonderfulAudioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WonderfulAudioActivity.class));
        try {
            // setup runs the screen up to resumed, and recreate then builds it again as a turn
            // would.
            controller.setup().recreate();
            Activity list = controller.get();
            HomeRun.shown(list, "精品赏听：长征组歌");
            // A single child in the container means the rebuilt screen did not stack a second list
            // over the first.
            assertEquals(1, ((ViewGroup) list.findViewById(R.id.fragment_item_0)).getChildCount());
        } finally {
            // Takes the screen down in lifecycle order, even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
