/*
 * Guidance screen that only sets its layout and toolbar title; it keeps no state and makes no
 * requests.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class LorlevexGuidanceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_guidance);
        setToolbarTitle("智能导学");
    }
}
