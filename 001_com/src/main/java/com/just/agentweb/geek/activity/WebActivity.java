/*
 * Chooses the page address from the launching Intent: the url_key query parameter of its data Uri,
 * else a non-empty url_key extra, else a fixed dashboard address; with no Intent it is an empty
 * string.
 */
package com.just.agentweb.geek.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 加载网页的Activity
 */

public class WebActivity extends BaseWebActivity {

    @Override
    public String getUrl() {
        String url;
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // If data exists but lacks url_key, this yields null and the extra and default are
                // not tried.
                url = data.getQueryParameter("url_key");
            } else if (!TextUtils.isEmpty(intent.getStringExtra("url_key"))) {
                url = intent.getStringExtra("url_key");
            } else {
                url = "http://app.example/#/dashboard"; // 如果没有地址就加载我们的首页
            }
        } else {
            url = "";
        }
        return url;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
