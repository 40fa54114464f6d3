package com.pelvivel.appzzsr;

import android.content.Intent;

import com.pelvivel.appzzsr.activity.ZzsrSendGiftActivity;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 25: the political birthday's greeting screen (started by its manifest entry) offers the stored gifts. */
@RunWith(RobolectricTestRunner.class)
public class SendGiftTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theGreetingOffersTheStoredGifts() {
        ZzsrSendGiftActivity send = LhComRun.byManifest(ZzsrSendGiftActivity.class, new Intent());
        LhComRun.laidOut(send, "鲜花");
        LhComRun.laidOut(send, "贺卡");
    }
}
