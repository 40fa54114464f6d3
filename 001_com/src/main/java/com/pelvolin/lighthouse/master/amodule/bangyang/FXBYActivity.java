/*
 * Intro screen for the recommendation flow. It fetches a notice whose content is HTML, renders it
 * in a text view with clickable links, and opens FxbyAllThreeStepActivity from the goto_find
 * button. Back presses and releaseResources both end in ActivityRegistry.finishAll, though this
 * activity never adds itself to the registry.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.response.JsonResponseHandler;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.bangyang.registry.ActivityRegistry;
import com.pelvolin.lighthouse.master.amodule.bangyang.fragment.FxbyAllThreeStepActivity;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyDescBean;

import okhttp3.Response;

public class FXBYActivity extends BaseActivity {
    private TextView richText;
    private TextView gotoFindButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby);
        setToolbarTitle("发现榜样");
        initViews();
        setupListeners();
        loadNotice();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        ActivityRegistry.finishAll();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityRegistry.finishAll();
    }

    private void initViews() {
        richText = (TextView) getView(R.id.rich_text);
        gotoFindButton = (TextView) getView(R.id.goto_find);
    }

    private void loadNotice() {
        HttpHeaderUtil.get("http://s.service.example/wsapi/recommendednotice/notice", new JsonResponseHandler<FxbyDescBean>(FxbyDescBean.class) {
            @Override
            public void onSuccess(Response response, FxbyDescBean t) {
                showNotice(response, t);
            }

            public void showNotice(Response response, FxbyDescBean dataObj) {
                // A null reply, null data or empty content changes nothing, so the text view keeps
                // its layout text.
                if (dataObj != null && dataObj.data != null && !TextUtils.isEmpty(dataObj.data.content)) {
                    String content = dataObj.data.content;
                    richText.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // A text view holds one movement method, so this call replaces the scrolling
                    // one. LinkMovementMethod, a subclass of ScrollingMovementMethod, still
                    // scrolls and also makes links from the HTML clickable.
                    richText.setMovementMethod(LinkMovementMethod.getInstance());
                    richText.setText(Html.fromHtml(content));
                }
            }
        });
    }

    private void setupListeners() {
        gotoFindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new instance with no extras.
                Intent findIntent = new Intent(mActivity, FxbyAllThreeStepActivity.class);
                startActivity(findIntent);
            }
        });
    }

}
