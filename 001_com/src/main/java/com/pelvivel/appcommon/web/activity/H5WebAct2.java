/*
 * Hosts an H5WebFragment2 with only the url and toolbar extras from the intent. Unlike H5WebAct1,
 * it leaves the status bar untouched, because onCreate only calls the superclass. setup builds the
 * fragment and adds it. The fragment then gets the first chance to handle back presses.
 */
package com.pelvivel.appcommon.web.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.web.fragment.H5WebFragment2;
import com.pelvivel.common.R;
import com.pelvivel.libutils.app.FragmentHelper;

public class H5WebAct2 extends SlbBase {
    @Override
    public void onBackPressed() {
        // When the fragment returns true, the press stays inside it. A null fragment or a false
        // result lets the superclass close or navigate.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Bundle bundle = new Bundle();
        String mUrl = getIntent().getStringExtra("url");
        boolean mShowToolbar = getIntent().getBooleanExtra("isShowtoolbar", false);
        // A required url extra has "===" replaced by "#". For example, "m===n" becomes "m#n".
        mUrl = mUrl.replace("===", "#");
        bundle.putString("url", mUrl);
        bundle.putBoolean("isShowtoolbar", mShowToolbar);
        mFragment = FragmentHelper.newFragment(H5WebFragment2.class, bundle);
        // This commit does not throw if the state has already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_framelayout, mFragment)
                .show(mFragment)
                .commitAllowingStateLoss();
    }
}
