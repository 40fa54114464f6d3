package com.pelvivel.appezhibu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appezhibu.activity.studyResource.EzbStudyResourceDetailActivity;
import com.pelvivel.appezhibu.activity.studyResource.EzbStudyResourceListActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native 学习资料 list (its manifest entry; the built centre's tile opens the H5 list) lists the branch's stored study materials; one opens with its stored text. */
@RunWith(RobolectricTestRunner.class)
public class BranchStudyMaterialTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aStudyMaterialOpensWithItsText() {
        // The built personal centre's 学习资料 tile opens the H5 list; the native list is started by its manifest entry.
        EzbShareRun.partyMemberCentre();
        Activity list = AppRun.build(EzbStudyResourceListActivity.class, new Intent(RuntimeEnvironment.getApplication(), EzbStudyResourceListActivity.class));
        tapItem(list, "党章学习材料");
        Activity detail = MyRun.started(list, EzbStudyResourceDetailActivity.class);
        shows(detail, "学习资料详情", "党章学习材料", "请支部党员逐章学习《中国共产党章程》，并在支部会议上交流体会。");
    }

    /** Taps the item of a list or grid that shows the text, once it shows (the item view takes the tap). */
    static void tapItem(Activity activity, String text) {
        View v = AppRun.waitFor(text, () -> EzbRun.find(activity.getWindow().getDecorView(), text));
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        MyRun.tap(v);
    }

    /** Waits until the activity shows each text (a shown text holding it, as a body's paragraph). */
    static void shows(Activity activity, String... texts) {
        AppRun.waitFor(String.join(", ", texts), () -> {
            String shown = String.join("\n", AppRun.texts(activity.getWindow().getDecorView()));
            for (String t : texts) if (!shown.contains(t)) return null;
            return true;
        });
    }
}
