package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pelvivel.appindexdt.two.activity.DtFragmentDywlxyAct;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The policy library page (its host started by its manifest entry) lists the stored regulations; a search keeps those whose titles hold the words, a channel picked in the filter those of the channel. */
@RunWith(RobolectricTestRunner.class)
public class ZcfgkLibraryTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theStoredRegulationsAreListed() {
        Activity library = ScrRun.byManifest(DtFragmentDywlxyAct.class);
        HomeRun.shown(library, "省委关于加强基层党组织建设的意见");
        // The search field (its hint says what to enter) and 搜索 narrow the list to the titles holding the words.
        EditText search = library.findViewById(R.id.et_search);
        assertEquals("请输入搜索关键字", search.getHint().toString());
        search.setText("条例");
        HomeRun.tap(library, "搜索");
        AppRun.waitFor("the titles with 条例 only", () -> {
            List<String> texts = AppRun.texts(library.getWindow().getDecorView());
            return texts.contains("中国共产党支部工作条例（试行）") && !texts.contains("省委关于加强基层党组织建设的意见") ? true : null;
        });
    }

    @Test
    public void aChannelPickedInTheFilterNarrowsTheList() {
        Activity library = ScrRun.byManifest(DtFragmentDywlxyAct.class);
        HomeRun.shown(library, "中华人民共和国宪法");
        // The filter mark opens the sites' channels, each seen on screen and tapped by its name.
        Dialog filter = AppRun.waitFor("the filter's channels", () -> {
            library.findViewById(R.id.meun).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            if (HomeRun.find(d.getWindow().getDecorView(), "国家法律") != null) return d;
            d.dismiss();
            return null;
        });
        View channels = filter.getWindow().getDecorView();
        AppRun.onScreen(HomeRun.find(channels, "国家法律"));
        HomeRun.tap(channels, "国家法律");
        HomeRun.tap(channels, "确定");
        AppRun.waitFor("the titles of 国家法律 only", () -> {
            List<String> texts = AppRun.texts(library.getWindow().getDecorView());
            return texts.contains("中华人民共和国宪法") && !texts.contains("中国共产党支部工作条例（试行）") ? true : null;
        });
    }
}
