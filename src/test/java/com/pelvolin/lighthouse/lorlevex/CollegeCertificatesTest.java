/*
 * Opens the college's personal page and follows its certificate link to the list of the user's
 * certificates, checking their types in list order. It then generates a picture for the first one
 * from a typed name and ID number and checks that the server stored its picture address.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexHonorInfoActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyertificateListActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexNewMyHonorAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollegeCertificatesTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
        // Overwrites ct-2's certUrl, which the test's generation sets, so the next test does not
        // see the generated address.
        AppRun.server().store.find("lorlevexCertificates", "id", "ct-2").addProperty("certUrl", "");
    }

    /** My certificates of this year, newest first; one is made under my name. */
    @Test
    public void myCertificatesListThisYearsCertificatesNewestFirst() {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "个人");
        MyRun.tap(AppRun.waitFor("the link", () -> college.findViewById(R.id.zkeyvalue_share)));
        LorlevexMyertificateListActivity mine = MyRun.started(college, LorlevexMyertificateListActivity.class);
        LorlevexNewMyHonorAdapter certificates = LhRun.adapter(mine, LorlevexNewMyHonorAdapter.class);
        // Waits only until any certificate is loaded; the order is then checked in full.
        AppRun.waitFor("the certificates", () -> !certificates.getDatas().isEmpty());
        assertEquals(Arrays.asList("NC_PERFECT", "NC_CERT"), CollegeRun.each(certificates.getDatas(), c -> c.certificateType));
        // A certificate without its picture is made under the trainee's real name, and its picture kept.
        CollegeRun.tapItem(mine, LorlevexNewMyHonorAdapter.class, 0);
        LorlevexHonorInfoActivity info = MyRun.started(mine, LorlevexHonorInfoActivity.class);
        ((TextView) info.findViewById(R.id.tv_name)).setText("张三");
        ((TextView) info.findViewById(R.id.tv_number)).setText("370102199001011234");
        LhRun.tap(info, "生成证书");
        // The layout becoming visible marks that the picture was made.
        AppRun.waitFor("the certificate's picture", () -> info.findViewById(R.id.layoutinfo).getVisibility() == View.VISIBLE);
        assertEquals("http://127.0.0.1/lorlevex/certificates/ct-2.png", AppRun.server().store.find("lorlevexCertificates", "id", "ct-2").get("certUrl").getAsString());
    }
}
