/*
 * Shows the activity_comingsoon layout under a fixed toolbar title; it reads no extras and has no
 * other behaviour.
 */
package com.pelvolin.lighthouse10.common.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

@SuppressWarnings("unused")
public class ComingSoonActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comingsoon);
        setToolbarTitle("敬请期待");
    }
}
