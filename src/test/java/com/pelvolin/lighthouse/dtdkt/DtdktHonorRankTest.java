package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktHonorRankActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.DtdktPersonalHonorRankListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DtdktHonorRankTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** Job 122: the pioneers' "more" opens the month's honour roll, best score first, then most hours. */
    @Test
    public void theHonourRollListsTheMonthsPioneers() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "李四");
        MyRun.tapText(home.findViewById(R.id.layout_texttoppart), "更多");
        DtdktHonorRankActivity roll = LhEduRun.started(home, DtdktHonorRankActivity.class);
        DtdktPersonalHonorRankListAdapter adapter = LhEduRun.adapter(roll, DtdktPersonalHonorRankListAdapter.class);
        List<String> names = AppRun.waitFor("the pioneers", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(p -> n.add(p.peopleName));
            return n.size() == 3 ? n : null;
        });
        assertEquals(List.of("李四", "王五", "张三"), names);
    }
}
