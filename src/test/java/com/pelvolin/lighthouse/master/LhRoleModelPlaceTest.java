/*
 * Walks from the role-model home through the recommendation screen to the three-step form, then
 * drives the place picker dialog. The first list shows provinces, a click replaces its items with
 * that province's cities, and a second click fills the address field. listIn is also used by
 * LhRoleModelSubmitTest to find the picker's list.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FXBYActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FXBYMainActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FxbyAllThreeStepActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhRoleModelPlaceTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** First step of the form: the place picker lists the stored place tree; picking a province, then a city, fills in the place. */
    @Test
    public void thePlacePickerFillsInTheStoredPlace() {
        FXBYMainActivity home = LhMainRun.openBanner(LhMainRun.appBanner("发现榜样", "NATIVE", "fxby", ""), FXBYMainActivity.class);
        MyRun.tap(home.findViewById(R.id.goto_find));
        FXBYActivity recommend = MyRun.started(home, FXBYActivity.class);
        MyRun.tap(recommend.findViewById(R.id.goto_find));
        FxbyAllThreeStepActivity form = MyRun.started(recommend, FxbyAllThreeStepActivity.class);
        TextView place = AppRun.waitFor("the form", () -> form.findViewById(R.id.address));
        // The form's page lies on screen as wide as the window.
        View page = AppRun.onScreen(form.findViewById(R.id.myFrameLayout));
        // The page's width must equal the decor view's width.
        assertEquals(form.getWindow().getDecorView().getWidth(), page.getWidth());
        MyRun.tap(place);
        ListView list = AppRun.waitFor("the place tree", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? listIn(d.getWindow().getDecorView()) : null;
        });
        assertEquals(List.of("山东省", "北京市"), items(list));
        // Clicking position 0 (山东省) changes the items of the same ListView to its cities, so the
        // list is read again rather than looked up anew.
        list.performItemClick(null, 0, 0);
        assertEquals(List.of("济南市", "青岛市"), items(list));
        // Position 1 is 青岛市, and both picked names are then written into the field, separated by a
        // space.
        list.performItemClick(null, 1, 1);
        assertEquals("山东省 青岛市", place.getText().toString());
        // The field's tag must hold the fixed value as well as the shown text.
        assertEquals("370200", place.getTag());
    }

    /**
     * Reads every adapter item through String.valueOf, so a null item shows as null instead of
     * failing.
     */
    private static List<String> items(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }

    /**
     * Depth-first search in child order. It returns the view itself if it is a ListView, otherwise
     * the first one found among its descendants, or null when there is none.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
