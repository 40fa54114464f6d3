/*
 * Shows a single policy answer whose name, content and keyword arrive as Intent string extras.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class PoliciesDetailActivity extends BaseActivity {

    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policies_detail);
        setToolbarTitle("政策解答");
        initRes();
    }
    private void initRes() {
        tv_name = (TextView) getView(R.id.tv_name);
        tv_content = (TextView) getView(R.id.tv_content);
        tv_key = (TextView) getView(R.id.tv_key);

        tv_name.setText(getIntent().getStringExtra("name"));
        tv_content.setText(getIntent().getStringExtra("content"));
        // The keyword is shown after a label; if the extra is absent, string concatenation shows
        // the text null.
        tv_key.setText("关键字:  "+getIntent().getStringExtra("keyword"));
    }
}
