/*
 * Shows a topic block: during setup it puts a TopicFragment, created with an empty argument
 * bundle, into the fl_topic_one container through the hosting activity's fragment manager, and
 * makes the tv_more view open a special-subject screen through an implicit intent.
 */
package com.pelvivel.appindexdt.dttopic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        setupFragments();
        v.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is the app's package name plus a fixed suffix. It resolves only if
                // some activity declares that exact action; if none does, startActivity throws
                // ActivityNotFoundException.
                startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.dt.SpecialSubjectMainActivity"));
            }
        });
    }

    private void setupFragments(){
        FragmentTransaction  transaction1 = requireActivity().getSupportFragmentManager().m();
        SlbBaseFragment testF = FragmentHelper.newFragment(TopicFragment.class, new Bundle());
        // The tag is the TopicFragment class name, so the fragment can later be found in that
        // manager by this name.
        transaction1.v(R.id.fl_topic_one, testF, testF.getClass().getName());
        transaction1.k();
    }
}
