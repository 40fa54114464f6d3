package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.index.activity.PersonCenterAct;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.master.amodule.personal.history.activity.HistoryActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The profile panel shows the signed-in member's stored work state, join date and, on the day, the party-birthday greeting. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSummaryTest {
    private final JsonObject profile = AppRun.server().store.find("corebProfiles", "username", "13800000001");
    private final String joined = profile.get("joinPartyDate").getAsString();
    private final JsonObject state = new JsonObject();

    @After
    public void closeTheApp() {
        profile.addProperty("joinPartyDate", joined);
        AppRun.server().store.list("corebUserStates").remove(state);
        AppRun.close();
    }

    @Test
    public void thePanelShowsTheStoredStateAndGreeting() {
        profile.addProperty("joinPartyDate", LocalDate.now().minusYears(20).toString());
        state.addProperty("username", "13800000001");
        state.addProperty("state", "出差");
        state.addProperty("customState", "");
        AppRun.server().store.add("corebUserStates", state);

        Activity main = MyRun.personalCentre();
        TextView label = (TextView) MyRun.personTab(main, R.id.tv_job_state);
        Revisit.again(main); // back on the centre, it asks again
        AppRun.waitFor("the state", () -> "+出差".contentEquals(label.getText()) ? true : null);
        TextView birthday = main.findViewById(R.id.tv_birthday_info);
        AppRun.waitFor("the greeting", () -> "今天是您的政治生日，入党20周年".contentEquals(birthday.getText()));
        String date = "入党时间：" + LocalDate.now().minusYears(20);
        AppRun.waitFor(date, () -> AppRun.texts(main.getWindow().getDecorView()).contains(date) ? true : null);
        // The home tab's personal-centre button (after sign-in) starts the centre by its action: the same stored profile.
        main.startActivity(new Intent(main.getPackageName() + ".hs.act.slbapp.PersonCenterAct"));
        Activity centre = MyRun.started(main, PersonCenterAct.class);
        AppRun.waitFor(date, () -> AppRun.texts(centre.getWindow().getDecorView()).contains(date) ? true : null);
        // The panel's shortcuts carry their words: 我的足迹 opens the member's footprints.
        MyRun.tapText(main.getWindow().getDecorView(), "我的足迹");
        MyRun.started(main, HistoryActivity.class);
    }
}
