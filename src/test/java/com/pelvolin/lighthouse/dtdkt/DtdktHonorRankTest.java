/*
 * Checks the pioneer part of the big classroom's home page and the monthly honour roll its "more"
 * link opens. The first test checks the part's layout: three rows, stacked on separate lines, with
 * no empty visible text. It then reads the roll's adapter and checks the order. The second test
 * adds a pioneer with no branch field to the module store and checks that the roll never shows the
 * text "null". ModuleRun.restore in the teardown undoes that added record.
 */
package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktHonorRankActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.DtdktPersonalHonorRankListAdapter;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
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
        ModuleRun.restore();
    }

    /** The home's pioneers part lists them a line each; its "more" opens the month's honour roll, best score first, then most hours. */
    @Test
    public void theHonourRollListsTheMonthsPioneers() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "李四");
        // The part lists each pioneer on a line of its own and shows no blank line.
        View part = home.findViewById(R.id.layout_texttoppart);
        ViewGroup rows = part.findViewById(R.id.ll_content);
        // Three pioneer rows in the part, and LhEduRun.stacked checks that each lies on a line of
        // its own.
        assertEquals(3, rows.getChildCount());
        assertTrue(LhEduRun.stacked(home.getWindow().getDecorView(), rows));
        assertFalse(hasBlankLine(part));
        // The tap is kept inside the pioneer part, since other parts of the page also have a "更多"
        // link.
        MyRun.tapText(home.findViewById(R.id.layout_texttoppart), "更多");
        DtdktHonorRankActivity roll = LhEduRun.started(home, DtdktHonorRankActivity.class);
        DtdktPersonalHonorRankListAdapter adapter = LhEduRun.adapter(roll, DtdktPersonalHonorRankListAdapter.class);
        List<String> names = AppRun.waitFor("the pioneers", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(p -> n.add(p.peopleName));
            // The wait lasts until all three pioneers are loaded, so the order check does not run
            // on a list that is only partly filled.
            return n.size() == 3 ? n : null;
        });
        assertEquals(List.of("李四", "王五", "张三"), names);
    }

    /** A pioneer stored without a branch shows an empty branch on the honour roll, not the word "null". */
    @Test
    public void aPioneerWithoutABranchShowsNoNull() {
        // The record has no branch field at all. Its score of 99 puts it on the roll beside the
        // stored pioneers.
        JsonObject pioneer = new JsonObject();
        pioneer.addProperty("id", "pr-hr-noorg");
        pioneer.addProperty("publishMonth", "202603");
        pioneer.addProperty("peopleId", "u-hr-noorg");
        pioneer.addProperty("peopleName", "孙七");
        pioneer.addProperty("hours", 0.5);
        pioneer.addProperty("scores", 99);
        ModuleRun.store("lhDtdktPeopleRanks", pioneer);
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "李四");
        MyRun.tapText(home.findViewById(R.id.layout_texttoppart), "更多");
        DtdktHonorRankActivity roll = LhEduRun.started(home, DtdktHonorRankActivity.class);
        // LhEduRun.shown returns the page's texts once the given name appears, so the check sees
        // the roll as it is shown.
        List<String> texts = LhEduRun.shown(roll, "孙七");
        assertFalse(texts.toString(), texts.contains("null"));
    }

    /**
     * True if any visible TextView in the tree, including buttons and edit fields, has empty text.
     * A view that is not VISIBLE ends its branch with false, so hidden empty views do not count.
     */
    private static boolean hasBlankLine(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) return ((TextView) view).getText().length() == 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasBlankLine(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
