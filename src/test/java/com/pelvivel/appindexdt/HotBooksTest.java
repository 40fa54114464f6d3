package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appindexdt.two.dtLibrary.activity.DtLibraryHotRecommandBookActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 40: a library category's "more" opens its full book list, starting from the first page of the stored books. */
@RunWith(RobolectricTestRunner.class)
public class HotBooksTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void moreListsTheCategorysStoredBooks() {
        Activity list = HotBooksRun.hotBooks("马列经典");
        assertTrue(list.toString(), list instanceof DtLibraryHotRecommandBookActivity);
        HotBooksRun.shown(list, "共产党宣言");
        HotBooksRun.shown(list, "资本论");
    }
}
