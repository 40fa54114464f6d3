/*
 * Robolectric tests of the app's two QR scan entry points: the college home's 扫一扫 button and the
 * cadre-study home's toolbar scan icon. Each test grants the camera permission on the
 * application's shadow and only then taps the scan control. A test feeds a decoded text straight
 * into the capture helper's onResult instead of a camera frame. That text is the test server's
 * base URL plus an API path and an id. The test then checks the screen, toast or server-store
 * entry that the text leads to. Tests that add to the store remove their entry again, so later
 * tests see it as before.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexZhengshuDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.NetsudyCaptureActivity;
import com.pelvolin.lighthouse.lorlevex.activity.NetsudyCaptureZhengshuActivity;
import com.pelvolin.lighthouse.lorlevex.fragment.LorlevexHomeFragment;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexSignUpDialog;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollegeScanTest {

    /**
     * Runs after every test, whether it passed or failed, so the next test starts with the app
     * closed and the banners restored.
     */
    @After
    public void closeTheApp() {
        LhEduRun.close();
        LhRun.restoreBanners();
    }

    /** The college home's scan button reads a certificate's QR code and shows that stored certificate. */
    @Test
    public void aScannedCertificateShowsItsHolderAndClass() {
        LorlevexMainActivity college = CollegeRun.college();
        shadowOf(college.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // requireView throws if the home fragment has no view yet, so a missing home page fails
        // here instead of in a later step.
        MyRun.tapText(MyRun.fragment(college, LorlevexHomeFragment.class).requireView(), "扫一扫");
        // started returns the capture screen the tap launched from the college home; the
        // certificate variant of the capture screen is expected here.
        NetsudyCaptureZhengshuActivity scan = MyRun.started(college, NetsudyCaptureZhengshuActivity.class);
        // The certificate id ct-3 selects the stored certificate whose fields the three assertions
        // below compare exactly.
        scan.getCaptureHelper().onResult(AppRun.server().baseUrl() + "/api/certificate/checkQTpro?id=ct-3");
        LorlevexZhengshuDetailActivity cert = MyRun.started(scan, LorlevexZhengshuDetailActivity.class);
        assertEquals("2025年度党员冬训班", ((TextView) cert.findViewById(R.id.tv_classname)).getText().toString());
        assertEquals("张三", ((TextView) cert.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2025-12-31", ((TextView) cert.findViewById(R.id.tv_datetime)).getText().toString());
    }

    /** The cadre-study home's scan button reads a class's sign-up QR code and signs the trainee up. */
    @Test
    public void aScannedClassCodeSignsTheTraineeUp() {
        // Opens the cadre-study module by its entry title and returns its main activity.
        GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LhEduRun.tapId(home.getWindow().getDecorView(), R.id.toolbar_scan);
        NetsudyCaptureActivity scan = MyRun.started(home, NetsudyCaptureActivity.class);
        // This array is read again after the scan, so the check relies on the store adding the new
        // sign-up to this same list.
        JsonArray enrollments = AppRun.server().store.list("lorlevexEnrollments");
        int before = enrollments.size();
        scan.getCaptureHelper().onResult(AppRun.server().baseUrl() + "/api/tbtpenrollment/enrollmentQrCode?id=tb-2");
        // The lambda gives null until the newest dialog is the sign-up dialog, so the wait holds
        // until that dialog has appeared.
        AppRun.waitFor("the sign-up dialog", () -> ShadowDialog.getLatestDialog() instanceof LorlevexSignUpDialog ? true : null);
        // Waits for exactly one more entry and takes it from index before, the end of the old
        // list; with 4 stored sign-ups it waits for 5 and reads index 4.
        JsonObject stored = AppRun.waitFor("the stored sign-up", () -> enrollments.size() == before + 1 ? enrollments.get(before).getAsJsonObject() : null);
        assertEquals("tb-2", stored.get("tbtpId").getAsString());
        // Removes the sign-up again so the store's size is back to its value before the scan.
        enrollments.remove(before);
    }

    /** A class code whose sign-up the server refuses shows the refusal and no sign-up dialog. */
    @Test
    public void aRefusedSignUpShowsNoSignUpDialog() {
        GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LhEduRun.tapId(home.getWindow().getDecorView(), R.id.toolbar_scan);
        NetsudyCaptureActivity scan = MyRun.started(home, NetsudyCaptureActivity.class);
        // The class id tb-3 is refused by the server, unlike tb-2 in the test above.
        scan.getCaptureHelper().onResult(AppRun.server().baseUrl() + "/api/tbtpenrollment/enrollmentQrCode?id=tb-3");
        AppRun.waitFor("the refusal toast", () -> "专题班已结束".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Checked only after the refusal toast has shown, so a sign-up dialog opened by the same
        // reply would already be the latest one.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LorlevexSignUpDialog);
    }

    /** A picture picked from the gallery whose address gives no file path is reported as unreadable instead of closing the app. */
    @Test
    public void aPickedPictureWithoutAFilePathIsReportedUnreadable() {
        GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LhEduRun.tapId(home.getWindow().getDecorView(), R.id.toolbar_scan);
        NetsudyCaptureActivity scan = MyRun.started(home, NetsudyCaptureActivity.class);
        // Tapping the gallery icon starts a pick-picture activity for a result; Robolectric
        // records it instead of opening it.
        LhEduRun.tapId(scan.getWindow().getDecorView(), R.id.iv_photos);
        android.content.Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // Hands back a media content address that gives no file path, as if a picture had been
        // picked in the gallery.
        shadowOf(scan).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        // The test passes only if the 识别失败 toast shows, so an exception on the pathless address
        // fails it.
        AppRun.waitFor("the unreadable-picture toast", () -> "识别失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
