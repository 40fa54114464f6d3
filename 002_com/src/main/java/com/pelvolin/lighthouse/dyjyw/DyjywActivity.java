/*
 * A screen with neither immersive mode nor a toolbar, whose whole content comes from the
 * activity_dyjyw layout.
 */
package com.pelvolin.lighthouse.dyjyw;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;

@ActivityParam(isImmerse = false, isShowToolBar = false)
public class DyjywActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjyw);
    }

}
