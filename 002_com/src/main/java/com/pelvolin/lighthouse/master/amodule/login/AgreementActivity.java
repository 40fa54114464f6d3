/*
 * Service-agreement screen built on BaseWebActivity. It supplies only its layout and a request
 * size of zero and otherwise inherits all of its behaviour.
 */
package com.pelvolin.lighthouse.master.amodule.login;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.BaseWebActivity;

/**
 * 服务协议
 */
public class AgreementActivity extends BaseWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected int getRequestSize() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
