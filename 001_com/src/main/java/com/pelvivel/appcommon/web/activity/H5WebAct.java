package com.pelvivel.appcommon.web.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.web.fragment.H5WebFragment;
import com.pelvivel.common.R;
import com.pelvivel.libutils.app.FragmentHelper;
import events.SourceEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Hosts an H5WebFragment and posts a SourceEvent carrying its "source" extra when destroyed.
 */
public class H5WebAct extends SlbBase {
    /**
     * The fragment handles Back first. The activity closes only when the fragment declines or has
     * not been created yet.
     */
    @Override
    public void onBackPressed() {
        if (mFragment == null || !mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    private H5WebFragment mFragment;

    @Override
    protected void onDestroy() {
        getIntent().getStringExtra("url");
        String source = getIntent().getStringExtra("source");
        // A missing "source" extra is sent as an empty string, so SourceEvent never receives null.
        if (source == null){
            source = "";
        }
        SourceEvent sourceEvent = new SourceEvent(source);
        // Posted before super.onDestroy runs.
        EventBus.getDefault().post(sourceEvent);
        super.onDestroy();
    }


    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Bundle bundle = new Bundle();
        String mUrl = getIntent().getStringExtra("url");
        // "isrefresh" defaults to true. The other flags here default to false.
        boolean mrefresh = getIntent().getBooleanExtra("isrefresh", true);
        boolean mdatetime = getIntent().getBooleanExtra("isdatetime", false);
        // Title is null when the extra is absent and is passed on unchanged.
        String mTitle = getIntent().getStringExtra("title");
        boolean mShowToolbar = getIntent().getBooleanExtra("isShowtoolbar", false);
        // The "url" extra must be present. Every "===" becomes "#", so "a===/b" becomes "a#/b".
        mUrl = mUrl.replace("===", "#");
        bundle.putString("url", mUrl);
        bundle.putString("title", mTitle);
        bundle.putBoolean("isShowtoolbar", mShowToolbar);
        bundle.putBoolean("isrefresh", mrefresh);
        bundle.putBoolean("isdatetime", mdatetime);
        bundle.putBoolean("isShowtoolbar", mShowToolbar);
        bundle.putBoolean("isdatetime", mdatetime);
        mFragment = FragmentHelper.newFragment(H5WebFragment.class, bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_framelayout, mFragment)
                .show(mFragment)
                .commitAllowingStateLoss();
    }
}
