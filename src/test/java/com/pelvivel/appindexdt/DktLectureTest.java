/*
 * Opens the recommend page from the bottom bar's third item and checks the lecture block. Once the
 * block's private courseId field holds 2612001, the play icon must have a drawable. The cover must
 * match the player's top and height and contain the play button. A click must then hide the cover
 * and add a play record for that course to the server's corefDktPlays list. field reads a private
 * field by reflection, and plays counts stored records while holding the store's lock.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.pelvivel.appindexdt.main.fragment.recommend.DKTFragment;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recommend page's 大课堂讲座 block plays the newest lecture for the signed-in user and counts the play. */
@RunWith(RobolectricTestRunner.class)
public class DktLectureTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void playingTheLectureIsCounted() {
        Activity main = MyRun.personalCentre();
        RecyclerView bar = main.findViewById(R.id.startpath_shouye_bottom_bar);
        // Position 2 is the bar's third item; it is taken without a wait, so the bar must already
        // be bound.
        bar.findViewHolderForAdapterPosition(2).itemView.performClick();
        DKTFragment block = HomeRun.fragment(main, DKTFragment.class);
        HomeRun.shown(main, "大课堂讲座");
        // Waits on the block's private courseId field rather than on the screen, returning null
        // until it equals the expected course id.
        AppRun.waitFor("the lecture", () -> "2612001".equals(field(block, "courseId")) ? true : null);
        ImageView play = block.requireView().findViewById(R.id.iv_player);
        assertNotNull(play.getDrawable());
        // The cover lies over the player, its play button a tappable size within it.
        View cover = block.requireView().findViewById(R.id.iv_dtdkt);
        AppRun.scrolledTo(cover);
        View player = block.requireView().findViewById(R.id.view_player);
        // Top and height are joined into one string, so a mismatch reports both numbers in one
        // message, for example "0,400" against "0,300".
        assertEquals(cover.getTop() + "," + cover.getHeight(), player.getTop() + "," + player.getHeight());
        AppRun.onScreen(play, 24);
        assertTrue(play.getTop() >= cover.getTop() && play.getBottom() <= cover.getBottom());
        play.performClick();
        AppRun.waitFor("the stored play", () -> plays("2612001") > 0 ? true : null);
        assertEquals(View.GONE, block.requireView().findViewById(R.id.iv_dtdkt).getVisibility());
        AppRun.onScreen(player);
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not at its superclasses, so
            // the field must be declared on that class.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test instead of giving null.
            throw new AssertionError(e);
        }
    }

    private static int plays(String courseId) {
        int n = 0;
        // Iterates while holding the store's lock and counts records whose courseId matches,
        // giving 0 when there are none.
        synchronized (AppRun.server().store) {
            for (JsonElement e : AppRun.server().store.list("corefDktPlays")) {
                if (courseId.equals(e.getAsJsonObject().get("courseId").getAsString())) n++;
            }
        }
        return n;
    }
}
