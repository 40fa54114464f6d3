package com.pelvivel.appezhibu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appezhibu.activity.myShare.MyShareActivity;
import com.pelvivel.appindexdt.IndexAct;
import com.pelvivel.applogin.R;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;

/**
 * From the app's start to the personal centre of the stand-in's account, signed in through the
 * centre's login link. The stand-in's sign-in info names no identity or branch yet, so the app's
 * cached user info gets the party-member identity, branch org-1001 and id-card hash before the
 * main screen comes back (the personal centre shows the branch panel to party members only).
 */
final class EzbShareRun {
    private EzbShareRun() {
    }

    static Activity partyMemberCentre() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.ll_login));
        SlbLoginNewActivity login = (SlbLoginNewActivity) AppRun.next(main);
        View page = null;
        for (int i = 0; i <= 1; i++) {
            login.getTabs().getTabAt(i).select();
            int n = i;
            View p = page = AppRun.waitFor("the login page", () -> login.getSupportFragmentManager().getFragments().size() > n
                    ? login.getSupportFragmentManager().getFragments().get(n).getView() : null);
            AppRun.waitFor("the image code", () -> p.findViewById(R.id.tv_image_code).getBackground());
        }
        ((EditText) page.findViewById(R.id.et_user_phone)).setText("13800000001");
        ((EditText) page.findViewById(R.id.et_user_pwd)).setText("Abc12345");
        JsonArray codes = AppRun.server().store.list("codes");
        JsonObject code = codes.get(codes.size() - 1).getAsJsonObject();
        ((EditText) page.findViewById(R.id.et_image_code)).setText(code.get("code").getAsString());
        ((CheckBox) page.findViewById(R.id.rad_agreement)).setChecked(true);
        MyRun.tap(page.findViewById(R.id.tv1));
        AppRun.waitFor("the signed-in user", () -> MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class));
        FgrxxBean user = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        user.getResult().setIdentity("PARTY_MEMBER");
        user.getResult().setOrgId("org-1001");
        user.getResult().setIdCardHash("hash-u-1001");
        MmkvUtils.getInstance().set_common_json2("userInfo", user);
        Activity signedIn = MyRun.started(login, IndexAct.class);
        MyRun.personTab(signedIn, com.pelvivel.appindexdt.R.id.rc_use_app);
        return signedIn;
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
