package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.widget.UserAgreementDialog;
import com.pelvolin.lighthouse.master.amodule.init.InitActivity;
import com.pelvolin.lighthouse.master.amodule.init.InitActivityVideoSplash;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LhScrSplashTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /**
     * The older splash (its manifest entry) asks a first install to agree, greys for the
     * stored memorial switch and, on a rooted device (test-keys), refuses to run. Any host with a
     * "su" on its path counts as rooted to the splash, so the countdown cannot be reached here.
     */
    @Test
    public void theSplashGreysAndRefusesARootedDevice() {
        ShadowBuild.setTags("test-keys");
        InitActivity splash = LhScrRun.open(InitActivity.class, new Intent());
        Dialog agreement = AppRun.waitFor("the agreement", () -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UserAgreementDialog).findFirst().orElse(null));
        MyRun.tapText(agreement.getWindow().getDecorView(), "同意并继续");
        AppRun.waitFor("the root notice", () -> "注意：出于信息安全考虑，禁止在Root设备上运行此App".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.waitFor("the memorial greyscale", () -> SPUtil.getBoolean("isash", false));
        assertTrue(splash.isFinishing());
    }

    /** The video splash (its manifest entry) shows its skip button once the video is ready and opens the shell when it has played. */
    @Test
    public void theVideoSplashMovesOnToTheShell() {
        InitActivityVideoSplash splash = LhScrRun.open(InitActivityVideoSplash.class, new Intent());
        VideoView video = splash.findViewById(R.id.videoview_splash);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        AppRun.waitFor("the skip button", () -> splash.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
        // 跳过 shows its word and stops the video.
        AppRun.onScreen(splash.findViewById(R.id.tv_skip));
        MyRun.tapText(splash.getWindow().getDecorView(), "跳过");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MyRun.started(splash, MainActivity.class) != null);
    }
}
