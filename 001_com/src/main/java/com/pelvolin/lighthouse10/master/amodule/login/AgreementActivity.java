package com.pelvolin.lighthouse10.master.amodule.login;

import android.os.Bundle;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.BaseWebActivity;

/**
 * Web screen for the agreement page: it supplies its layout to BaseWebActivity, reports a download
 * count of zero, and adds nothing of its own to onCreate.
 */
public class AgreementActivity extends BaseWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getDownloadCount() {
        return 0;
    }
}
