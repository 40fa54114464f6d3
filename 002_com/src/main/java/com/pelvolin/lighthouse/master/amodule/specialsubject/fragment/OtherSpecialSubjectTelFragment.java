/*
 * Loads a topic's first news page, takes the first item's id as contentId, then fetches that
 * content's text by contentId and renders it as HTML in the web view. The two requests run in a
 * fixed chain: requestList starts when the view is created, and only its success callback starts
 * requestTelInfo. The web view client, installed once the text arrives, sends "tel:" links to an
 * ACTION_VIEW intent and opens any other link inside the same web view. Both request tags are kept
 * in one array so onDestroy can cancel them.
 */
package com.pelvolin.lighthouse.master.amodule.specialsubject.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.OtherSpecialSubjectTelReply;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListApply;
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListReply;
import com.zcolin.gui.webview.ZWebView;

import okhttp3.Response;

/**
 * desc:其它类型专题-文章
 */

public class OtherSpecialSubjectTelFragment extends BaseFragment {
    /**
     * Slot 0 holds the list request's tag and slot 1 the text request's tag; a slot stays null
     * until its request is sent.
     */
    private String[] requestTag = new String[2];

    private ZWebView mWebview;
    private String   channelId;
    private String   topicId;
    /**
     * Set only in requestList's success callback, so requestTelInfo must run after it.
     */
    private String   contentId;

    public static OtherSpecialSubjectTelFragment newInstance(String channelId, String topicId) {
        OtherSpecialSubjectTelFragment fragment = new OtherSpecialSubjectTelFragment();
        Bundle                         bundle   = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("topicId", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been built through newInstance, since the arguments bundle
        // is read without a null check.
        channelId = getArguments().getString("channelId");
        topicId = getArguments().getString("topicId");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_other_specialsubject_tel;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        // Assigned before requestList so the later response callback can render into it.
        mWebview = getView(R.id.webview);
        // Loading starts when the view is created rather than in lazyLoad, which does nothing.
        requestList();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requestTag);
    }

    //获取网站文字
    private void requestList() {
        SpecialSubjectNewsListApply listApply = new SpecialSubjectNewsListApply();
        listApply.channelId = channelId;
        listApply.topicId = topicId;
        // Only page "1" is requested, because only its first item is used.
        listApply.page = "1";

        requestTag[0] = HttpHeaderUtil.get(HttpUrlMaster.SPECIALSUBJECT_NEWS, listApply, new ZResponse<SpecialSubjectNewsListReply>(SpecialSubjectNewsListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialSubjectNewsListReply resObj) {
                try {
                    // A null or empty list_data throws here; the catch stops the chain, so no text
                    // request is made and the web view stays blank.
                    contentId = resObj.list_data.get(0).id;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                requestTelInfo();
            }
        });
    }


    private void requestTelInfo() {
        // contentId is appended to the query string as is, without URL encoding.
        requestTag[1] = ZHttp.get(HttpUrlMaster.OTHER_SPECIAL_SUBJECT_TEL + "?contentId=" + contentId, new ZResponse<OtherSpecialSubjectTelReply>(OtherSpecialSubjectTelReply.class) {
            @Override
            public void onSuccess(Response response, OtherSpecialSubjectTelReply resObj) {

                String text = resObj.txt;
                // A null base URL and an explicit UTF-8 MIME type render the reply's txt field
                // directly as an HTML document.
                mWebview.loadDataWithBaseURL(null, text, "text/html; charset=UTF-8", null, null);
                mWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // For a link such as "tel:" followed by a number, the ACTION_VIEW intent
                        // hands the number to a dialer instead of loading it in the page.
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } else {
                            view.loadUrl(url);
                        }
                        // Returns true in both branches, so the WebView never loads the URL
                        // itself; the non-tel branch loads it explicitly.
                        return true;
                    }
                });

            }

        });
    }
}
