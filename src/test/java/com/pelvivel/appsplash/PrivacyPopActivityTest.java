package com.pelvivel.appsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvivel.appcommon.web.activity.H5WebAct3;
import com.pelvivel.appcommon.web.fragment.DywlxyWebFragment;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.lighthouse.LhRun;

import com.pelvivel.appindexdt.IndexAct;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPopActivityTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void agreeOpensTheMainScreenWithItsTabs() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(R.id.btn_ok).performClick();
        Intent next = AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        assertEquals("com.pelvolin.qhdj.hs.act.slbapp.IndexAct", next.getAction());
        assertTrue(privacy.isFinishing());
        Activity main = AppRun.next(privacy);
        assertTrue(main instanceof IndexAct);
        for (String tab : Arrays.asList("学习资源", "党员教育", "教育活动", "个人专区")) shown(main, tab);
        // Signed in, the web screen H5WebAct3 shows the server's page, which names the user.
        main.startActivity(new Intent("com.pelvolin.qhdj.hs.act.slbapp.SlbLoginActivity"));
        LhRun.signIn(MyRun.started(main, SlbLoginNewActivity.class));
        AppRun.waitFor("the signed-in user", () -> MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class));
        main.startActivity(new Intent(main, H5WebAct3.class).putExtra("url", AppRun.server().baseUrl()));
        FragmentActivity web = MyRun.started(main, H5WebAct3.class);
        DywlxyWebFragment education = AppRun.waitFor("the web page", () -> {
            for (Fragment page : web.getSupportFragmentManager().getFragments()) {
                if (page instanceof DywlxyWebFragment && page.getView() != null) return (DywlxyWebFragment) page;
            }
            return null;
        });
        // The page's bar holds its back arrow and ⋮ in one row above the page; ⋮ opens the page's menu.
        View back = AppRun.onScreen(education.getView().findViewById(com.pelvivel.common.R.id.iv_back), 24);
        View more = AppRun.onScreen(education.getView().findViewById(com.pelvivel.common.R.id.iv_more), 24);
        assertEquals(back.getTop(), more.getTop());
        more.performClick();
        PopupWindow menu = AppRun.waitFor("the page's menu", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
        assertTrue(AppRun.texts(menu.getContentView()).toString(), AppRun.texts(menu.getContentView()).contains("刷新"));
        menu.dismiss();
        WebView shown = webView(education.getView());
        String url = AppRun.server().baseUrl();
        assertEquals(url, AppRun.waitFor("the loaded page", () -> shadowOf(shown).getLastLoadedUrl()));
        // The page asks through the bridge for the signed-in user: it signals a message, the app
        // fetches the queue, the page hands over its question, the answer comes back to the page.
        shadowOf(shown).getWebViewClient().onPageFinished(shown, url);
        String answer = askForTheUser(shown, url, "cb-1");
        assertTrue(answer, answer.contains("张三"));
        // A page of another site that the web view goes on to gets no user.
        answer = askForTheUser(shown, "https://news.example.org/page.html", "cb-2");
        assertTrue(answer, answer.contains("cb-2") && !answer.contains("张三"));
    }

    /**
     * The page shown at pageUrl asks for the signed-in user; gives the answer that comes back.
     * Robolectric's web view reports its last load, the bridge's own scripts too, as its address,
     * so the page is loaded again between the app's fetch of the queue and the page's question.
     */
    private static String askForTheUser(WebView shown, String pageUrl, String callbackId) {
        shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown, "yy://__QUEUE_MESSAGE__/");
        shown.loadUrl(pageUrl);
        shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown, "yy://return/_fetchQueue/[{\"handlerName\":\"getUserInfo\",\"callbackId\":\"" + callbackId + "\"}]");
        return AppRun.waitFor("the answer", () -> {
            String js = shadowOf(shown).getLastLoadedUrl();
            return js.contains(callbackId) ? js : null;
        });
    }

    /** The web view under the view. */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theMainScreenShowsTheStandInsHomeContent() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        // The home tab's app row and hot-spot channels come from the stand-in's store.
        shown(main, "共产党员手机报");
        shown(main, "要闻");
        // The notice row names its source before its date.
        shown(main, "关于开展冬季主题党日活动的通知");
        assertTrue(shown(main, "灯塔 2026-12-10").toString(), !AppRun.texts(main.getWindow().getDecorView()).contains("null 2026-12-10"));
    }

    private static List<String> shown(Activity activity, String text) {
        return AppRun.waitFor(text, () -> {
            List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
            return texts.contains(text) ? texts : null;
        });
    }

    @Test
    public void cancelClosesTheApp() {
        Activity privacy = AppRun.launch();
        assertTrue(privacy instanceof PrivacyPopActivity);
        privacy.findViewById(R.id.btn_cancle).performClick();
        assertTrue(privacy.isFinishing());
    }
}
