/*
 * Signs in, opens the learning tab and taps the "more" of several blocks, then reads the items
 * that each opened list activity shows and checks their counts and names. The helper more finds
 * the block's fragment, taps the first child of its title view, takes the list activity started
 * from the tab and polls ScrRun.listed on that activity's window until it gives a result. The
 * second test first adds an open book with no cover to the idxscrEducation list. The book field
 * lets the teardown remove that book; it stays null in the first test, so nothing is removed
 * there.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.index.activity.DtFragmentPropagandaAct;
import com.pelvivel.appindexdt.two.education.educationSelected.activity.EducationBenefitListActivity;
import com.pelvivel.appindexdt.two.education.educationSelected.activity.EducationOpenClassListActivity;
import com.pelvivel.appindexdt.two.education.educationSelected.activity.EducationRedListActivity;
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationBenefitFragment;
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationOpenClassFragment;
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationRedFragment;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.education.EducationBenefitItemBean;
import com.pelvivel.biz2.bean.education.EducationOpenClassItemBean;
import com.pelvivel.biz2.bean.education.EducationRedItemBean;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Signed in as the stand-in's party member, the learning tab's "more" of 开卷有益, 公开班
 * and 红色展馆 open the lists of all stored open books, open classes and red exhibition halls.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationMoreListsTest {

    /**
     * Set only by the test that adds a book; null otherwise, which the teardown checks before
     * removing.
     */
    private JsonObject book;

    @After
    public void closeTheApp() {
        AppRun.close();
        // Removes the added book after the app is closed, so later tests see only the books they
        // expect.
        if (book != null) AppRun.server().store.list("idxscrEducation").remove(book);
    }

    @Test
    public void eachMoreListsTheStoredResourcesOfItsType() {
        // Runs before the tab opens, so the tab loads in the signed-in state these lists need.
        MyRun.personalCentre();
        Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
        // Waits for a book title to appear so the blocks have loaded before any "more" is tapped.
        HomeRun.shown(tab, "开卷有益：红岩");
        List<?> books = more(tab, EducationBenefitFragment.class, R.id.title_view_kjyy, EducationBenefitListActivity.class);
        // Without the extra book two books are listed, and the one at index 1 must carry this
        // name.
        assertEquals(2, books.size());
        assertEquals("开卷有益：林海雪原", ((EducationBenefitItemBean) books.get(1)).getResourceName());
        List<?> classes = more(tab, EducationOpenClassFragment.class, R.id.title_view_gkk, EducationOpenClassListActivity.class);
        assertEquals("基层党务干部公开班", ((EducationOpenClassItemBean) classes.get(0)).getClassName());
        List<?> halls = more(tab, EducationRedFragment.class, R.id.title_view_hszg, EducationRedListActivity.class);
        assertEquals("红色展馆：革命纪念馆", ((EducationRedItemBean) halls.get(0)).getName());
    }

    /** An open book stored without a cover is shown with the others, and its list opens. */
    @Test
    public void anOpenBookWithoutACoverIsShown() {
        book = new JsonObject();
        // Marks the entry as an open book; no cover field is set, which is the case under test.
        book.addProperty("excitingType", "OPEN_BOOK");
        book.addProperty("id", "7003");
        book.addProperty("resourceId", "7003");
        book.addProperty("resourceName", "开卷有益：青春之歌");
        // Stored before the tab opens, so the block's first load already includes it.
        AppRun.server().store.add("idxscrEducation", book);
        MyRun.personalCentre();
        Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
        HomeRun.shown(tab, "开卷有益：青春之歌");
        List<?> books = more(tab, EducationBenefitFragment.class, R.id.title_view_kjyy, EducationBenefitListActivity.class);
        // After the two other books, the added one is expected third, at index 2.
        assertEquals("开卷有益：青春之歌", ((EducationBenefitItemBean) books.get(2)).getResourceName());
    }

    /** Taps the block's title ("more") and gives the items the list it opens shows. */
    private static List<?> more(Activity tab, Class<? extends androidx.fragment.app.Fragment> block, int title, Class<? extends Activity> type) {
        // The block's title view is a ViewGroup; its first child is the view tapped as "more".
        ViewGroup view = HomeRun.fragment(tab, block).requireView().findViewById(title);
        MyRun.tap(view.getChildAt(0));
        // Gives the activity of the wanted type that the tap started from the tab.
        Activity list = MyRun.started(tab, type);
        // Polls because the list fills after the activity starts; the wait ends once ScrRun.listed
        // on the window's decor view gives a result.
        return AppRun.waitFor(type.getSimpleName() + "'s items", () -> ScrRun.listed(list.getWindow().getDecorView()));
    }
}
