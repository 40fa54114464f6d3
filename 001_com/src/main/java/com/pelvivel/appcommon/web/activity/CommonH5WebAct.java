/*
 * Shows one CommonAgentWebFragment holding a web page whose address comes from the launching
 * intent. setup reads the url and toolbar extras, rewrites the url, passes both to the fragment as
 * arguments and adds the fragment to the layout container. The activity keeps the fragment so that
 * back presses go to it first. onCreate sets the status bar colour and dark-text mode.
 */
package com.pelvivel.appcommon.web.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.web.fragment.CommonAgentWebFragment;
import com.pelvivel.common.R;
import com.pelvivel.libutils.app.FragmentHelper;

public class CommonH5WebAct extends SlbBase {
    @Override
    public void onBackPressed() {
        // mFragment stays null until setup has run. When the fragment returns true it has used the
        // press itself, so the activity stays open.
        if (mFragment == null || !mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    private CommonAgentWebFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //修改系统状态栏颜色
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorE50D02));
        //设置状态栏文字颜色
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Bundle bundle = new Bundle();
        String mUrl = getIntent().getStringExtra("url");
        boolean mShowToolbar = getIntent().getBooleanExtra("isShowtoolbar", false);
        // Any "===" in the extra becomes "#", so "a/b===c" becomes "a/b#c". The url extra must be
        // present because replace is called on it directly.
        mUrl = mUrl.replace("===", "#");
        bundle.putString("url", mUrl);
        bundle.putBoolean("isShowtoolbar", mShowToolbar);
        mFragment = FragmentHelper.newFragment(CommonAgentWebFragment.class, bundle);
        // Plain commit throws an IllegalStateException if the activity has already saved its
        // state.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_framelayout, mFragment)
                .show(mFragment)
                .commit();
    }
}
