package com.pelvolin.lighthouse.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;
import com.pelvolin.lighthouse.reader.amodule.adapter.WellChooseListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderFeaturedTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** Job 124: the library's books tab opens on the featured picks: the stored journals and books, most read first. */
    @Test
    public void theBooksTabShowsTheFeaturedJournalsAndBooks() {
        ReaderMain2Activity reader = LhEduRun.open("灯塔数字图书馆", ReaderMain2Activity.class);
        LhEduRun.tap(reader, "灯塔图书");
        List<String> texts = LhEduRun.shown(reader, "求是");
        assertTrue(texts.toString(), texts.containsAll(List.of("热门期刊", "2026年第12期")));
        WellChooseListAdapter adapter = LhEduRun.adapter(reader, WellChooseListAdapter.class);
        List<String> books = new ArrayList<>();
        adapter.getDatas().get(1).forEach(b -> books.add(b.resourceName));
        assertEquals(List.of("红岩", "共产党宣言"), books);
    }
}
