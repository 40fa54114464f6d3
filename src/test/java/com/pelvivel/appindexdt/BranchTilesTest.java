package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.web.activity.H5WebAct2;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A party member's centre shows the online-branch tiles; with the branch open in the
 * stand-in, "支部信息" opens the branch-info web page and "支部意见箱" (its box open) the suggestion list.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchTilesTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theTilesOpenTheBranchPages() {
        Activity main = MyRun.personalCentre();
        MyRun.personTab(main, R.id.rc_use_app);
        for (String tile : java.util.Arrays.asList("支部信息", "支部动态", "支部活动", "学习资料", "我的分享", "支部意见箱")) HomeRun.shown(main, tile);
        // The branch grid's second row lies whole inside the grid, and on screen once scrolled to.
        RecyclerView grid = main.findViewById(R.id.rc_ezb_app);
        View last = AppRun.waitFor("the grid's second row", () -> grid.getAdapter().getItemCount() > 4
                ? grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1) : null).itemView;
        assertTrue("the second row lies whole inside its grid", last.getBottom() <= grid.getHeight());
        AppRun.scrolledTo(last);
        MyRun.tap(tile(main, "支部信息"));
        Activity info = MyRun.started(main, H5WebAct2.class);
        assertEquals("https://app-h5.portal.example/dtapp/branchInfo", info.getIntent().getStringExtra("url"));
        MyRun.tap(tile(main, "支部意见箱"));
        Activity box = MyRun.started(main, H5WebAct2.class);
        assertEquals("https://app-h5.portal.example/dtapp/suggestionBoxList", box.getIntent().getStringExtra("url"));
    }

    /** The grid item that shows the name (the item view takes the tap). */
    static View tile(Activity main, String name) {
        View v = AppRun.waitFor(name, () -> find(main.getWindow().getDecorView(), name));
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View hit = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
