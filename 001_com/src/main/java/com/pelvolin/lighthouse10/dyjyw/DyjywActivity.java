/*
 * Activity that only shows the activity_dyjyw layout, with the immerse and toolbar flags of
 * ActivityParam set to false.
 */
package com.pelvolin.lighthouse10.dyjyw;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;

@ActivityParam(isImmerse = false, isShowToolBar = false)
public class DyjywActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No views are looked up; all content comes from the layout.
        setContentView(R.layout.activity_dyjyw);

    }
}
