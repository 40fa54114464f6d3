/*
 * Shows an H5WebFragmentTitle that is given the intent's url and toolbar flag. In setup the url's
 * "===" becomes "#", the fragment is added to the container, and the fragment is kept for back
 * handling.
 */
package com.pelvivel.appcommon.web.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.web.fragment.H5WebFragmentTitle;
import com.pelvivel.common.R;
import com.pelvivel.libutils.app.FragmentHelper;

public class H5WebActTitle extends SlbBase {
    @Override
    public void onBackPressed() {
        // A true result from the fragment means it handled the press. Otherwise the superclass
        // behaviour runs.
        if (mFragment == null || !mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    private H5WebFragmentTitle mFragment;

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Bundle bundle = new Bundle();
        String mUrl = getIntent().getStringExtra("url");
        boolean mShowToolbar = getIntent().getBooleanExtra("isShowtoolbar", false);
        // The url extra is required, and "g===h" is turned into "g#h".
        mUrl = mUrl.replace("===", "#");
        bundle.putString("url", mUrl);
        bundle.putBoolean("isShowtoolbar", mShowToolbar);
        mFragment = FragmentHelper.newFragment(H5WebFragmentTitle.class, bundle);
        // Because this uses plain commit, setup must run before the activity saves its state, or
        // the commit throws.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_framelayout, mFragment)
                .show(mFragment)
                .commit();
    }
}
