/*
 * Placeholder fragment for the PPT course resource that only inflates its layout; no data is
 * loaded and no views are bound.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;

/**
 * 课堂资源 PPT
 */
public class NewBrisaNixCourseResourcePPTFragment extends BaseFragment {

    /**
     * Arguments are an empty Bundle, since nothing is passed in.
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

    /**
     * Adds nothing beyond super.createView; any slide display would go here.
     */
    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {

    }
}
