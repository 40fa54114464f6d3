/*
 * Shows the fragment_brisanix_courseresource_ppt layout and adds no behaviour of its own: it finds
 * no views, reads no arguments and loads no data. Every overridden method only calls its base or
 * does nothing.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;

public class NewBrisaNixCourseResourcePPTFragment extends BaseFragment{

    /**
     * Attaches an empty Bundle, so getArguments() is non-null but holds no keys.
     */
    public static NewBrisaNixCourseResourcePPTFragment newInstance() {
        Bundle args = new Bundle();
        NewBrisaNixCourseResourcePPTFragment fragment = new NewBrisaNixCourseResourcePPTFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_brisanix_courseresource_ppt;
    }


    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {

    }
}
