/*
 * Hosts a FuwuAgentWebFragment as a child inside this fragment's container and sets a fixed logo
 * on the icon view. setup resolves the views, adds the child once, then calls doNetWork; getCate
 * calls doNetWork again only when its category is selected, and doNetWork does nothing itself.
 * give_id only logs the id it receives.
 */
package com.pelvivel.appindexdt.xxzy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelvivel.appcommon.web.fragment.FuwuAgentWebFragment;
import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.emptyview.EmptyViewNewNew;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;

public class DtFragmentSpzy extends SlbBaseLazyFragmentNew  {
    private EmptyViewNewNew emptyViewNewNew;
    private ImageView icon;
    private FuwuAgentWebFragment fragment;

    /**
     * Arguments are attached only for a non-null bundle; with null, getArguments() stays null and
     * that null is what findview hands on to the child web fragment.
     */
    public static DtFragmentSpzy getInstance(Bundle bundle) {
        DtFragmentSpzy fragmentSpzy = new DtFragmentSpzy();
        if (null != bundle) {
            fragmentSpzy.setArguments(bundle);
        }
        return fragmentSpzy;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_service;
    }

    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);

        findview(v);
        doNetWork();
    }

    @Override
    public void getCate(String selectedCate, boolean isSelected) {
        // Unselected category notifications return early, so only a selection reaches doNetWork.
        if(!isSelected){
            return ;
        }
        doNetWork();
    }
    private void findview(View v) {
        icon = v.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.ic_main_logo);
        emptyViewNewNew = v.findViewById(R.id.baserecycleview_emptyview2);

        // The child is looked up by its class-name tag first, so when the fragment manager
        // restores state the existing child is reused rather than a second copy being added into
        // the same container.
        fragment = (FuwuAgentWebFragment) getChildFragmentManager().findFragmentByTag(FuwuAgentWebFragment.class.getName());
        if (fragment == null) {
            fragment = FragmentHelper.newFragment(FuwuAgentWebFragment.class, getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.container_framelayout, fragment, FuwuAgentWebFragment.class.getName()).show(fragment).commit();
        }
    }

    // Content is loaded by the embedded web fragment; nothing to request here.
    private void doNetWork() {


    }


    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->","give_id->" + id);
    }

}
