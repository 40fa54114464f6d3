/*
 * A Robolectric test that adds a title row to the server's lhReaderBooks store and searches the
 * library's books tab for 宣言. It checks the result names and a cover size. It then follows the
 * title row's 更多 to ResourceListActivity and checks its two books and a cover there. The
 * JsonObject field lets @After remove the same row again, so other tests never see it.
 */
package com.pelvolin.lighthouse.reader;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchResultActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ResourceListActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.ResourceListAdapter;
import com.pelvolin.lighthouse.reader.amodule.fragment.BooksList2Fragment;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderSearchTest {

    /**
     * Held as a field so closeTheApp can remove this very object from the store list, even when
     * the test fails halfway.
     */
    private final JsonObject title = new JsonObject();

    @After
    public void closeTheApp() {
        LhEduRun.close();
        AppRun.server().store.list("lhReaderBooks").remove(title);
    }

    /** Searching the library from its books tab lists the stored books whose name holds the word; a title row's 更多 opens the books by category, each with its cover. */
    @Test
    public void aSearchListsTheMatchingBooks() {
        // The row is marked isTitle with resourceType 3, and its name holds the search word, so
        // the search lists it next to the stored book.
        title.addProperty("id", 9900);
        title.addProperty("isTitle", true);
        title.addProperty("resourceType", 3);
        title.addProperty("resourceName", "宣言类图书");
        title.addProperty("issueName", "");
        // Stored before the app opens, so the first request already sees it.
        AppRun.server().store.add("lhReaderBooks", title);
        ReaderMain2Activity reader = LhEduRun.open("灯塔数字图书馆", ReaderMain2Activity.class);
        LhEduRun.tap(reader, "灯塔图书");
        BooksList2Fragment books = MyRun.fragment(reader, BooksList2Fragment.class);
        MyRun.tapText(books.getView(), "搜索");
        ReaderSearchActivity search = LhEduRun.started(reader, ReaderSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("宣言");
        // The search bar's 搜索 (the title reads the same).
        MyRun.tapText(((ViewGroup) search.findViewById(R.id.et_search).getParent()), "搜索");
        ReaderSearchResultActivity result = LhEduRun.started(search, ReaderSearchResultActivity.class);
        ResourceListAdapter adapter = LhEduRun.adapter(result, ResourceListAdapter.class);
        // The supplier returns null while the adapter is empty, so waitFor idles until the reply
        // lands and then returns the names in adapter order.
        List<String> names = AppRun.waitFor("the found books", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(b -> n.add(b.resourceName));
            return n.isEmpty() ? null : n;
        });
        // The order matters here: the stored book comes first, then the added title row.
        assertEquals(List.of("共产党宣言", "宣言类图书"), names);
        // A found book shows a readable cover.
        AppRun.onScreen(LhEduRun.inRow(result, "共产党宣言", R.id.iv_bookcover), 48);
        // The title row's 更多: the 图书 categories (新书推荐) list their stored books.
        RecyclerView rows = ((ZRecyclerView) result.findViewById(R.id.recyclerview)).getRecyclerView();
        // The RecyclerView only lays out rows near the visible area. Scrolling to the last item
        // brings the end rows, where the title row lies, into view, so 更多 can be found and tapped.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        LhEduRun.tap(result, "更多");
        ResourceListActivity byCategory = LhEduRun.started(result, ResourceListActivity.class);
        ResourceListAdapter listed = LhEduRun.adapter(byCategory, ResourceListAdapter.class);
        // The condition is true only at exactly two books, so it waits past a partial or empty
        // first load.
        AppRun.waitFor("the category's books", () -> listed.getDatas().size() == 2 ? true : null);
        assertEquals(List.of("红岩", "共产党宣言"), List.of(listed.getDatas().get(0).resourceName, listed.getDatas().get(1).resourceName));
        // Each book shows its cover across its column (not a strip).
        AppRun.onScreen(LhEduRun.inRow(byCategory, "红岩", R.id.iv_bookcover), 48);
    }
}
