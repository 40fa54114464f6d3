package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktSubCourseListActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktSubCourseListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DtdktSubCourseTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The courseware's "more" lists the month's sub-courses, the ones the user studied marked; a picked one opens in the player. */
    @Test
    public void theCoursewareListShowsTheMonthsSubCoursesWithTheUsersStudy() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        MyRun.tapText(home.findViewById(R.id.layout_fourItem), "更多");
        DtdktSubCourseListActivity list = LhEduRun.started(home, DtdktSubCourseListActivity.class);
        DtdktSubCourseListAdapter adapter = LhEduRun.adapter(list, DtdktSubCourseListAdapter.class);
        List<String> rows = AppRun.waitFor("the sub-courses", () -> {
            List<String> r = new ArrayList<>();
            adapter.getDatas().forEach(c -> r.add(c.courseName + ":" + c.studyStatus));
            return r.size() == 2 ? r : null;
        });
        assertEquals(List.of("自我革命的历史逻辑:0", "全面从严治党的实践要求:2"), rows);
        // The picked sub-course opens in the player, found by its id.
        LhEduRun.tap(list, "自我革命的历史逻辑");
        DtdktCourseDetailVideoPlayActivity player = LhEduRun.started(list, DtdktCourseDetailVideoPlayActivity.class);
        TextView title = player.findViewById(R.id.tv_title);
        AppRun.waitFor("the picked sub-course", () -> "自我革命的历史逻辑".contentEquals(title.getText()) ? true : null);
        // The player lies within the screen, its play button over it at a tappable size.
        AppRun.onScreen(player.findViewById(R.id.view_player));
        AppRun.onScreen(player.findViewById(R.id.iv_play), 24);
    }
}
