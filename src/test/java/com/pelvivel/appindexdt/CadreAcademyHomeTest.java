package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.fragments.LorlevexHomrTopFragment;
import com.pelvivel.appindexdt.index.activity.DtFragmentPropagandaAct;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 36: signed in, the learning tab's fourth tab is the cadre network-academy home, showing the stored top news, the two ongoing classes (not the ended one), the course categories and the specials. */
@RunWith(RobolectricTestRunner.class)
public class CadreAcademyHomeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theAcademyHomeShowsTheStoredNewsAndClasses() {
        MyRun.personalCentre();
        Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
        HomeRun.tab(tab, "言论");
        RecyclerView classes = HomeRun.fragment(tab, LorlevexHomrTopFragment.class).requireView().findViewById(R.id.rcl_class);
        HomeRun.shown(tab, "关于开展年度学时核查的通知");
        List<?> ongoing = AppRun.waitFor("the ongoing classes", () -> {
            List<?> d = ((BaseRecyclerAdapter<?>) classes.getAdapter()).getDatas();
            return d == null || d.isEmpty() ? null : d;
        });
        assertEquals(2, ongoing.size());
        HomeRun.shown(tab, "党的建设");
        RecyclerView specials = HomeRun.fragment(tab, LorlevexHomrTopFragment.class).requireView().findViewById(R.id.rcl_special);
        assertEquals(2, AppRun.waitFor("the specials", () -> specials.getAdapter().getItemCount() > 0 ? specials.getAdapter().getItemCount() : null).intValue());
    }
}
