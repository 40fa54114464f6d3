/*
 * Shows one policy answer taken from the "name", "content" and "keyword" string extras, with the
 * keyword after a fixed label.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class PoliciesDetailActivity extends BaseActivity{

    private TextView nameText;
    private TextView contentText;
    private TextView keywordText;

    private void initRes() {
        nameText = (TextView) getView(R.id.tv_name);
        contentText = (TextView) getView(R.id.tv_content);
        keywordText = (TextView) getView(R.id.tv_key);

        nameText.setText(getIntent().getStringExtra("name"));
        contentText.setText(getIntent().getStringExtra("content"));
        // String concatenation turns a missing keyword extra into the text "null" after the label.
        keywordText.setText("关键字:  "+getIntent().getStringExtra("keyword"));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policies_detail);
        setToolbarTitle("政策解答");
        initRes();
    }
}
