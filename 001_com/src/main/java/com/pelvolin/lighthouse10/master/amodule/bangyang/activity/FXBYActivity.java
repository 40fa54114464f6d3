/*
 * Fetches an HTML description from fxbyDescUrl and renders it in a text view with clickable links.
 * A button opens FxbyAllThreeStepActivity. Back and the toolbar's left button both also call
 * ActivityStack.finishAll.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.FxbyDescBean;

import com.pelvolin.qhdj.BuildConfigyewu;
import address.ActivityStack;
import com.pelvolin.frame.http.response.ZResponse;
import api.ApiUrls;
import okhttp3.Response;

/**
 * 推荐榜样
 */
public class FXBYActivity extends BaseActivity {
    private TextView gotoButton;
    private TextView richText;

    private void initData() {
        boolean featureEnabled = BuildConfigyewu.SERVER_IS_RELEASE_URL;
        HttpHeaderUtil.get(ApiUrls.fxbyDescUrl, new ZResponse<FxbyDescBean>(FxbyDescBean.class) {
            @Override
            public void onSuccess(Response OKResponse, FxbyDescBean fxbyDescBean) {
                FxbyDescBean.FxbyDesc data = fxbyDescBean.data;
                String content = data != null ? data.content : null;
                // A null data object or empty content leaves the text view as the layout set it.
                if (data == null || TextUtils.isEmpty(content))
                    return;

                richText.setMovementMethod(ScrollingMovementMethod.getInstance());
                // A TextView holds one movement method, so only this second call stays in effect;
                // it makes the links produced by Html.fromHtml clickable.
                richText.setMovementMethod(LinkMovementMethod.getInstance());

                richText.setText(Html.fromHtml(content));
            }
        });
    }

    private void initView() {
        richText = getView(R.id.rich_text);
        gotoButton = getView(R.id.goto_find);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityStack.finishAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby);
        setToolbarTitle("推荐榜样");
        initView();
        // This has to come after initView, which assigns the gotoButton used here.
        bindGotoClick();
        initData();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
        ActivityStack.finishAll();
    }

    private void bindGotoClick() {
        gotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, FxbyAllThreeStepActivity.class);
                startActivity(intent);
            }
        });
    }

}
