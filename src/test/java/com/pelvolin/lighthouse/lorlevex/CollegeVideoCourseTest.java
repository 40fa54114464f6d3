package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexCourseSearchListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    }
}
