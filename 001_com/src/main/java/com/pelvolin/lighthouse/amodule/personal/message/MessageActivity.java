/*
 * Shows the messages screen by inflating the message layout and setting the page title, with no
 * other logic of its own.
 */
package com.pelvolin.lighthouse.amodule.personal.message;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class MessageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setTitle("消息");
    }
}
