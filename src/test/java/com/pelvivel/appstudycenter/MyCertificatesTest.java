package com.pelvivel.appstudycenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

    @After
    public void closeTheApp() {
        AppRun.server().store.find("myCertificates", "id", "c-1").addProperty("certUrl", "");
        AppRun.close();
    }

    @Test
    public void theStudyCentreLinkListsThisYearsCertificatesWithTheirCounts() {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        for (String type : new String[] {"NC_CERT", "NC_PERFECT", "NC_CERT"}) {
            JsonObject cert = new JsonObject();
            cert.addProperty("username", "13800000001");
            cert.addProperty("year", year);
            cert.addProperty("className", "测试班");
            cert.addProperty("certificateType", type);
            AppRun.server().store.add("myCertificates", cert);
        }
        long mine = count(year, null);
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, R.id.tv_my_zhengshu));
        Activity certs = MyRun.started(main, MyNewCerAct.class);
        BaseQuickAdapter<?, ?> list = AppRun.waitFor("the certificates", () -> {
            RecyclerView r = certs.findViewById(R.id.baserecycleview_recycler_view1);
            BaseQuickAdapter<?, ?> a = r == null ? null : (BaseQuickAdapter<?, ?>) r.getAdapter();
            return a != null && !a.getData().isEmpty() ? a : null;
        });
        assertEquals(mine, list.getData().size());
        TextView finished = certs.findViewById(R.id.tv_finish_cer);
        AppRun.waitFor("the counts", () -> finished.getText().length() > 0);
        assertEquals(String.valueOf(count(year, "NC_CERT")), finished.getText().toString());
        assertEquals(String.valueOf(count(year, "NC_PERFECT")), ((TextView) certs.findViewById(R.id.tv_good_cer)).getText().toString());

        // A certificate not yet made is generated for the member's name and ID number, and stored.
        RecyclerView rows = certs.findViewById(R.id.baserecycleview_recycler_view1);
        View first = AppRun.waitFor("the first row", () -> rows.findViewHolderForAdapterPosition(0)).itemView;
        // A row without a picture yet shows its placeholder; the page's back arrow shows.
        AppRun.onScreen(first.findViewById(R.id.rl_no), 24);
        FSNavBar bar = certs.findViewById(R.id.navbar);
        AppRun.onScreen(bar.getLeftImageView());
        ViewGroup page = (ViewGroup) bar.getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.iv_left) AppRun.onScreen(page.getChildAt(i));
        }
        MyRun.tapText(first, "生成证书");
        Activity make = MyRun.started(certs, MyCreatCerPartyAct.class);
        ((EditText) make.findViewById(R.id.tv_name)).setText("张三");
        ((EditText) make.findViewById(R.id.tv_number)).setText("110101198001010010");
        MyRun.tapText(make.getWindow().getDecorView(), "生成证书");
        View shown = make.findViewById(R.id.layoutinfo);
        AppRun.waitFor("the generated certificate", () -> shown.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(false, AppRun.server().store.find("myCertificates", "id", "c-1").get("certUrl").getAsString().isEmpty());
    }

    private static long count(String year, String type) {
        return AppRun.server().store.list("myCertificates").asList().stream().map(e -> e.getAsJsonObject())
                .filter(c -> year.equals(c.get("year").getAsString())
                        && (type == null || type.equals(c.get("certificateType").getAsString()))).count();
    }
}
