/*
 * Shows the fixed share layout with no further setup, data loading or listeners of its own.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class LorlevexShareActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_share);
    }
}
