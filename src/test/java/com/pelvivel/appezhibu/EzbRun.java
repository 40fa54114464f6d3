package com.pelvivel.appezhibu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.pelvivel.applogin.R;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvolin.qhdj.AppRun;

/** The ways into the branch screens from the app's start. */
final class EzbRun {
    private EzbRun() {
    }

    /** The main screen after the privacy screen's OK. */
    static Activity main() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen", () -> shadowOf(privacy).peekNextStartedActivity());
        return AppRun.next(privacy);
    }

    /** The main screen after signing in with the stand-in's account by password. */
    static Activity signedIn() {
        Activity main = main();
        main.startActivity(new Intent("com.pelvolin.qhdj.hs.act.slbapp.SlbLoginActivity"));
        SlbLoginNewActivity login = (SlbLoginNewActivity) next(main);
        View page = null;
        for (int i = 0; i <= 1; i++) { // the password page's image code comes last
            login.getTabs().getTabAt(i).select();
            int n = i;
            View p = page = AppRun.waitFor("the page", () -> login.getSupportFragmentManager().getFragments().size() > n
                    ? login.getSupportFragmentManager().getFragments().get(n).getView() : null);
            AppRun.waitFor("the image code", () -> p.findViewById(R.id.tv_image_code).getBackground());
        }
        JsonArray codes = AppRun.server().store.list("codes");
        ((EditText) page.findViewById(R.id.et_user_phone)).setText("13800000001");
        ((EditText) page.findViewById(R.id.et_user_pwd)).setText("Abc12345");
        ((EditText) page.findViewById(R.id.et_image_code)).setText(codes.get(codes.size() - 1).getAsJsonObject().get("code").getAsString());
        ((CheckBox) page.findViewById(R.id.rad_agreement)).setChecked(true);
        pause();
        page.findViewById(R.id.tv1).performClick();
        return next(login);
    }

    /** The branch activities, opened from the home tile "组织生活". */
    static Activity branchActivities(Activity main) {
        View tile = AppRun.waitFor("the tile", () -> find(main.getWindow().getDecorView(), "组织生活"));
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        tile.performClick();
        return next(main);
    }

    /** The screen that the given one starts next, past the system's permission requests. */
    static Activity next(Activity from) {
        AppRun.waitFor("the next screen", () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i == null || i.getAction() == null || !i.getAction().endsWith("REQUEST_PERMISSIONS")) return i;
            return shadowOf(from).getNextStartedActivity() == null; // skipped: wait on
        });
        return AppRun.next(from);
    }

    /** The screens take one tap a second (MultiClickUtils), across tests too. */
    static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
