package com.pelvolin.lighthouse.reader;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchResultActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.ResourceListAdapter;
import com.pelvolin.lighthouse.reader.amodule.fragment.BooksList2Fragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderSearchTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** Job 127: searching the library from its books tab lists the stored books whose name holds the word. */
    @Test
    public void aSearchListsTheMatchingBooks() {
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
        List<String> names = AppRun.waitFor("the found books", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(b -> n.add(b.resourceName));
            return n.isEmpty() ? null : n;
        });
        assertEquals(List.of("共产党宣言"), names);
    }
}
