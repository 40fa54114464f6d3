package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import com.pelvivel.appindexdt.two.dtLibrary.activity.DtLibraryHotRecommandBookActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A library category's "more" opens its full book list, starting from the first page of the stored books. */
@RunWith(RobolectricTestRunner.class)
public class HotBooksTest {

    private final JsonObject book = new JsonObject();

    @After
    public void closeTheApp() {
        AppRun.server().store.list("library").remove(book);
        AppRun.close();
    }

    @Test
    public void moreListsTheCategorysStoredBooks() {
        Activity list = HotBooksRun.hotBooks("马列经典");
        assertTrue(list.toString(), list instanceof DtLibraryHotRecommandBookActivity);
        HotBooksRun.shown(list, "共产党宣言");
        HotBooksRun.shown(list, "资本论");
    }

    /** A book stored without a publish date is listed with an empty year. */
    @Test
    public void aBookWithoutPublishDateIsListed() {
        book.addProperty("id", "3299");
        book.addProperty("resourceName", "无日期的马列选读");
        book.addProperty("resourceType", "2");
        book.addProperty("publishDate", "");
        book.addProperty("categoryId", "m-classic-1");
        AppRun.server().store.add("library", book);
        Activity list = HotBooksRun.hotBooks("马列经典");
        assertTrue(HotBooksRun.shown(list, "无日期的马列选读").contains("出版时间："));
    }
}
