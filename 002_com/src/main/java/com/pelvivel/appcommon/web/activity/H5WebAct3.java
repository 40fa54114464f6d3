/*
 * Hosts a single web fragment that receives the url and two display flags from the launching
 * intent, and lets that fragment handle back presses first.
 */
package com.pelvivel.appcommon.web.activity;

import android.os.Bundle;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.web.fragment.H5WebFragment1;
import com.pelvivel.common.R;
import com.pelvivel.libutils.app.FragmentHelper;

public class H5WebAct3 extends SlbBase{

    /**
     * 业务页面
     */
    private H5WebFragment1 mFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Bundle bundle = new Bundle();
        String url = getIntent().getStringExtra("url");
        boolean isrefresh = getIntent().getBooleanExtra("isrefresh", true);
        boolean isSHowToolBar = getIntent().getBooleanExtra("isShowtoolbar",false);
        // Any "===" in the incoming url is turned back into "#" before the fragment gets it.
        url = url.replace("===", "#");
        bundle.putString("url", url);
        bundle.putBoolean("isrefresh", isrefresh);
        bundle.putBoolean("isShowtoolbar", isSHowToolBar);
        // mFragment is assigned inside the add() argument, which is evaluated before
        // show(mFragment), so show receives the new fragment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_framelayout,  mFragment = FragmentHelper.newFragment(H5WebFragment1.class,bundle))
                .show(mFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when there is no fragment or the fragment reports it did not
        // consume the back press.
        if (mFragment == null || !mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
