/*
 * Home page of the recommendation flow. It loads a notice from the server, renders it as HTML with
 * clickable links, and has a button that opens FxbyAllThreeStepActivity. Both the system back key
 * and the toolbar back button also run BangYangActivityUtil.finishAllActivity.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.BangYangActivityUtil;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyDescBean;
import com.pelvolin.qhdj.BuildConfigyewu;

import okhttp3.Response;

/**
 * 推荐榜样主页
 */
public class FXBYActivity extends BaseActivity {
    private TextView richText;
    private TextView gotoFind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby);
        setToolbarTitle("推荐榜样");
        initView();
        initListener();
        initData();
    }


    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
        // After the usual toolbar back handling, finishAllActivity in BangYangActivityUtil also
        // runs, as it does for the system back key.
        BangYangActivityUtil.finishAllActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BangYangActivityUtil.finishAllActivity();
    }

    private void initView() {
        richText = (TextView) getView(R.id.rich_text);
        gotoFind = (TextView) getView(R.id.goto_find);

    }

    private void initData() {
        String url = BuildConfigyewu.SERVER_IS_RELEASE_URL ? HttpUrlMaster.BANGYANG_NOTICE : HttpUrlMaster.BANGYANG_NOTICE;
        HttpHeaderUtil.get(url, new ZResponse<FxbyDescBean>(FxbyDescBean.class) {
            @Override
            public void onSuccess(Response response, FxbyDescBean resObj) {
                // The notice is drawn only when the response has non-empty content; otherwise the
                // text view keeps whatever the layout gives it.
                String notice = resObj != null && resObj.data != null ? resObj.data.content : null;
                if (resObj != null && resObj.data != null && !TextUtils.isEmpty(notice)) {
                    richText.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // This replaces the scrolling method set on the line above. LinkMovementMethod
                    // extends ScrollingMovementMethod, so the text both scrolls and follows links.
                    richText.setMovementMethod(LinkMovementMethod.getInstance());
                    richText.setText(Html.fromHtml(notice));
                }
            }
        });

    }

    private void initListener() {
        gotoFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the step screen with no extras.
                Intent intent = new Intent(mActivity, FxbyAllThreeStepActivity.class);
                startActivity(intent);

            }
        });

    }
}
