package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.web.activity.H5WebAct;
import com.pelvivel.appindexdt.dtlisten.DtFragmentDjstAct;
import com.pelvivel.appindexdt.dtlisten.DtListenAudioFragment;
import com.pelvivel.appindexdt.dtlisten.DtListenDktFragment1;
import com.pelvivel.appindexdt.dtlisten.DtListenDywlxynetFragment;
import com.pelvivel.appindexdt.dtlisten.DtListenVideoFragment;
import com.pelvivel.appindexdt.dtlisten.DtListenVideoFragment1;
import com.pelvivel.appindexdt.dtlisten.DtListenWSFragment1;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.education.EducationCourseItemBean;
import com.pelvivel.biz2.bean.home.AudioRecYeWu;
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu;
import com.pelvivel.biz2.bean.home.VideoRecYeWu;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.SmallVideoListActivity;
import com.pelvolin.qhdj.AppRun;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The audio-visual section, opened by the action that the 党建视听 tile starts (the stand-in
 * lists no such tile), shows its parts: each is set up before it resumes, and each lists the
 * stand-in's stored items.
 */
@RunWith(RobolectricTestRunner.class)
public class DtListenTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theSectionOpensWithItsParts() {
        // Signed in: a video row opens its player only for a signed-in member.
        MyRun.personalCentre();
        Activity section = ScrRun.open(DtFragmentDjstAct.class, new Intent("com.pelvolin.qhdj.hs.act.slbapp.DtFragmentDjstAct"));
        DtListenWSFragment1 micro = HomeRun.fragment(section, DtListenWSFragment1.class);
        DtListenDktFragment1 lecture = HomeRun.fragment(section, DtListenDktFragment1.class);
        AppRun.waitFor("the parts resumed", () -> micro.isResumed() && lecture.isResumed());
        assertFalse(section.isFinishing());
        // A part asks for its items a second after it resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> names = new ArrayList<>();
        for (Object o : items(micro)) names.add(((DtAudioVisualYeWu.DtAudioVisual) o).name);
        assertTrue(names.toString(), names.contains("微视：村里的新支书") && names.contains("微视：党员志愿服务队"));
        names.clear();
        for (Object o : items(HomeRun.fragment(section, DtListenAudioFragment.class))) names.add(((AudioRecYeWu.AudioBean) o).courseName);
        assertTrue(names.toString(), names.contains("有声：红色家书"));
        names.clear();
        for (Object o : items(HomeRun.fragment(section, DtListenVideoFragment1.class))) names.add(((VideoRecYeWu.VideoRecBean) o).title);
        assertTrue(names.toString(), names.contains("齐鲁先锋：黄河岸边的党支部") && !names.contains("共产党员：扎根基层二十年"));
        names.clear();
        for (Object o : items(HomeRun.fragment(section, DtListenDywlxynetFragment.class))) names.add(((EducationCourseItemBean) o).getCourseName());
        assertTrue(names.toString(), names.contains("精品课：新时代党的建设"));
        // A quality course's cover with its count (210人参加) opens the course page.
        MyRun.tapText(HomeRun.fragment(section, DtListenDywlxynetFragment.class).requireView(), "210人参加");
        assertTrue(opened(section, H5WebAct.class).getStringExtra("url").endsWith("qc-1&out=true"));
        names.clear();
        for (Object o : items(HomeRun.fragment(section, DtListenVideoFragment.class))) names.add(((VideoRecYeWu.VideoRecBean) o).title);
        assertTrue(names.toString(), names.contains("共产党员：扎根基层二十年") && !names.contains("齐鲁先锋：海岛上的守望者"));
        // The lecture's play button shows, and the 共产党员 column's "更多" opens the column's video list.
        assertNotNull(((ImageView) lecture.requireView().findViewById(R.id.iv_player)).getDrawable());
        MyRun.tapText(HomeRun.fragment(section, DtListenVideoFragment.class).requireView(), "更多");
        opened(section, VideoListActivity.class);
        // A row of the column opens the video player with the row's id, the 微视 header the short-video list.
        HomeRun.tap(section, "共产党员：扎根基层二十年");
        assertEquals("vr-1", opened(section, VideoPlayActivity.class).getStringExtra("data"));
        HomeRun.tap(section, "灯塔微视");
        opened(section, SmallVideoListActivity.class);
    }

    /** The next intent the section started that the manifest gives to that screen. */
    private static Intent opened(Activity section, Class<?> screen) {
        return AppRun.waitFor(screen.getSimpleName(), () -> {
            Intent i = shadowOf(section).getNextStartedActivity();
            android.content.pm.ResolveInfo r = i == null ? null : section.getPackageManager().resolveActivity(i, 0);
            return r != null && r.activityInfo.name.equals(screen.getName()) ? i : null;
        });
    }

    /** The items of the part's list once it holds some. */
    private static List<Object> items(Fragment part) {
        try {
            return waitForItems(part);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppRun.texts(part.requireView()) + ", list " + adapter(part.requireView()));
        }
    }

    private static List<Object> waitForItems(Fragment part) {
        return AppRun.waitFor(part.getClass().getSimpleName() + "'s items", () -> {
            List<Object> out = new ArrayList<>();
            RecyclerView.Adapter<?> a = adapter(part.requireView());
            if (a instanceof BaseQuickAdapter) out.addAll(((BaseQuickAdapter<?, ?>) a).getData());
            if (a instanceof BannerAdapter) {
                for (int i = 0; i < ((BannerAdapter<?, ?>) a).getRealCount(); i++) out.add(((BannerAdapter<?, ?>) a).getData(i));
            }
            return out.isEmpty() ? null : out;
        });
    }

    /** The adapter of the first list under the view that has one. */
    private static RecyclerView.Adapter<?> adapter(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) return ((RecyclerView) view).getAdapter();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView.Adapter<?> found = adapter(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
