package com.pelvolin.lighthouse.amodule.apps.brisanix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.amodule.apps.brisanix.activity.CourseResourceActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The course resource screen, which nothing in the app starts: opened by its manifest entry. */
@RunWith(RobolectricTestRunner.class)
public class CourseResourceTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Its three tabs; the chapter tab lists the stand-in's special subjects. */
    @Test
    public void theChapterTabListsTheSpecialSubjects() {
        Activity main = ModuleRun.signedInMain("山东e支部");
        main.startActivity(new Intent(main, CourseResourceActivity.class));
        CourseResourceActivity course = MyRun.started(main, CourseResourceActivity.class);
        BrisaRun.shown(course, "学习贯彻党的二十大精神");
        List<String> texts = BrisaRun.shown(course, "党员教育管理工作条例解读");
        assertTrue(texts.toString(), texts.contains("章节") && texts.contains("PPT") && texts.contains("全文文稿"));
    }
}
