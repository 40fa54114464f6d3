/*
 * Seeds the server's myCertificates store with three certificates for this year and one for last
 * year that has a picture address, then opens 我的证书 from the personal centre. It checks that
 * MyNewCerAct lists as many rows as the store holds for the year and shows the NC_CERT and
 * NC_PERFECT counts. It then generates a certificate through MyCreatCerPartyAct and switches years
 * with the bar's year chooser. Expected numbers come from count over the store rather than from
 * constants, so entries already seeded are included. The lastYears field is shared with
 * closeTheApp, which removes it and blanks c-1's certUrl after the test.
 */
package com.pelvivel.appstudycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.appstudycenter.activity.MyCreatCerPartyAct;
import com.pelvivel.appstudycenter.activity.MyNewCerAct;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyCertificatesTest {
    /**
     * Kept as a field so closeTheApp can remove this exact object from the store.
     */
    private final JsonObject lastYears = new JsonObject();

    @After
    public void closeTheApp() {
        // Generating a certificate fills c-1's certUrl; blanking it returns the entry to not-made
        // for later tests.
        AppRun.server().store.find("myCertificates", "id", "c-1").addProperty("certUrl", "");
        AppRun.server().store.list("myCertificates").remove(lastYears);
        AppRun.close();
    }

    @Test
    public void theStudyCentreLinkListsThisYearsCertificatesWithTheirCounts() {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Two NC_CERT entries and one NC_PERFECT entry are added, so this year's NC_CERT count
        // rises by two and NC_PERFECT by one over the seeded entries.
        for (String type : new String[] {"NC_CERT", "NC_PERFECT", "NC_CERT"}) {
            JsonObject cert = new JsonObject();
            cert.addProperty("username", "13800000001");
            cert.addProperty("year", year);
            cert.addProperty("className", "测试班");
            cert.addProperty("certificateType", type);
            AppRun.server().store.add("myCertificates", cert);
        }
        String lastYear = String.valueOf(Integer.parseInt(year) - 1);
        lastYears.addProperty("username", "13800000001");
        lastYears.addProperty("year", lastYear);
        lastYears.addProperty("className", "往年班");
        lastYears.addProperty("certificateType", "NC_CERT");
        lastYears.addProperty("certUrl", AppRun.server().baseUrl() + "/certs/last.png");
        AppRun.server().store.add("myCertificates", lastYears);
        // mine counts every certificate of this year in the store, whatever its type or username.
        long mine = count(year, null);
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, R.id.tv_my_zhengshu));
        Activity certs = MyRun.started(main, MyNewCerAct.class);
        // Waits until the RecyclerView exists and its adapter holds data; a missing view or
        // adapter counts as not ready yet.
        BaseQuickAdapter<?, ?> list = AppRun.waitFor("the certificates", () -> {
            RecyclerView r = certs.findViewById(R.id.baserecycleview_recycler_view1);
            BaseQuickAdapter<?, ?> a = r == null ? null : (BaseQuickAdapter<?, ?>) r.getAdapter();
            return a != null && !a.getData().isEmpty() ? a : null;
        });
        assertEquals(mine, list.getData().size());
        TextView finished = certs.findViewById(R.id.tv_finish_cer);
        // tv_finish_cer may still be empty when the list shows, so it is waited on before both
        // counts are compared.
        AppRun.waitFor("the counts", () -> finished.getText().length() > 0);
        assertEquals(String.valueOf(count(year, "NC_CERT")), finished.getText().toString());
        assertEquals(String.valueOf(count(year, "NC_PERFECT")), ((TextView) certs.findViewById(R.id.tv_good_cer)).getText().toString());

        // A certificate not yet made is generated for the member's name and ID number, and stored.
        RecyclerView rows = certs.findViewById(R.id.baserecycleview_recycler_view1);
        // findViewHolderForAdapterPosition gives null until row 0 is laid out; the wait returns
        // the holder, and its itemView is taken.
        View first = AppRun.waitFor("the first row", () -> rows.findViewHolderForAdapterPosition(0)).itemView;
        // A row without a picture yet shows its placeholder; the page's back arrow shows.
        AppRun.onScreen(first.findViewById(R.id.rl_no), 24);
        FSNavBar bar = certs.findViewById(R.id.navbar);
        AppRun.onScreen(bar.getLeftImageView());
        ViewGroup page = (ViewGroup) bar.getParent();
        // Every sibling of the nav bar is checked against iv_left, so the page carries no back
        // arrow besides the bar's own.
        for (int i = 0; i < page.getChildCount(); i++) assertNotEquals("a second back arrow", R.id.iv_left, page.getChildAt(i).getId());
        // The store check below expects the row tapped here to be entry c-1.
        MyRun.tapText(first, "生成证书");
        Activity make = MyRun.started(certs, MyCreatCerPartyAct.class);
        ((EditText) make.findViewById(R.id.tv_name)).setText("张三");
        ((EditText) make.findViewById(R.id.tv_number)).setText("110101198001010010");
        MyRun.tapText(make.getWindow().getDecorView(), "生成证书");
        View shown = make.findViewById(R.id.layoutinfo);
        AppRun.waitFor("the generated certificate", () -> shown.getVisibility() == View.VISIBLE ? true : null);
        // A non-empty certUrl on c-1 shows the generated certificate was stored.
        assertEquals(false, AppRun.server().store.find("myCertificates", "id", "c-1").get("certUrl").getAsString().isEmpty());
        // The made certificate's picture loads from its address (not the small placeholder).
        ImageView picture = make.findViewById(R.id.iv_pic);
        // An intrinsic width of at least 100 pixels tells the loaded picture apart from the small
        // placeholder.
        AppRun.waitFor("the certificate's picture", () -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() >= 100 ? true : null);
        AppRun.onScreen(picture, 100);

        // The bar's year opens the years over a background, each year a cell of its own, 确定 48dp high;
        // last year picked lists last year's certificates, a made one with its picture at the card's size.
        assertEquals(year, AppRun.onScreen(bar.getRightTextView()).getText().toString());
        // The year chooser opens in the same window, so it is searched from the decor view.
        View window = certs.getWindow().getDecorView();
        MyRun.tapText(window, year);
        View ok = AppRun.waitFor("the years", () -> window.findViewById(R.id.tv_ok));
        assertNotNull(((View) ok.getParent()).getBackground());
        // 48dp in pixels: at density 2 the minimum is 96; Math.round handles fractional densities,
        // e.g. 1.5 × 48 = 72.
        assertTrue(AppRun.onScreen(ok).getHeight() >= Math.round(48 * ok.getResources().getDisplayMetrics().density));
        RecyclerView years = ((View) ok.getParent()).findViewById(R.id.recyclerView);
        for (int i = 0; i < years.getChildCount(); i++) AppRun.onScreen(years.getChildAt(i).findViewById(R.id.tv_title), 48);
        MyRun.tapText(window, lastYear);
        // The chosen year is marked apart from the others.
        TextView chosen = AppRun.waitFor("the chosen year", () -> cell(years, lastYear) != null && cell(years, lastYear).isSelected() ? cell(years, lastYear) : null);
        assertNotEquals(cell(years, year).getCurrentTextColor(), AppRun.onScreen(chosen).getCurrentTextColor());
        MyRun.tapText(window, "确定");
        // All three must hold in one poll, so a bar, list or count still showing this year's
        // values does not pass.
        AppRun.waitFor("last year's certificates", () -> lastYear.contentEquals(bar.getRightTextView().getText())
                && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == count(lastYear, null)
                && String.valueOf(count(lastYear, "NC_CERT")).contentEquals(finished.getText()));
        // The made certificate is taken as the last row; e.g. if the store holds only lastYears
        // for that year, count is 1 and made is 0.
        int made = (int) count(lastYear, null) - 1;
        View madeRow = AppRun.waitFor("the made certificate", () -> rows.findViewHolderForAdapterPosition(made)).itemView;
        AppRun.onScreen(madeRow.findViewById(R.id.iv_honor), 120);
    }

    /** The year chooser's cell showing that year. */
    public static TextView cell(RecyclerView years, String year) {
        // Scans only the laid-out children and returns null when no visible cell shows the year;
        // contentEquals compares against the cell's CharSequence text.
        for (int i = 0; i < years.getChildCount(); i++) {
            TextView t = years.getChildAt(i).findViewById(R.id.tv_title);
            if (year.contentEquals(t.getText())) return t;
        }
        return null;
    }

    private static long count(String year, String type) {
        // Counts entries whose year equals year and, when type is not null, whose certificateType
        // equals type; a null type counts all types. Every entry needs a year field, since Gson's
        // get returns null for a missing key.
        return AppRun.server().store.list("myCertificates").asList().stream().map(e -> e.getAsJsonObject())
                .filter(c -> year.equals(c.get("year").getAsString())
                        && (type == null || type.equals(c.get("certificateType").getAsString()))).count();
    }
}
