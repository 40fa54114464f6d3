package com.pelvivel.applogin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;

import org.robolectric.shadows.ShadowToast;

/** Opens the sign-in screens as the app does: the start-up config first, then their actions. */
final class LoginRun {
    static final String PKG = "com.pelvolin.qhdj.hs.act.slbapp.";

    static SlbLoginNewActivity login() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the config", () -> MmkvUtils.getInstance().get_common_json("config", FinitBean.class));
        return (SlbLoginNewActivity) start(new Intent(PKG + "SlbLoginActivity"), privacy);
    }

    static Activity start(Intent intent, Activity from) {
        pause(); // the screens take one tap a second (MultiClickUtils), across tests too
        try {
            String name = from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            return AppRun.build(Class.forName(name).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The page of the tab (0 SMS code, 1 password) once the image codes of it and the pages before came. */
    static View tab(SlbLoginNewActivity login, int tab) {
        View page = null;
        for (int i = 0; i <= tab; i++) {
            login.getTabs().getTabAt(i).select();
            int n = i;
            View p = page = AppRun.waitFor("the page", () -> login.getSupportFragmentManager().getFragments().size() > n
                    ? login.getSupportFragmentManager().getFragments().get(n).getView() : null);
            AppRun.waitFor("the image code", () -> p.findViewById(R.id.tv_image_code).getBackground());
        }
        return page;
    }

    /** Fills the page's fields by id (text, or "" to tick the agreement). */
    static void fill(View page, Object... idAndText) {
        for (int i = 0; i < idAndText.length; i += 2) {
            View v = page.findViewById((Integer) idAndText[i]);
            if (v instanceof CheckBox) ((CheckBox) v).setChecked(true);
            else ((EditText) v).setText((String) idAndText[i + 1]);
        }
    }

    /** The latest code the stand-in sent to the phone (null: the latest image code). */
    static String code(String phone) {
        JsonArray codes = AppRun.server().store.list("codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject c = codes.get(i).getAsJsonObject();
            if (String.valueOf(phone).equals(c.get("phone").isJsonNull() ? "null" : c.get("phone").getAsString())) {
                return c.get("code").getAsString();
            }
        }
        return null;
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", AppRun.texts(t.getView()));
    }

    static void toast(String text) {
        try {
            AppRun.waitFor("the toast " + text, () -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", last: " + toast());
        }
    }
}
