package com.pelvivel.applogin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Opens the sign-in screens as the app does (the privacy screen's start-up config first, then their actions). */
final class LoginRun {
    static final String PKG = "com.pelvolin.qhdj.hs.act.slbapp.";

    private LoginRun() {
    }

    /** The app's start until the start-up config is stored, then the screen of the action. */
    static Activity open(String action) {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the start-up config", () -> MmkvUtils.getInstance().get_common_json("config", FinitBean.class));
        pause();
        return start(new Intent(PKG + action), privacy);
    }

    /** The screens take one tap a second (MultiClickUtils), across tests too. */
    static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static Activity start(Intent intent, Activity from) {
        String name = from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The sign-in screen on the given tab (0 SMS code, 1 password), its page's view. */
    static View tab(SlbLoginNewActivity login, int tab) {
        View page = null;
        for (int i = 0; i <= tab; i++) {
            login.getTabs().getTabAt(i).select();
            int n = i;
            page = AppRun.waitFor("the page", () -> login.getSupportFragmentManager().getFragments().size() > n
                    ? login.getSupportFragmentManager().getFragments().get(n).getView() : null);
            View p = page;
            // Each page asks for an image code; the last one to come is this page's.
            AppRun.waitFor("the image code", () -> p.findViewById(R.id.tv_image_code).getBackground());
        }
        return page;
    }

    static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The latest code the stand-in sent (image codes have no phone). */
    static String code(String phone) {
        JsonArray codes = AppRun.server().store.list("codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonElement e = codes.get(i);
            JsonElement p = e.getAsJsonObject().get("phone");
            if (phone == null ? p == null || p.isJsonNull() : !p.isJsonNull() && phone.equals(p.getAsString())) {
                return e.getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    static String waitForToast(String text) {
        try {
            return waitFor(text);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String waitFor(String text) {
        return AppRun.waitFor("the toast " + text, () -> {
            Toast t = ShadowToast.getLatestToast();
            String shown = ShadowToast.getTextOfLatestToast();
            if (shown == null && t != null && t.getView() != null) {
                shown = String.join("", AppRun.texts(t.getView()));
            }
            return text.equals(shown) ? shown : null;
        });
    }
}
