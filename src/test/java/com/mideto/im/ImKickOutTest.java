/*
 * Signs in and waits for the IM connection. It then takes the user's access token from the server
 * store and logs in to IM with it over HTTP, under a different device id. The chat page then shows
 * the refusal and the client reports KickOut. After the chat is closed, tapping the message icon
 * again shows a dialog whose "确定" button reopens the chat and brings the client back to Connected.
 */
package com.mideto.im;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.mideto.im.wrapper.core.ImClient;
import com.mideto.im.wrapper.view.MyFlutterBoostFragment;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.three.message.MessageChatAct;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The IM rule of one device per account: signed in on another device, the chat page is refused,
 * and the message icon then asks to sign in again, which opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ImKickOutTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void anotherDeviceKicksTheChatOutUntilSignedInAgain() throws Exception {
        Activity main = MyRun.personalCentre();
        AppRun.waitFor("the IM login", () -> ImClient.instance().getConnectStatus() == ImClient.ConnectStatus.Connected);
        // The token of 13800000001 is picked; if several entries match, the last one wins, and the
        // token stays null if none does.
        String token = null;
        for (JsonElement t : AppRun.server().store.list("tokens")) {
            if ("13800000001".equals(t.getAsJsonObject().get("username").getAsString())) token = t.getAsJsonObject().get("access_token").getAsString();
        }
        // The POST carries the same SSO token but a deviceId header of "another-phone". Only a 200
        // response is required.
        HttpURLConnection other = (HttpURLConnection) new URL(AppRun.server().baseUrl() + "/im/api/login?ssoToken=" + token).openConnection();
        other.setRequestMethod("POST");
        other.setRequestProperty("deviceId", "another-phone");
        assertEquals(200, other.getResponseCode());

        // The same icon view is kept for the second tap after the kick-out.
        View msg = MyRun.personTab(main, R.id.view_msg);
        MyRun.tap(msg);
        Activity chat = MyRun.started(main, MessageChatAct.class);
        ((TabLayout) chat.findViewById(R.id.tablayout)).getTabAt(1).select();
        View page = MyRun.fragment(chat, MyFlutterBoostFragment.class).getView();
        AppRun.waitFor("the refusal", () -> AppRun.texts(page).contains("您的账号已在另一设备上登录"));
        assertEquals(ImClient.ConnectStatus.KickOut, ImClient.instance().getConnectStatus());
        // Finishing this chat lets the next tap start a new chat activity, so its start can be
        // checked.
        chat.finish();

        MyRun.tap(msg);
        // The latest dialog is returned only while it shows the re-login question; otherwise the
        // value is null.
        Dialog ask = AppRun.waitFor("the question", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && AppRun.texts(d.getWindow().getDecorView()).contains("您的账号已在另一设备上登录，可重新登录使用。") ? d : null;
        });
        MyRun.tapText(ask.getWindow().getDecorView(), "确定");
        MyRun.started(main, MessageChatAct.class);
        // After confirming, the IM client must reach Connected again.
        AppRun.waitFor("the IM login again", () -> ImClient.instance().getConnectStatus() == ImClient.ConnectStatus.Connected);
    }
}
