package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.web.activity.H5WebAct2;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse10.common.activity.CommonYewuWebActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A web page asks the app to share (AppActions.shareContent, ShareHelper): the share menu
 * lists the platforms, and the chosen one gets the title, text and link through the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageShareTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aSharedPageGoesToTheShareSheet() throws Exception {
        Activity main = MyRun.personalCentre();
        MyRun.personTab(main, com.pelvivel.appindexdt.R.id.rc_use_app);
        View tile = AppRun.waitFor("the tile", () -> find(main.getWindow().getDecorView(), "支部信息", TextView.class));
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        MyRun.tap(tile);
        Activity h5 = MyRun.started(main, H5WebAct2.class);
        WebView page = AppRun.waitFor("the web view", () -> find(h5.getWindow().getDecorView(), null, WebView.class));
        // The first URL signals a waiting message and the second hands over the queue as a JSON
        // array. They must come in this order, as in the page's own exchange.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/[{\"handlerName\":\"startcsjcdjmore\"}]");
        Activity web = MyRun.started(h5, CommonYewuWebActivity.class);
        WebView next = AppRun.waitFor("the page's web view", () -> find(web.getWindow().getDecorView(), null, WebView.class));
        // The page-finished callback is fired by hand on the shadow web view, with the address the
        // page was opened at.
        shadowOf(next).getWebViewClient().onPageFinished(next, app.api.ApiUrls.csjcdjMoreUrl);
        Object bridge = shadowOf(next).getJavascriptInterface("ZWebViewJsBridge");
        // send is looked up on the bridge's runtime class. setAccessible lets the call go through
        // even when that class is not public.
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // data is itself a JSON string, escaped inside the message, carrying title, content, url
        // and imgUrl.
        send.invoke(bridge, "{\"handlerName\":\"share\",\"data\":"
                + "\"{\\\"title\\\":\\\"党史学习\\\",\\\"content\\\":\\\"第一课\\\",\\\"url\\\":\\\"https://h5.example/c/1\\\",\\\"imgUrl\\\":\\\"https://h5.example/c/1.png\\\"}\"}");

        // The lambda yields null until a dialog has been shown.
        AlertDialog menu = AppRun.waitFor("the share menu", () -> (AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("微信", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        // Waits for the intent the web screen starts with ACTION_CHOOSER.
        Intent chooser = AppRun.started(web, Intent.ACTION_CHOOSER);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent as EXTRA_INTENT. Its EXTRA_TEXT must hold the
        // title, the text and the link.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("党史学习") && text.contains("第一课") && text.contains("https://h5.example/c/1"));
    }

    /**
     * Searches depth-first and returns the first hit, without descending into a WebView's
     * children. When text is given, a match is cast to TextView, so type should then be a TextView
     * kind.
     */
    private static <T extends View> T find(View v, String text, Class<T> type) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T hit = find(((ViewGroup) v).getChildAt(i), text, type);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
