/*
 * Creates the web fragment once, passing the launch intent's "url_key" extra to it as "url", and
 * sends back presses to it first so the page can handle them before the screen closes.
 */
package com.pelvivel.appcommon.web.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.web.fragment.H5WebFragment2;
import com.pelvivel.common.R;
import com.pelvivel.libutils.app.FragmentHelper;

/**
 * Hosts an H5WebFragment2 (with its JS bridge) on the page named by the "url_key" extra: the
 * college's news detail and the home tab's recommended links.
 */
public class H5JsWebActivity extends SlbBase {
    @Override
    public void onBackPressed() {
        // A missing fragment, or one that reports it did not handle back, lets the activity close
        // as usual.
        if (mFragment == null || !mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    private H5WebFragment2 mFragment;

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // After recreation the fragment manager has already put the fragment back in the
        // container, so it is only looked up again; adding another would stack a second page on
        // top.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.container_framelayout) instanceof H5WebFragment2) {
            mFragment = (H5WebFragment2) getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", getIntent().getStringExtra("url_key"));
        mFragment = FragmentHelper.newFragment(H5WebFragment2.class, bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_framelayout, mFragment)
                .show(mFragment)
                .commitAllowingStateLoss();
    }
}
