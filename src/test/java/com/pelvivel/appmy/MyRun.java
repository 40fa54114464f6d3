package com.pelvivel.appmy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.IndexAct;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvolin.qhdj.AppRun;


/** From the app's start to the personal-centre tab of the main screen, signed in through its login link. */
public final class MyRun {
    private MyRun() {
    }

    /** The main screen, signed in as the stand-in's account, showing the personal-centre tab. */
    public static Activity personalCentre() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        tap(personTab(main, com.pelvivel.appindexdt.R.id.ll_login));
        SlbLoginNewActivity login = AppRun.next(main, SlbLoginNewActivity.class);
        View page = null;
        for (int i = 0; i <= 1; i++) {
            login.getTabs().getTabAt(i).select();
            int n = i;
            View p = page = AppRun.waitFor("the login page", () -> login.getSupportFragmentManager().getFragments().size() > n
                    ? login.getSupportFragmentManager().getFragments().get(n).getView() : null);
            AppRun.waitFor("the image code", () -> p.findViewById(com.pelvivel.applogin.R.id.tv_image_code).getBackground());
        }
        ((EditText) page.findViewById(com.pelvivel.applogin.R.id.et_user_phone)).setText("13800000001");
        ((EditText) page.findViewById(com.pelvivel.applogin.R.id.et_user_pwd)).setText("Abc12345");
        ((EditText) page.findViewById(com.pelvivel.applogin.R.id.et_image_code)).setText(imageCode());
        ((CheckBox) page.findViewById(com.pelvivel.applogin.R.id.rad_agreement)).setChecked(true);
        tap(page.findViewById(com.pelvivel.applogin.R.id.tv1));
        Activity signedIn = started(login, IndexAct.class);
        personTab(signedIn, com.pelvivel.appindexdt.R.id.ll_login);
        return signedIn;
    }

    /** The activity of that class that the given one started (other starts, e.g. permission requests, are passed over). */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = AppRun.waitFor(type.getSimpleName(), () -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                ResolveInfo r = from.getPackageManager().resolveActivity(i, 0);
                if (r != null && type.getName().equals(r.activityInfo.name)) return i;
            }
            return null;
        });
        return AppRun.build(type, intent);
    }

    /** Selects the personal-centre tab (个人专区, the fifth) and gives the view of that id once it shows. */
    public static View personTab(Activity main, int id) {
        RecyclerView bar = AppRun.waitFor("the bottom bar", () -> {
            RecyclerView r = main.findViewById(com.pelvivel.appindexdt.R.id.startpath_shouye_bottom_bar);
            return r != null && r.findViewHolderForAdapterPosition(4) != null ? r : null;
        });
        bar.findViewHolderForAdapterPosition(4).itemView.performClick();
        return AppRun.waitFor("the personal centre", () -> main.findViewById(id));
    }

    /** Taps a view once a second has passed since the last tap (MultiClickUtils takes one a second). */
    public static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
    }

    /** Taps the shown text view under root with that text (or the row holding it, when the row takes the tap). */
    public static void tapText(View root, String text) {
        View found = AppRun.waitFor(text, () -> find(root, text));
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) found = (View) found.getParent();
        tap(found);
    }

    static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The shown input under root whose hint is that text (what a user reads in the empty field), once it is there. */
    public static android.widget.EditText input(View root, String hint) {
        return AppRun.waitFor(hint, () -> findInput(root, hint));
    }

    private static android.widget.EditText findInput(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.EditText && hint.contentEquals(String.valueOf(((android.widget.EditText) view).getHint()))) return (android.widget.EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.EditText v = findInput(g.getChildAt(i), hint);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The fragment of that class in the activity, once it is there. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return AppRun.waitFor(type.getSimpleName(), () -> {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) return type.cast(f);
            }
            return null;
        });
    }

    private static String imageCode() {
        JsonArray codes = AppRun.server().store.list("codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject c = codes.get(i).getAsJsonObject();
            if (c.get("phone") == null || c.get("phone").isJsonNull()) return c.get("code").getAsString();
        }
        throw new AssertionError("no image code sent");
    }
}
