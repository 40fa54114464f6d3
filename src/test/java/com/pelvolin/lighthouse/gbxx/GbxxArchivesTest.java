package com.pelvolin.lighthouse.gbxx;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXArchivesResourcesActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXPersonalArchivesAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GbxxArchivesTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** Job 111: the archives tab sums the user's hours and courses; its finished courses list each stored course once, newest first. */
    @Test
    public void theArchivesSumAndListTheFinishedCourses() {
        GBXXMainActivity module = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        LhEduRun.tap(module, "参学档案");
        LhEduRun.shown(module, "48.5");
        assertEquals("2", ((android.widget.TextView) module.findViewById(R.id.tv_done_lesson)).getText().toString());
        LhEduRun.tapId(module.getWindow().getDecorView(), R.id.zkv_done);
        GBXXArchivesResourcesActivity archive = LhEduRun.started(module, GBXXArchivesResourcesActivity.class);
        GBXXPersonalArchivesAdapter adapter = LhEduRun.adapter(archive, GBXXPersonalArchivesAdapter.class);
        assertEquals(List.of("新时代党的建设总要求", "中国式现代化的本质要求"), AppRun.waitFor("the finished courses", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(c -> n.add(c.courseName));
            return n.size() == 2 ? n : null;
        }));
    }
}
