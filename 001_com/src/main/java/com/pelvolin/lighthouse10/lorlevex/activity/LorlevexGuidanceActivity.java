/*
 * Displays a static guidance screen: it inflates its layout and sets the toolbar title, with no
 * loading or click handling of its own.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

public class LorlevexGuidanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_guidance);
        setToolbarTitle("智能导学");
    }


}
