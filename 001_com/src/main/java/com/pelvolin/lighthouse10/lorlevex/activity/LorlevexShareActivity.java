/*
 * Displays the course-sharing screen; onCreate only runs the base onCreate and sets
 * activity_lorlevex_share as the content.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

/**
 * 课程分享
 */
public class LorlevexShareActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lorlevex_share);
    }
}
