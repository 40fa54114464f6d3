package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;

import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexHotClassListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexClassListHomeAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSpecialListHomeAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.NetStduyHotClassAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.biz.DxjyjdApiMgr;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexDxjyReply;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class CollegeHomeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** Job 2: the college opens on its home page: the ongoing classes, the first special columns, the site's learner count and the hot classes. */
    @Test
    public void theHomePageShowsTheOngoingClassesColumnsAndTotals() {
        LorlevexMainActivity college = CollegeRun.college();
        LorlevexClassListHomeAdapter classes = LhRun.adapter(college, LorlevexClassListHomeAdapter.class);
        AppRun.waitFor("the ongoing classes", () -> classes.getDatas().size() == 2);
        assertEquals(Arrays.asList("学习贯彻党的二十届四中全会精神专题班", "基层党组织书记能力提升班"), CollegeRun.each(classes.getDatas(), c -> c.tbtpName));
        LorlevexSpecialListHomeAdapter specials = LhRun.adapter(college, LorlevexSpecialListHomeAdapter.class);
        AppRun.waitFor("the columns", () -> specials.getDatas().size() == 2);
        assertEquals(Arrays.asList("习近平新时代中国特色社会主义思想", "党纪学习教育"), CollegeRun.each(specials.getDatas(), c -> c.name));
        TextView studies = college.findViewById(R.id.tv_studys);
        AppRun.waitFor("the site's totals", () -> "8650".contentEquals(studies.getText()));
        // The hot classes list the courses by their clicks.
        ImageView hotClasses = college.findViewById(R.id.iv_hot_class);
        assertNotNull(hotClasses.getDrawable());
        MyRun.tap(hotClasses);
        LorlevexHotClassListActivity hot = MyRun.started(college, LorlevexHotClassListActivity.class);
        NetStduyHotClassAdapter hotCourses = LhRun.adapter(hot, NetStduyHotClassAdapter.class);
        AppRun.waitFor("the hot courses", () -> hotCourses.getDatas().size() == 4);
        assertEquals(Arrays.asList("新时代党的建设总要求", "深入学习党的二十届四中全会精神", "基层党组织建设实务", "中国共产党纪律处分条例解读"),
                CollegeRun.each(hotCourses.getDatas(), c -> c.name));
        // The trainee's partner-college account shows its panel; its login is stored and opens the college with the ticket.
        AppRun.waitFor("the partner-college panel", () -> college.findViewById(R.id.zhongwangyuan).getVisibility() == View.VISIBLE);
        LhRun.tap(college, "进入中网院");
        AppsCommonToolBarWebActivity page = MyRun.started(college, AppsCommonToolBarWebActivity.class);
        com.google.gson.JsonArray logins = AppRun.server().store.list("lorlevexCelaLogins");
        JsonObject login = logins.get(logins.size() - 1).getAsJsonObject();
        assertEquals("cela-5f2e9a", login.get("hash").getAsString());
        assertEquals("https://www.celap.example/applogin?ticket=" + login.get("ticket").getAsString(), page.getIntent().getStringExtra("url"));
        // The education bases (热度最高, 距离最近) by clicks and by distance; AMap's fix is not rebuilt, so the position is given.
        List<String> byClicks = new ArrayList<>(), byDistance = new ArrayList<>();
        DxjyjdApiMgr.hotJyjd(36.66, 117.0, bases(byClicks));
        DxjyjdApiMgr.nearJyjd(36.66, 117.0, bases(byDistance));
        AppRun.waitFor("the bases", () -> byClicks.size() == 3 && byDistance.size() == 3 ? true : null);
        assertEquals(Arrays.asList("胶东革命纪念馆", "沂蒙革命纪念馆", "济南战役纪念馆"), byClicks);
        assertEquals(Arrays.asList("济南战役纪念馆", "沂蒙革命纪念馆", "胶东革命纪念馆"), byDistance);
    }

    private static ZResponse<LorlevexDxjyReply> bases(List<String> names) {
        return new ZResponse<LorlevexDxjyReply>(LorlevexDxjyReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexDxjyReply reply) {
                reply.datalist.forEach(b -> names.add(b.name));
            }
        };
    }
}
