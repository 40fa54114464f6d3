package com.pelvivel.appcommon.web.fragment;

import android.os.Bundle;

/**
 * The H5 page opened by H5WebAct3 and by the propaganda tabs (PropagandaFragmentFactory): the same
 * bridged AgentWeb page as H5WebFragment2, reading "url", "isrefresh" and "isShowtoolbar" from its
 * arguments.
 */
public class H5WebFragment1 extends H5WebFragment2 {

    public static H5WebFragment1 getInstance(Bundle bundle) {
        H5WebFragment1 webFragment = new H5WebFragment1();
        if (bundle != null) {
            webFragment.setArguments(bundle);
        }
        return webFragment;
    }
}
