/*
 * Shows the body of a topic's first article in a web view by chaining two requests. Once the view
 * is created, it asks for page 1 of the topic's contents and keeps the first item's id. That id
 * then drives a detail request whose HTML is loaded into the web view, where tel: links go to the
 * system and other links open in place. Both request handles are kept in one array so they can be
 * cancelled together when the fragment is destroyed.
 */
package app.subject;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.http.entity.OtherSpecialSubjectTelReply;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListApply;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListReply;
import com.zcolin.gui.webview.ZWebView;

import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class SpecialSubjectDetailFragment extends BaseFragment {
    private ZWebView webView;

    private String channelId;                                 //  频道ID
    private String topicId;                                   //  专题ID
    private String contentId;
    /**
     * Slot 0 holds the list request and slot 1 holds the detail request; the detail slot stays
     * empty if the list step fails.
     */
    private String[] requests = new String[2];

    /**
     * 构建fragment
     */
    public static SpecialSubjectDetailFragment newInstance(String channelId, String topicId) {
        // The ids travel in the arguments bundle and are copied into fields in onCreate, before
        // the view is built.
        SpecialSubjectDetailFragment fragment = new SpecialSubjectDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("topicId", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_other_specialsubject_tel;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        webView = (ZWebView) getView(R.id.webview);
        // The load starts as soon as the view exists; lazyLoad is left empty, so nothing waits for
        // visibility.
        getListData();
    }

    /**
     * 获取列表
     */
    private void getListData() {

        SpecialSubjectNewsListApply apply = new SpecialSubjectNewsListApply();
        apply.channelId = channelId;
        apply.topicId = topicId;
        // Only the first page is requested, because only its first entry is used.
        apply.page = "1";
        requests[0] = HttpHeaderUtil.get("https://api.news-portal.example/app/contentsbytopic.jspx", apply, new ZResponse<SpecialSubjectNewsListReply>(SpecialSubjectNewsListReply.class) {
            @Override
            public void onSuccess(Response headers, SpecialSubjectNewsListReply bean) {
                try {
                    // An empty or missing list throws here. The catch then returns without sending
                    // the detail request.
                    contentId = bean.list_data.get(0).id;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Runs only after contentId has been set from the list reply, which enforces the
                // list-then-detail order.
                getDataFromServer();
            }
        });
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the fields that getListData copies into the request; createView runs after this,
        // so the values are present when the request is built.
        channelId = getArguments().getString("channelId");
        topicId = getArguments().getString("topicId");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending, so that no callback touches the web view after the
        // fragment is gone.
        RequestHelper.cancelRequests(requests);
    }

    /**
     * 获取详情
     */
    private void getDataFromServer() {
        // contentId is appended to the query string as it is, without encoding.
        requests[1] = RequestHelper.postEmptyJson("https://api.news-portal.example/app/contentdetail.jspx?contentId=" + contentId, new ZResponse<OtherSpecialSubjectTelReply>(OtherSpecialSubjectTelReply.class) {
            @Override
            public void onSuccess(Response headers, OtherSpecialSubjectTelReply bean) {
                String text = bean.txt;
                // The reply's txt field is loaded as raw HTML with no base URL, so relative links
                // in it have nothing to resolve against.
                webView.loadDataWithBaseURL(null, text, "text/html; charset=UTF-8", null, null);
                // The client is installed after the content is loaded; it is in place by the time
                // the user taps a link, and it decides where those links go.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // A tel: link is handed to the system as an ACTION_VIEW intent so a dialer
                        // can take it, and returning true stops the WebView from trying to load
                        // it.
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else {
                            // 加载的url地址是网页时,覆盖
                            view.loadUrl(url);
                            return true;
                        }
                    }
                });
            }
        });

    }
}
