/*
 * Robolectric tests of the profile screen and of changing the avatar. The first test checks the
 * profile texts and changes the avatar on the avatar page by feeding back the picture selector's
 * result intent. It then reopens the profile and checks the cached user info and the layout. The
 * other two tests long-press the avatar: one checks that only the photo-choices dialog appears and
 * no page starts, the other picks a photo by calling the selector's result listener directly. The
 * uploaded field and the teardown undo the uploaded file record and the account's logo.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The personal centre's head picture opens 我的信息, filled from the signed-in account's
 * stored profile; its avatar opens 我的头像, where a picked photo is uploaded and saved as the
 * avatar that the profile then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MySettingUserTest {
    /**
     * Set by the tests that upload, so that teardown can remove that file record. It stays null
     * when nothing was uploaded.
     */
    private JsonObject uploaded;

    @After
    public void closeTheApp() {
        AppRun.close();
        // Cleanup runs after the app is closed and touches only the store. It removes the uploaded
        // record and the logo that a test set or saved.
        if (uploaded != null) AppRun.server().store.list("lhcFiles").remove(uploaded);
        JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001");
        // Both long-press tests add a logo before signing in, so the logo is removed even when a
        // test never reached an upload.
        if (account != null) account.remove("logo");
    }

    @Test
    public void theProfileShowsTheStoredAccount() throws Exception {
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_head));
        Activity user = MyRun.started(main, MySettingUserAct.class);
        TextView phone = user.findViewById(R.id.tv_phone);
        AppRun.waitFor("the phone", () -> phone.getText().length() > 0);
        assertEquals("13800000001", phone.getText().toString());
        TextView name = user.findViewById(R.id.tv_name);
        AppRun.waitFor("the name", () -> "张三".contentEquals(name.getText()));

        MyRun.tap(user.findViewById(R.id.iv_head));
        Activity photo = MyRun.started(user, MySettingMyPhotoAct.class);
        File picked = new File(photo.getCacheDir(), "avatar.png");
        // A new 1200 by 1200 TYPE_INT_RGB image is all black. Written as PNG to the cache
        // directory, it becomes the picked file.
        ImageIO.write(new BufferedImage(1200, 1200, BufferedImage.TYPE_INT_RGB), "png", picked);
        MyRun.tap(photo.findViewById(R.id.tv_change));
        // The album (PictureSelector's own screen) gives the picked picture back.
        ShadowActivity.IntentForResult album = AppRun.waitFor("the album", () -> {
            // Intents started for a result are drained until one whose component class is in the
            // com.luck.picture package. Any others are skipped.
            for (ShadowActivity.IntentForResult i = shadowOf(photo).getNextStartedActivityForResult(); i != null; i = shadowOf(photo).getNextStartedActivityForResult()) {
                if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().startsWith("com.luck.picture")) return i;
            }
            return null;
        });
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        media.setRealPath(picked.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // putIntentResult wraps the list as result data, and receiveResult delivers it to the
        // avatar page as RESULT_OK for the album's intent.
        shadowOf(photo).receiveResult(album.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        // The avatar page finishing marks that the upload and save are done, so the stored account
        // can be read now.
        AppRun.waitFor("the saved avatar", photo::isFinishing);
        String logo = AppRun.server().store.find("accounts", "username", "13800000001").get("logo").getAsString();
        // The saved logo url is used to find the uploaded file record. The record's fileName must
        // match the picked file's name.
        uploaded = AppRun.server().store.find("lhcFiles", "url", logo);
        assertEquals("avatar.png", uploaded.get("fileName").getAsString());

        // Back in the profile (opened again), the stored avatar is the one it shows.
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_head));
        Activity again = MyRun.started(main, MySettingUserAct.class);
        AppRun.waitFor("the new avatar", () -> {
            // The wait reads the userInfo JSON cached in MMKV as an FgrxxBean. It passes once the
            // reopened profile has refreshed that cache with the new logo.
            FgrxxBean shown = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
            return shown != null && shown.getResult() != null && logo.equals(shown.getResult().getLogo());
        });
        // The avatar keeps its size, so the name, branch, phone and 问卷认证 still show below it.
        ImageView head = AppRun.onScreen(again.findViewById(R.id.iv_head));
        // 60 dp in pixels is 60 times the density, rounded; at density 2.0 that is 120. This must
        // equal the laid-out height of the head image.
        assertEquals(Math.round(60 * head.getResources().getDisplayMetrics().density), head.getHeight());
        for (int id : new int[] {R.id.tv_name, R.id.tv_orgname, R.id.tv_phone, R.id.tv_verify_questionnaire}) {
            TextView shown = again.findViewById(id);
            // getResourceEntryName gives the id's name, such as tv_name, as the label of each
            // wait.
            AppRun.waitFor(again.getResources().getResourceEntryName(id), () -> shown.getText().length() > 0);
            AppRun.onScreen(shown);
        }
    }

    @Test
    public void aLongPressOnTheAvatarOffersANewPhotoWithoutOpeningTheAvatarPage() {
        // The account gets a logo before sign-in, so the profile opens with an existing avatar;
        // teardown removes it again.
        AppRun.server().store.find("accounts", "username", "13800000001").addProperty("logo", "https://oss.example/avatar.png");
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_head));
        Activity user = MyRun.started(main, MySettingUserAct.class);
        AppRun.waitFor("the name", () -> "张三".contentEquals(((TextView) user.findViewById(R.id.tv_name)).getText()));
        // A finger held on the avatar for a second, then lifted.
        View head = user.findViewById(R.id.iv_head);
        // Both events share the same down time, so they form one gesture. The one-second idle of
        // the main looper between them is longer than Android's default long-press timeout.
        long down = SystemClock.uptimeMillis();
        head.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        head.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling after the lift runs whatever the long press and the up event posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.waitFor("the photo choices", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains("从手机相册选择") ? d : null;
        });
        // Only permission requests may have been started, no page.
        for (android.content.Intent i = shadowOf(user).getNextStartedActivity(); i != null; i = shadowOf(user).getNextStartedActivity()) {
            // getNextStartedActivity drains the started intents one by one, so every start since
            // the profile opened is checked. Any start other than a permission request fails and
            // names the intent.
            assertEquals("the avatar page opened too: " + i, "android.content.pm.action.REQUEST_PERMISSIONS", i.getAction());
        }
    }

    @Test
    public void aPhotoPickedAfterALongPressIsSavedAsTheAvatar() throws Exception {
        AppRun.server().store.find("accounts", "username", "13800000001").addProperty("logo", "https://oss.example/avatar.png");
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_head));
        Activity user = MyRun.started(main, MySettingUserAct.class);
        AppRun.waitFor("the name", () -> "张三".contentEquals(((TextView) user.findViewById(R.id.tv_name)).getText()));
        // performLongClick runs the long-click handling directly, without the touch timing used in
        // the previous test.
        user.findViewById(R.id.iv_head).performLongClick();
        Dialog choices = AppRun.waitFor("the photo choices", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains("从手机相册选择") ? d : null;
        });
        // tapText climbs from the text to the nearest ancestor with a click listener, so a row
        // holding the text can take the tap.
        MyRun.tapText(choices.getWindow().getDecorView(), "从手机相册选择");
        // The album (PictureSelector's own screen) hands the picked picture to the screen's listener.
        File picked = new File(user.getCacheDir(), "head.png");
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", picked);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        media.setRealPath(picked.getAbsolutePath());
        media.setMimeType("image/png");
        // Unlike the first test, width and height are set here, both 300 to match the written
        // image.
        media.setWidth(300);
        media.setHeight(300);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Calling onResultCallListener on the selector's shared config delivers the list the way
        // the album would, without starting its screen. It needs the listener that tapping 从手机相册选择
        // registered.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001");
        // The logo is returned only once it ends in head.png, which tells the new upload apart
        // from the logo set at the start. That logo also keeps getAsString from failing on a
        // missing field.
        String logo = AppRun.waitFor("the saved avatar", () -> account.get("logo").getAsString().endsWith("head.png") ? account.get("logo").getAsString() : null);
        uploaded = AppRun.server().store.find("lhcFiles", "url", logo);
        assertEquals("head.png", uploaded.get("fileName").getAsString());
    }
}
