package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.personal.personalinfo.PersonalInfoActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZKeyValueView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class LhMineProfileTest {
    private JsonObject uploaded;

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
        if (uploaded != null) AppRun.server().store.list("lhcFiles").remove(uploaded);
    }

    /** From the "mine" tab's name to his profile (the stored phone shows); the picked, cropped photo is uploaded as his avatar; 退出登录 signs him out. */
    @Test
    public void theMemberChangesHisAvatarInHisProfile() throws Exception {
        Activity main = MineRun.signedIn();
        MineRun.shown(main, "张三");
        MyRun.tap(main.findViewById(R.id.tv_username));
        PersonalInfoActivity info = MineRun.started(PersonalInfoActivity.class, main);
        ZKeyValueView tel = info.findViewById(R.id.zkeyvalue_tel);
        AppRun.waitFor("the stored phone", () -> "13800000001".contentEquals(tel.getTvValue().getText()) ? tel : null);
        shadowOf(info.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        File photo = new File(info.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", photo);
        MineRun.tap(info, "头像");
        // The picker (Matisse, here the system's) gives the picked file; the crop screen its cropped image.
        shadowOf(info).receiveResult(startedForResult(info, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = startedForResult(info, "com.android.camera.action.CROP");
        // The cropped image is written to a file of the app's own, not over the picked photo.
        assertNotEquals(Uri.fromFile(photo), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String url = AppRun.waitFor("the new avatar", () -> String.valueOf(UserMgr.getCurUserInfo().user_img).contains("/avatars/") ? UserMgr.getCurUserInfo().user_img : null);
        uploaded = AppRun.server().store.find("lhcFiles", "url", url);
        assertEquals(UserMgr.getCurUserInfo().user_id + ".jpg", uploaded.get("fileName").getAsString());
        // His profile's 退出登录 signs him out once confirmed.
        MineRun.tap(info, "退出登录");
        MyRun.tapText(AppRun.waitFor("the confirm dialog", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        AppRun.waitFor("the sign-out", () -> UserMgr.isLogin() ? null : true);
    }

    /** The uploaded avatar is saved to his profile on the server, so it stays after the next load. */
    @Test
    public void theNewAvatarIsStoredInHisProfile() throws Exception {
        Activity main = MineRun.signedIn();
        JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001");
        String before = account.has("user_img") ? account.get("user_img").getAsString() : null;
        // FileProvider keeps the paths of the first test's data folder; each test has its own.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        try {
            MineRun.tap(main, "张三");
            PersonalInfoActivity info = MineRun.started(PersonalInfoActivity.class, main);
            AppRun.waitFor("the stored phone", () -> "13800000001".contentEquals(((ZKeyValueView) info.findViewById(R.id.zkeyvalue_tel)).getTvValue().getText()) ? true : null);
            shadowOf(info.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            File photo = new File(info.getCacheDir(), "picked.png");
            ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", photo);
            MineRun.tap(info, "头像");
            shadowOf(info).receiveResult(startedForResult(info, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            shadowOf(info).receiveResult(startedForResult(info, "com.android.camera.action.CROP"), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            String url = AppRun.waitFor("the new avatar", () -> String.valueOf(UserMgr.getCurUserInfo().user_img).contains("/avatars/") ? UserMgr.getCurUserInfo().user_img : null);
            uploaded = AppRun.server().store.find("lhcFiles", "url", url);
            assertEquals(url, account.has("user_img") ? account.get("user_img").getAsString() : null);
        } finally {
            if (before == null) account.remove("user_img"); else account.addProperty("user_img", before);
            ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        }
    }

    /** The next screen started for a result with that action (the list is the whole app's). */
    private static Intent startedForResult(Activity from, String action) {
        return AppRun.waitFor(action, () -> {
            for (ShadowActivity.IntentForResult i = shadowOf(from).getNextStartedActivityForResult(); i != null; i = shadowOf(from).getNextStartedActivityForResult()) {
                if (action.equals(i.intent.getAction())) return i.intent;
            }
            return null;
        });
    }
}
