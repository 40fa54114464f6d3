/*
 * Hosts the personal-center sections as child fragments. On a fresh setup it adds one child for
 * each entry of the sparse array from PersonIndexActFragment.Companion.get, placed in the view id
 * given by the key and tagged with its class name. Each resume shows or hides two sections based
 * on identity checks. It then sends "update" to three children, found by those class-name tags.
 */
package com.pelvivel.appindexdt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appindexdt.personcenter.PersonIndexActFragment;
import com.pelvivel.appindexdt.personcenter.PersonInfoFragment;
import com.pelvivel.appindexdt.personcenter.PersonMyEzbFragment;
import com.pelvivel.appindexdt.personcenter.PersonStudyCenterFragment;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.FragmentHelper;

import app.launch.UserSession;
import androidx.collection.SparseArrayCompat;

/**
 * Describe: 个人中心
 */
public class PersonCenterFragment extends SlbBaseLazyFragmentNew {

    /**
     * Each key is a container view id and each value is a fragment class. For example, an entry
     * with key K and class C adds a new C into view K, tagged with C's name. All adds share one
     * commit; an empty array commits an empty transaction.
     */
    private void doNetWork() {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        SparseArrayCompat tabConfig = PersonIndexActFragment.Companion.get();
        int count = tabConfig.size();
        for (int i = 0; i < count; i++) {
            Bundle bundle = new Bundle();
            SlbBaseFragment fragment = (SlbBaseFragment) FragmentHelper.newFragment((Class) tabConfig.valueAt(i), bundle);
            beginTransaction.add(tabConfig.keyAt(i), fragment, fragment.getClass().getName());
        }
        beginTransaction.commit();
    }

    /**
     * A null bundle leaves the arguments unset.
     */
    public static PersonCenterFragment getInstance(Bundle bundle) {
        PersonCenterFragment fragment = new PersonCenterFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 调用fragment
     *
     * @param tags    调用的fragment，可以传多个
     */
    public void callFragment(Object objects, String... tags) {
        FragmentManager fm = getChildFragmentManager();
        // Blank tags are skipped. So are tags with no matching child and children that are not
        // SlbBaseLazyFragmentNew. Each matching child receives the same objects value.
        for (String s : tags) {
            if (!TextUtils.isEmpty(s)) {
                Fragment fragment = fm.findFragmentByTag(s);
                if (fragment instanceof SlbBaseLazyFragmentNew) {
                    ((SlbBaseLazyFragmentNew) fragment).call(objects);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }


    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        // Only on a fresh start. After a restore, the child manager brings back its saved
        // fragments, so adding them again would create duplicates.
        if (savedInstanceState == null) {
            doNetWork();
        }
    }


    @Override
    public void onResume() {
        // person_1 is hidden only when IsPeople holds and neither IsCadre nor
        // UserSession.isPrivileged does; every other case shows it. For example, a people user who
        // is a cadre sees it.
        if (IdentityUtils.IsPeople()) {
            if (IdentityUtils.IsCadre() || UserSession.isPrivileged()) {
                rootView.findViewById(R.id.person_1).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.person_1).setVisibility(View.GONE);
            }
        } else {
            rootView.findViewById(R.id.person_1).setVisibility(View.VISIBLE);
        }

        // person_2 is shown exactly when IsPartyMember holds.
        if (IdentityUtils.IsPartyMember()) {
            rootView.findViewById(R.id.person_2).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.person_2).setVisibility(View.GONE);
        }

        // Runs before the base onResume and reaches only the children already present under these
        // tags.
        callFragment("update", PersonInfoFragment.class.getName(), PersonStudyCenterFragment.class.getName(),
                PersonMyEzbFragment.class.getName());
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
