package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.tv_my_sj));
        Activity shelf = MyRun.started(main, MyBookActivity.class);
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
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        List<String> found = AppRun.waitFor("the search result", () -> {
            List<String> t = AppRun.texts(shelf.getWindow().getDecorView());
            return t.contains("习近平新时代中国特色社会主义思想学习纲要") && !t.contains("中国共产党简史") ? t : null;
        });
        assertFalse(found.contains("中国共产党简史"));
    }
}
