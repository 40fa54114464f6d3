/*
 * Opens the big classroom and switches the materials part to its image-text tab. It then follows
 * that part's "more" link to the full list and checks the month's material titles in order from
 * the list adapter.
 */
package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktImageTextListActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktImageTextListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DtdktImageTextTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The materials part's image-text page, then its "more", lists the month's image-text materials in their order. */
    @Test
    public void theImageTextListShowsTheMonthsMaterials() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        // Both the tab tap and the "更多" tap below are kept inside the materials part, since other
        // parts of the home page also have a "更多" link.
        LhEduRun.tapId(home.findViewById(R.id.layout_fourItem), R.id.tv_b);
        MyRun.tapText(home.findViewById(R.id.layout_fourItem), "更多");
        DtdktImageTextListActivity list = LhEduRun.started(home, DtdktImageTextListActivity.class);
        DtdktImageTextListAdapter adapter = LhEduRun.adapter(list, DtdktImageTextListAdapter.class);
        // Each adapter item holds its material in object, and the wait lasts until at least one
        // title is there.
        List<String> titles = AppRun.waitFor("the materials", () -> {
            List<String> t = new ArrayList<>();
            adapter.getDatas().forEach(m -> t.add(m.object.title));
            return t.isEmpty() ? null : t;
        });
        assertEquals(List.of("图解：自我革命的九个要求", "学习笔记：全面从严治党"), titles);
    }
}
