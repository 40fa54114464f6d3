/*
 * Hosts a single child TopicFragment in the fl_topic_one container and wires the tv_more view to
 * open a separate activity through an implicit Intent.
 */
package com.pelvivel.appindexdt.dttopic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.fragments.TopicFragment;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.FragmentHelper;

public class DtTopicFragment extends SlbBaseLazyFragmentNew {


    public static DtTopicFragment newInstance() {
        DtTopicFragment fragment = new DtTopicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_dt_topic;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        setupFragments();
        rootView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent's action is the app's own package name plus a fixed suffix, so it
                // resolves only to an activity that declares that action in an intent filter.
                startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.dt.SpecialSubjectMainActivity"));
            }
        });

    }

    /**
     * Runs during setup, so the child fragment is attached through the child fragment manager each
     * time the view is set up.
     */
    private void setupFragments() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // tagged with its class name
        Class fragmentClass = TopicFragment.class;
        Bundle bundle = new Bundle();
        SlbBaseFragment item = (SlbBaseFragment) FragmentHelper.newFragment(fragmentClass, bundle);
        // Using replace rather than add means a repeat setup swaps out any fragment already in
        // fl_topic_one instead of stacking a second one.
        ft.replace(R.id.fl_topic_one, item, item.getClass().getName());
        // commitAllowingStateLoss does not throw if the host state has already been saved, but the
        // transaction can then be lost on restore.
        ft.commitAllowingStateLoss();
    }
}
