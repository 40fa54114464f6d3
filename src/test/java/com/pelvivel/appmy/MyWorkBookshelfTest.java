/*
 * Opens 我的书架 from the personal centre as MyBookActivity and checks its list of collected books.
 * The tests check which titles show and that the list spans the window's width. They check that
 * Enter in the search box narrows the list to matching titles, and that a long press brings up a
 * removal dialog without opening the book. They also check that after the activity is recreated
 * its container holds a single list. Each test waits for 中国共产党简史 to appear before acting on the
 * list.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Personal centre → 我的书架: the signed-in user's collected books from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkBookshelfTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theBookshelfListsTheUsersCollectedBooks() {
        Activity main = MyRun.personalCentre();
        // personTab picks the personal centre's 我的书架 entry by its id from the appindexdt module's
        // resources.
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.tv_my_sj));
        Activity shelf = MyRun.started(main, MyBookActivity.class);
        // Returns the texts once the first known title is present, so the assertions below all
        // check one snapshot.
        List<String> shown = AppRun.waitFor("the books", () -> {
            List<String> t = AppRun.texts(shelf.getWindow().getDecorView());
            return t.contains("中国共产党简史") ? t : null;
        });
        assertTrue(shown.contains("习近平新时代中国特色社会主义思想学习纲要"));
        assertFalse("a video is no book", shown.contains("微视频：初心"));
        // The shelf's list lies on screen as wide as the window.
        View books = AppRun.onScreen(shelf.findViewById(R.id.container_framelayout));
        assertEquals(shelf.getWindow().getDecorView().getWidth(), books.getWidth());
    }

    @Test
    public void enterInTheSearchBoxKeepsTheBooksWhoseTitleHoldsTheText() {
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.tv_my_sj));
        Activity shelf = MyRun.started(main, MyBookActivity.class);
        AppRun.waitFor("the books", () -> AppRun.texts(shelf.getWindow().getDecorView()).contains("中国共产党简史"));
        EditText search = shelf.findViewById(R.id.et_search);
        search.setText("纲要");
        // Only the key-up of Enter is dispatched, with no matching down, so the test passes only
        // if the search acts on that event.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Both conditions are checked in one snapshot, so a list still showing the unfiltered
        // books does not count as the result.
        List<String> found = AppRun.waitFor("the search result", () -> {
            List<String> t = AppRun.texts(shelf.getWindow().getDecorView());
            return t.contains("习近平新时代中国特色社会主义思想学习纲要") && !t.contains("中国共产党简史") ? t : null;
        });
        assertFalse(found.contains("中国共产党简史"));
    }

    @Test
    public void aLongPressOnABookOffersItsRemovalWithoutOpeningIt() {
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.tv_my_sj));
        Activity shelf = MyRun.started(main, MyBookActivity.class);
        AppRun.waitFor("the books", () -> AppRun.texts(shelf.getWindow().getDecorView()).contains("中国共产党简史"));
        // find returns the title's TextView; the loop below climbs to the row view the
        // RecyclerView holds, which is what receives the touches.
        View row = MyRun.find(shelf.getWindow().getDecorView(), "中国共产党简史");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // A finger held on the book for a second, then lifted (the list takes one tap a second).
        long down = SystemClock.uptimeMillis();
        // The down at (1, 1) in the row's coordinates starts the press; its down time is reused
        // for the up so both events belong to one gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The looper's clock moves a full second here, and the 1.1 s sleep below also lets real
        // time pass, so both clocks are past a second before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the interruption is not lost.
            Thread.currentThread().interrupt();
        }
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Running the looper after the up delivers whatever the up posted, such as the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.waitFor("the removal menu", () -> {
            // The latest dialog only counts while it is showing and holds 取消收藏.
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains("取消收藏") ? d : null;
        });
        // Only permission requests may have been started, no page.
        for (android.content.Intent i = shadowOf(shelf).getNextStartedActivity(); i != null; i = shadowOf(shelf).getNextStartedActivity()) {
            // Each started intent is drained in turn; any action other than the permission request
            // means a page, such as the book, was opened.
            assertEquals("the book opened too: " + i, "android.content.pm.action.REQUEST_PERMISSIONS", i.getAction());
        }
    }

    /** Turned (the screen made again), the shelf shows its list once, not a new one over the old. */
    @Test
    public void theShelfShowsOnceAfterTheScreenTurns() {
        // The personal centre is opened only to bring the app up; the shelf is built directly from
        // an explicit Intent below.
        MyRun.personalCentre();
        ActivityController<MyBookActivity> controller = Robolectric.buildActivity(MyBookActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), MyBookActivity.class));
        try {
            // setup runs the activity through create, start and resume; recreate then destroys it
            // and builds a new instance, as a screen turn does.
            controller.setup().recreate();
            // Read after recreate, get returns the new instance.
            Activity shelf = controller.get();
            AppRun.waitFor("the books", () -> AppRun.texts(shelf.getWindow().getDecorView()).contains("中国共产党简史") ? true : null);
            // A single child means the recreated activity did not add a second list over the
            // restored one.
            assertEquals(1, ((android.view.ViewGroup) shelf.findViewById(R.id.container_framelayout)).getChildCount());
        } finally {
            // The controller's activity is paused, stopped and destroyed in finally, even when a
            // wait fails.
            controller.pause().stop().destroy();
        }
    }
}
