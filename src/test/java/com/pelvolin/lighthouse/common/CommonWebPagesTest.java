package com.pelvolin.lighthouse.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.CommonWebActivity;
import com.pelvolin.lighthouse.common.activity.DownLoadWebActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonWebPagesTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** Nothing starts them (started by their manifest entries): each opens the page it is given, the download page under its title. */
    @Test
    public void theWebPagesOpenTheGivenPage() {
        String url = AppRun.server().baseUrl() + "/lhcfiles/notice.html";
        CommonWebActivity web = LhComRun.byManifest(CommonWebActivity.class, new Intent().putExtra("url", url).putExtra("title", "通知"));
        assertEquals(url, loaded(web));
        DownLoadWebActivity download = AppRun.build(DownLoadWebActivity.class,
                new Intent(web, DownLoadWebActivity.class).putExtra("url", url).putExtra("title", "下载中心"));
        LhRun.shown(download, "下载中心");
        assertEquals(url, loaded(download));
    }

    private static String loaded(Activity a) {
        WebView page = a.findViewById(R.id.webView);
        return AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl());
    }
}
