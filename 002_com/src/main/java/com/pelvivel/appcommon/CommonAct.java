/*
 * Activity built on SlbBaseActivity that reports a layout id of zero and runs the base setup
 * unchanged.
 */
package com.pelvivel.appcommon;

import android.os.Bundle;

import com.pelvivel.libbase.base.SlbBaseActivity;

public class CommonAct extends SlbBaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
    }
}
