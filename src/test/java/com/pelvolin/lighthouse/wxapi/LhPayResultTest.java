/*
 * A Robolectric test of the mobile pay round trip. It opens the personal centre, taps the 支部信息
 * tile into H5WebAct2, and drives the web view's client by hand as if the page asked the bridge
 * for startWechatpay with callback cb-pay. It then sends a success PayResp through the SDK's
 * MMessageActV2 to the app's pay target, builds the WXPayEntryActivity it resolves to, and waits
 * for a script carrying cb-pay and 支付成功. find walks the view tree for the views the test needs.
 */
package com.pelvolin.lighthouse.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.web.activity.H5WebAct2;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LhPayResultTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** The messenger's pay result reaches its callback screen, which hands it to the paying web page. */
    @Test
    public void theMessengersPayResultReachesThePayingPage() {
        Activity main = MyRun.personalCentre();
        MyRun.personTab(main, com.pelvivel.appindexdt.R.id.rc_use_app);
        View tile = AppRun.waitFor("the tile", () -> find(main.getWindow().getDecorView(), TextView.class, "支部信息"));
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        MyRun.tap(tile);
        Activity h5 = MyRun.started(main, H5WebAct2.class);
        WebView page = AppRun.waitFor("the web view", () -> find(h5.getWindow().getDecorView(), WebView.class, null));
        // Robolectric's WebView renders no page, so the client's page-finished step is called by
        // hand with the last loaded URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The page asks to pay through the bridge.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        // The fetched queue names the handler startWechatpay and the callback id cb-pay; the
        // page's later answer must carry this id.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/[{\"handlerName\":\"startWechatpay\",\"callbackId\":\"cb-pay\"}]");
        // The messenger answers its pay screen as its SDK sends messages to an app: to the SDK's
        // pay target, <package>.wxapi.WXPayEntryActivity, which the manifest joins to the callback screen.
        PayResp paid = new PayResp();
        // An errCode of 0 marks the payment as succeeded.
        paid.errCode = 0;
        Bundle bundle = new Bundle();
        paid.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://pay";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent reply = AppRun.waitFor("the pay reply", () -> {
            // Every started intent is drained from the application and the others are passed over.
            // It stops at the one addressed to the pay target class under com.pelvolin.qhdj.
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null; i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (i.getComponent() != null && "com.pelvolin.qhdj.wxapi.WXPayEntryActivity".equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
        // That class name resolves through a manifest alias whose targetActivity is the
        // WXPayEntryActivity of this package.
        assertEquals(WXPayEntryActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(reply, 0).activityInfo.targetActivity);
        WXPayEntryActivity entry = AppRun.build(WXPayEntryActivity.class, reply);
        // The entry screen finishes itself as soon as it is set up, after handing the result on.
        assertTrue(entry.isFinishing());
        String answer = AppRun.waitFor("the page's answer", () -> {
            // Each poll idles the main looper for 100 ms, so delayed posts that deliver the result
            // get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String js = shadowOf(page).getLastLoadedUrl();
            return js != null && js.contains("cb-pay") ? js : null;
        });
        assertTrue(answer, answer.contains("支付成功"));
    }

    /** The first view of the type (showing the text, when one is given) under v. */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        // The text is only compared, and the view only cast to TextView, when text is non-null.
        // Matches are found depth first, parent before children.
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        // A WebView is a ViewGroup, but its children are never searched.
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T hit = find(((ViewGroup) v).getChildAt(i), type, text);
                if (hit != null) return hit;
            }
        }
        // Returning null when nothing matches keeps waitFor polling.
        return null;
    }
}
