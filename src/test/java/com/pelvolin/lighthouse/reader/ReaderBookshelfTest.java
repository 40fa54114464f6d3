package com.pelvolin.lighthouse.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.reader.amodule.fragment.BookshelfFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderMyCollectAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderBookshelfTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** Job 128: the bookshelf tab opens on the signed-in reader's collection, as the stand-in keeps it. */
    @Test
    public void theBookshelfShowsTheReadersCollection() {
        ReaderMain2Activity reader = LhEduRun.open("灯塔数字图书馆", ReaderMain2Activity.class);
        LhEduRun.tap(reader, "书架");
        ReaderMyCollectAdapter adapter = LhEduRun.adapter(reader, ReaderMyCollectAdapter.class);
        List<String> books = AppRun.waitFor("the collected books", () -> {
            List<String> b = new ArrayList<>();
            adapter.getDatas().forEach(r -> b.add(r.resourceName));
            return b.isEmpty() ? null : b;
        });
        assertEquals(List.of("求是", "共产党宣言"), books);
        // Signed in, the collection shows no 登录 (the button lies in the signed-out panel, which is hidden).
        View collect = MyRun.fragment(reader, BookshelfFragment.class).getFragmentByPos(0).getView();
        assertFalse(AppRun.texts(collect).contains("登录"));
        AppRun.onScreen(collect.findViewById(R.id.pullLoadMoreRecyclerView));
        // The shelf's edit button shows its choose-all, delete and cancel bar; 取消 hides it again.
        View shelf = MyRun.fragment(reader, BookshelfFragment.class).getView();
        MyRun.tap(shelf.findViewById(R.id.toolbar_btn_right));
        AppRun.waitFor("the bar shown", () -> shelf.findViewById(R.id.ll_operation).getVisibility() == View.VISIBLE ? true : null);
        MyRun.tapText(shelf, "全选");
        MyRun.tapText(shelf, "取消");
        AppRun.waitFor("the bar hidden", () -> shelf.findViewById(R.id.ll_operation).getVisibility() == View.GONE ? true : null);
    }
}
