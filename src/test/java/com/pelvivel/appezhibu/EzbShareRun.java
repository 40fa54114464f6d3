package com.pelvivel.appezhibu;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appezhibu.activity.myShare.MyShareActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

/**
 * From the app's start to the personal centre of the stand-in's account (a party member of branch
 * org-1001), signed in through the centre's login link; the centre shows the branch panel to party
 * members only.
 */
final class EzbShareRun {
    private EzbShareRun() {
    }

    static Activity partyMemberCentre() {
        Activity main = MyRun.personalCentre();
        MyRun.personTab(main, com.pelvivel.appindexdt.R.id.rc_use_app);
        return main;
    }

    /** "我的分享" among the personal centre's branch tiles (the tile's item view takes the tap). */
    static Activity myShares() {
        Activity main = partyMemberCentre();
        View tile = AppRun.waitFor("the tile", () -> EzbRun.find(main.getWindow().getDecorView(), "我的分享"));
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        MyRun.tap(tile);
        return MyRun.started(main, MyShareActivity.class);
    }
}
