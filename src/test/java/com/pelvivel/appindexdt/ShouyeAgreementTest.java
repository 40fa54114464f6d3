/*
 * Starts the older home by its manifest entry and taps 同意 on the agreement popup twice, once
 * before and once after ticking the agreement box. Each time it reads the 是否强制登录 flag from MMKV,
 * which must stay false until the box is ticked.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.pelvivel.appindexdt.index.ShouyeActivity;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older home (started by its manifest entry) asks for the agreement; OK counts only once it is ticked. */
@RunWith(RobolectricTestRunner.class)
public class ShouyeAgreementTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theAgreementIsAcceptedOnlyWhenTicked() {
        ScrRun.byManifest(ShouyeActivity.class);
        PopRun.tap("同意");
        assertFalse(MmkvUtils.getInstance().get_xiancheng_bool("是否强制登录"));
        ((CheckBox) PopRun.view(R.id.rad_agreement)).setChecked(true);
        PopRun.tap("同意");
        assertTrue(MmkvUtils.getInstance().get_xiancheng_bool("是否强制登录"));
    }
}
