package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.DisPatchMainActivity;
import com.pelvolin.lighthouse.pelrirex.fragment.DisPatchMyReceiveFragment;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;
import com.zcolin.gui.ZDialogMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Job 45: the dispatch tile lists the work items sent to the team; its second tab the ones it sent. */
    @Test
    public void theDispatchListsShowReceivedAndSentItems() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_dispatch));
        DisPatchMainActivity dispatch = MyRun.started(home, DisPatchMainActivity.class);
        ModuleRun.shown(dispatch, "核实脱贫户收入台账");
        List<String> received = AppRun.texts(MyRun.fragment(dispatch, DisPatchMyReceiveFragment.class).getView());
        assertTrue(received.toString(), received.contains("核实脱贫户收入台账"));
        assertFalse(received.toString(), received.contains("协助开展产业对接"));
        ModuleRun.tap(dispatch, "我发出的");
        ModuleRun.shown(dispatch, "协助开展产业对接");
    }

    /** Job 45: for the province team the received items can be narrowed to one sending unit, picked from the stored ones. */
    @Test
    public void theProvincePicksTheSendingUnit() {
        ModuleRun.store("lhPelrirexMembers", StandInServer.GSON.fromJson("{\"idCardHash\":\"hash-u-1001\",\"name\":\"张三\",\"roleList\":"
                + "[{\"teamId\":\"t-0\",\"teamCode\":\"37\",\"teamName\":\"省派工作队总队\",\"sourceUnit\":\"省委组织部\","
                + "\"roleName\":\"ROLE_TEAM_WEB_PROVINCE\"}]}", JsonObject.class));
        Activity main = ModuleRun.signedInMain("驻村工作队");
        ModuleRun.tap(main, "驻村工作队");
        AppointMainActivity home = MyRun.started(main, AppointMainActivity.class);
        ModuleRun.click(AppRun.waitFor("the dispatch tile", () -> home.findViewById(R.id.tv_dispatch)));
        DisPatchMainActivity dispatch = MyRun.started(home, DisPatchMainActivity.class);
        View filter = AppRun.waitFor("the unit filter", () -> MyRun.fragment(dispatch, DisPatchMyReceiveFragment.class).getView().findViewById(R.id.tv_screen));
        // The units come in with the list; a menu opened before they came is closed and opened again.
        Dialog menu = AppRun.waitFor("the sending units", () -> {
            ModuleRun.click(filter);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d instanceof ZDialogMenu && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains("历城区第一书记工作队")) return d;
            if (d != null) {
                System.err.println("DispatchTest: latest dialog " + d.getClass().getName() + " showing=" + d.isShowing() + " " + AppRun.texts(d.getWindow().getDecorView()));
                d.dismiss();
            }
            return null;
        });
        assertTrue(AppRun.texts(menu.getWindow().getDecorView()).contains("省派工作队总队"));
    }
}
