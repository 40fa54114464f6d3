/*
 * Adds a PDF attachment to a course's stored content, opens that course from the college's course
 * list, taps the attachment, and checks two things: that the PDF viewer loads its page with the
 * cached file, and that the cached bytes match the file the server stores. The pdf field is shared
 * with the after-method, which takes the attachment out of the list again so later tests see the
 * course as before.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PdfActivity;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailImageTextActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexCourseSearchListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class CollegeAttachmentPdfTest {

    private final JsonObject pdf = new JsonObject();

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
        attachments().remove(pdf);
    }

    /** A course's PDF attachment is downloaded from the server into the cache and opened in the PDF viewer. */
    @Test
    public void aCoursesPdfAttachmentIsDownloadedAndShown() throws Exception {
        pdf.addProperty("id", "lhc-att-1");
        pdf.addProperty("attaName", "纪律处分条例全文");
        // The path points at the server's own file route, so the download is served by the test
        // server.
        pdf.addProperty("attaPath", AppRun.server().baseUrl() + "/lhcfiles/attachments/jlcftl.pdf");
        attachments().add(pdf);
        // Storage and media permissions are granted before the course is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "课程");
        CollegeRun.tapItem(college, LorleVexCourseSearchListAdapter.class, 2);
        LorlevexCourseDetailImageTextActivity course = MyRun.started(college, LorlevexCourseDetailImageTextActivity.class);
        File cached = new File(PathConst.CACHE + "jlcftl.pdf");
        // Deleting any earlier copy makes the byte check below prove that this download wrote the
        // file.
        cached.delete();
        CollegeRun.tapRow(course, "纪律处分条例全文");
        PdfActivity viewer = MyRun.started(course, PdfActivity.class);
        WebView page = viewer.findViewById(R.id.webView);
        // The viewer's URL carries the cache path, URI-encoded, as its file parameter; the wait
        // returns the last loaded URL once one exists.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(cached.getPath()),
                AppRun.waitFor("the viewer", () -> shadowOf(page).getLastLoadedUrl()));
        assertTrue(new String(viewer.getAssets().open("pdfjs/web/viewer.html").readAllBytes()).contains("PDF viewer stand-in"));
        JsonObject stored = AppRun.server().store.find("lhcFiles", "storePath", "attachments/jlcftl.pdf");
        // The store keeps the file as Base64 text; decoded, it must equal the cached file byte for
        // byte.
        assertArrayEquals(Base64.getDecoder().decode(stored.get("bytes").getAsString()), Files.readAllBytes(cached.toPath()));
    }

    private static JsonArray attachments() {
        return AppRun.server().store.find("lorlevex2CourseContents", "courseId", "c-3").getAsJsonArray("attachmentList");
    }
}
