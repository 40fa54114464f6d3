/*
 * Drives the signed-in app from the personal centre through the third bottom-bar entry, the 要闻 tab
 * and the book block's 更多, into the library list, then taps the 收藏 on 共产党宣言's row. The test passes
 * once the server's lhReaderCollects list holds the record with id 3201, the row shows 已收藏, and
 * that record's username is the signed-in account. The after-method takes the record away again,
 * so the book starts uncollected in a later run.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.pelvivel.appindexdt.main.fragment.NavMainBookFragment;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signed in, a library book's 收藏 stores it on the reader's shelf and the row shows 已收藏. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCollectTest {

    @After
    public void closeTheApp() {
        // Removes the collect this test stored, found by its id, before closing the app.
        AppRun.server().store.list("lhReaderCollects").remove(collected());
        AppRun.close();
    }

    @Test
    public void collectStoresTheBook() {
        Activity main = MyRun.personalCentre();
        ((RecyclerView) main.findViewById(R.id.startpath_shouye_bottom_bar)).findViewHolderForAdapterPosition(2).itemView.performClick();
        HomeRun.tab(main, "要闻");
        HomeRun.fragment(main, NavMainBookFragment.class).requireView().findViewById(R.id.tv_more).performClick();
        Activity library = AppRun.next(main, com.pelvivel.appindexdt.apps.dtlibrary.activity.DtLibraryNActivity.class);
        HotBooksRun.shown(library, "共产党宣言");
        MyRun.tap(collect(library));
        // collected() gives null until a record with id 3201 is in the list.
        AppRun.waitFor("the stored collect", LibraryCollectTest::collected);
        AppRun.waitFor("已收藏", () -> HotBooksRun.find(collect(library), "已收藏"));
        assertTrue(collected().toString(), collected().get("username").getAsString().equals("13800000001"));
    }

    /** The 收藏 label of the book's row. */
    private static View collect(Activity library) {
        View row = HotBooksRun.find(library.getWindow().getDecorView(), "共产党宣言");
        while (row.findViewById(R.id.tv_collect) == null) row = (View) row.getParent();
        return row.findViewById(R.id.tv_collect);
    }

    private static com.google.gson.JsonObject collected() {
        for (JsonElement c : AppRun.server().store.list("lhReaderCollects")) {
            // The first record whose numeric id is 3201 wins; falling through means none is stored
            // yet.
            if (c.getAsJsonObject().get("id").getAsLong() == 3201) return c.getAsJsonObject();
        }
        return null;
    }
}
