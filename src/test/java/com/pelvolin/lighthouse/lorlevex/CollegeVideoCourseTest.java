package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexCourseSearchListAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexCoursesAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollegeVideoCourseTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** Job 14: a video course opens with its likes, and the trainee's like is stored. */
    @Test
    public void aVideoCourseIsLiked() {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "课程");
        CollegeRun.tapItem(college, LorleVexCourseSearchListAdapter.class, 3);
        LorlevexCourseDetailActivity course = MyRun.started(college, LorlevexCourseDetailActivity.class);
        TextView like = course.findViewById(R.id.like);
        AppRun.waitFor("the likes", () -> "1点赞".contentEquals(like.getText()));
        MyRun.tap(like);
        AppRun.waitFor("the stored like", () -> {
            for (com.google.gson.JsonElement e : AppRun.server().store.list("lorlevex2Likes")) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                if ("c-4".equals(o.get("courseId").getAsString()) && "13800000001".equals(o.get("ssoAccount").getAsString())) return o;
            }
            return null;
        });
        AppRun.waitFor("two likes", () -> "2点赞".contentEquals(like.getText()) ? like : null);
        // The trainee's stored rating shows with the course's count and average; the other courses of its category are recommended.
        TextView rating = course.findViewById(R.id.tv_classbar), count = course.findViewById(R.id.tv_evaluate_total), average = course.findViewById(R.id.tv_total_score);
        AppRun.waitFor("the stored rating", () -> "8分".contentEquals(rating.getText()));
        AppRun.waitFor("the ratings' count and average", () -> "2".contentEquals(count.getText()) && "8.8".contentEquals(average.getText()));
        LorlevexCoursesAdapter recommended = LhRun.adapter(course, LorlevexCoursesAdapter.class);
        AppRun.waitFor("the recommended courses", () -> recommended.getDatas().size() == 2);
        assertEquals(Arrays.asList("基层党组织建设实务", "中国共产党纪律处分条例解读"), CollegeRun.each(recommended.getDatas(), c -> c.name));
    }
}
